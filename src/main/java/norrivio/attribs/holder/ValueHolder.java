package norrivio.attribs.holder;

/**
 * Marks an attribute that holds the order's own value of a field (rather than a setting about it).
 */
public interface ValueHolder
{
}
