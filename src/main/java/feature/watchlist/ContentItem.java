package feature.watchlist;

/**
 * An item of a content database, as a watchlist: known by its id and shown by its name. Items
 * whose name and description are fixed, as the predefined ones, keep them when told otherwise.
 */
public interface ContentItem
{
  Integer getId();

  String getName();

  /** The key the database stores the item under: its id. */
  default Object getKey()
  {
    return getId();
  }

  /** The kind of the item; null for the plain kind. */
  default String getType()
  {
    return null;
  }

  default boolean isDeletable()
  {
    return false;
  }

  /** Renames the item; an item with a fixed name keeps it. */
  default void setName( String name)
  {
  }

  /** Describes the item; an item with a fixed description keeps it. */
  default void setDescription( String description)
  {
  }

  /** Where the item comes from; null for an item of the user's own. */
  default String getSource()
  {
    return null;
  }
}
