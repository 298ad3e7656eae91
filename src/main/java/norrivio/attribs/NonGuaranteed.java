package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.Instrument2;

import jibtypes.OrderType;

import trader.common.tag.TagType;

/**
 * A combo order routed leg by leg, without the guarantee that all legs fill together.
 */
public class NonGuaranteed extends BooleanAttribute
{

    public static final NonGuaranteed INSTANCE = new NonGuaranteed();
    public static final NonGuaranteed ATTRIBUTE = INSTANCE;

    public NonGuaranteed()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.COMBO_ROUTING, -1, "", TagType.NON_GUARANTEED);
    }

    /**
     * Whether an order of the type on the contract may be routed without the guarantee: a combo
     * that allows it, under a combo limit, combo market or relative order.
     */
    public static boolean isSupported(Instrument2 instrument, OrderType type)
    {
        return instrument != null && instrument.supportsNonGuaranteed() && type != null
                && (type == OrderType.COMBO_LIMIT || type == OrderType.COMBO_MARKET || type.getBaseType() == OrderType.RELATIVE);
    }
}
