package norrivio.attribs.blotter;

import java.text.DecimalFormat;

import feature.selector.FeatureFlags;

import jutils.Log;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The commission amount of the blotter order (FIX tag 12); Double.MAX_VALUE is "not set".
 */
public class Commission extends DoubleAttribute
{

    public static final Commission INSTANCE = new Commission();

    public Commission()
    {
        super(12, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.COMMISSION_AMOUNT);
    }

    /** The amount as the commission field edits it, up to four decimals; "" when it is not set. */
    public String format(double amount)
    {
        return Log.isSet(amount) ? new DecimalFormat("0.00##").format(amount) : "";
    }
}
