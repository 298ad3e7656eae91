package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.holder.ValueHolder;

import trader.common.tag.TagType;

/**
 * The currency pair an FX hedge trades, as its symbol.
 */
public class FxHedgingContract extends StringAttribute implements ValueHolder
{

    public static final FxHedgingContract INSTANCE = new FxHedgingContract();
    public static final FxHedgingContract KEY = INSTANCE;

    public FxHedgingContract()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "FX Hedging Contract", TagType.NONE);
    }
}
