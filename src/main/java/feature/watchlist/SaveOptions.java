package feature.watchlist;

/**
 * How a watchlist is saved: whether a rename takes its layout along, and what the change event
 * carries to its listeners.
 */
public class SaveOptions
{
  /** Renames the layout with the watchlist; the event carries nothing. */
  public static final SaveOptions DEFAULT = new SaveOptions( true, null);

  private final boolean renameLayout;
  private final Object payload;

  public SaveOptions( boolean renameLayout, Object payload)
  {
    this.renameLayout = renameLayout;
    this.payload = payload;
  }

  public boolean shouldRenameLayout()
  {
    return renameLayout;
  }

  public Object getPayload()
  {
    return payload;
  }
}
