package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.InstrumentUtil;
import jclient.OpenOrder;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * How the order's attached hedge hedges it: the name of a HedgingTypeEnum constant.
 */
public class HedgingType extends StringAttribute
{

    public static final HedgingType INSTANCE = new HedgingType();
    public static final HedgingType KEY = INSTANCE;
    public static final HedgingType TYPE_KEY = INSTANCE;

    public HedgingType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Hedging Type", TagType.NONE);
    }

    /** The hedging type the value names, NONE when it is not set. */
    public HedgingTypeEnum getHedgingType()
    {
        return isValueEmpty() ? HedgingTypeEnum.NONE : HedgingTypeEnum.valueOf(getValue());
    }

    public void setHedgingType(HedgingTypeEnum type)
    {
        setValue(type == null || type == HedgingTypeEnum.NONE ? null : type.name());
    }

    /** Whether a hedge may be attached to the order: its instrument can be hedged. */
    public static boolean isSupported(OpenOrder openOrder)
    {
        return openOrder != null && InstrumentUtil.isHedgeable(openOrder.getInstrument());
    }

    @Override
    public boolean isValidValue(String s, jmarketrules.MarketRules marketRules, OpenOrder openOrder)
    {
        if (Log.isEmpty(s)) {
            return true;
        }
        try {
            HedgingTypeEnum.valueOf(s.trim());
            return true;
        }
        catch (IllegalArgumentException e) {
            return false;
        }
    }
}
