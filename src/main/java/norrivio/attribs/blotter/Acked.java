package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * Whether the blotter order was acknowledged: a ticket's new order carries it unset (KEY), and
 * accepting the ticket sets it to ACKNOWLEDGED.
 */
public class Acked extends BooleanAttribute implements InternalAttribute
{

    public static final Acked INSTANCE = new Acked(false);
    public static final Acked KEY = INSTANCE;
    public static final Acked ACKNOWLEDGED = new Acked(true);

    public Acked()
    {
        this(false);
    }

    private Acked(boolean acknowledged)
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Acked", TagType.NONE);
        if (acknowledged) {
            setValue(true);
        }
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
