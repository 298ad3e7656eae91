package norrivio.attribs;

/**
 * Marks an attribute that is kept on the order but never shown (Attribute.isInternal), such as the
 * blotter's acknowledgement state; the order ticket does not count it among the order's attributes.
 */
public interface InternalAttribute
{
}
