package norrivio.attribs.blotter;

import norrivio.Attributes;
import norrivio.attribs.Deactivated;

/**
 * What the blotter reads of an order's attributes.
 */
public final class BlotterAttributes
{
    private BlotterAttributes()
    {
    }

    /**
     * Whether the order is left out of the blotter's live quote columns: it is kept but not
     * working (Deactivated).
     */
    public static boolean isExcluded(Attributes attributes)
    {
        Deactivated own = attributes == null ? null : attributes.get(Deactivated.class);
        return own != null && own.booleanValue();
    }
}
