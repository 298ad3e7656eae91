package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jfix.OpenCloseCodes;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Whether the order opens or closes a position (FIX tag 77: O or C).
 */
public class OpenCloseAttrib extends StringAttribute
{

    public static final OpenCloseAttrib INSTANCE = new OpenCloseAttrib();

    public OpenCloseAttrib()
    {
        super(77, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Open/Close", TagType.NONE);
    }

    /** Whether the code says neither open nor close (blank, or another code). */
    public static boolean isUnresolved(String openClose)
    {
        return Log.isEmpty(openClose) || OpenCloseCodes.toText(openClose.charAt(0)).length() == 0;
    }

    /**
     * Whether the order's open/close setting holds for its position type: always, unless the type
     * takes an open/close code (a derivative or a combo) and the code is unresolved.
     */
    public static boolean isApplicable(String openClose, jfix.SecurityType positionType)
    {
        final boolean takesCode = positionType != null && (positionType.isDerivative() || positionType == jfix.SecurityType.BAG);
        return !takesCode || !isUnresolved(openClose);
    }
}
