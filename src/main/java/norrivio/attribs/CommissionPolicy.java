package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import jclient.OpenOrder;

import jfix.FixCommissionPolicy;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * How the order's commission is charged: the value of one of the FixCommissionPolicy constants.
 */
public class CommissionPolicy extends IntegerAttribute
{

    public static final CommissionPolicy INSTANCE = new CommissionPolicy();

    public CommissionPolicy()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Commission Policy", TagType.NONE);
    }

    /** The policy's name; an unset or unknown value shows the default policy. */
    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return FixCommissionPolicy.fromValue(getValue()).displayName();
    }
}
