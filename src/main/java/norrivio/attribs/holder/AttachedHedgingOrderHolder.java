package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether the order carries an attached hedging order (its hedging type, contract and size follow).
 */
public class AttachedHedgingOrderHolder extends BooleanAttribute implements ValueHolder
{

    public static final AttachedHedgingOrderHolder INSTANCE = new AttachedHedgingOrderHolder();
    public static final AttachedHedgingOrderHolder KEY = INSTANCE;

    public AttachedHedgingOrderHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.HEDGING);
    }
}
