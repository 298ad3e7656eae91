package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import jclient.OpenOrder;

import jfix.FixTriggerMethod;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Which prices trigger the order's stop: the value of one of the FixTriggerMethod constants.
 */
public class TriggerMethod extends IntegerAttribute
{

    public static final TriggerMethod INSTANCE = new TriggerMethod();

    public TriggerMethod()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Trigger Method", TagType.NONE);
    }

    /** The method's text; an unset or unknown value shows the default method. */
    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return FixTriggerMethod.fromValue(getValue()).getText();
    }
}
