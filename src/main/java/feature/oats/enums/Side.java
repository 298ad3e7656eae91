/*
 * Defines the order side constants, with short codes and labels taken from TagType, plus NONE as
 * the findByKey fallback. toCode and fromCode convert between a side and a one-character code,
 * following the table in the class comment while AccountType.getCache returns null. Unknown input
 * is logged through Log.warn and falls back to BUY or code '1'. fromCodeWithFlag decodes the same
 * characters but lets a boolean pick between the listed side and another one.
 */
package feature.oats.enums;

import jutils.Log;

import trader.common.tag.TagType;
import trader.common.tag.TagDescription;

/**
 * Side code mappings:
 * 1 - 'B'
 * 2 - 'SL'
 * 5 - 'SS'
 * 6 - 'SX'
 */
public class Side extends OatsEnum {

    public static final Side NONE = new Side("?", "None");
    public static final Side BUY = new Side("B", TagType.BUY);
    public static final Side SELL_LONG = new Side("SL", TagType.SELL_LONG);
    public static final Side SELL_SHORT = new Side("SS", TagType.SELL_SHORT);
    public static final Side SELL_SHORT_EXEMPT = new Side("SX", TagType.SELL_SHORT_EXEMPT);

    /**
     * NONE is left out, so findByKey only matches the four real sides.
     */
    public static final Side[] VALUES =
        { BUY, SELL_LONG, SELL_SHORT, SELL_SHORT_EXEMPT };

    /**
     * The TagType label text is read once, while the constants are built at class initialisation.
     */
    private Side(String oatsCode, TagDescription description) {
        this(oatsCode, description.getText());
    }

    private Side(String oatsCode, String description) {
        super(oatsCode, description);
    }

    public static Side findByKey(String oatsCode) {
        return (Side) lookup(VALUES, NONE, oatsCode);
    }

    /**
     * With the cache null, each block compares against the next side in table order; for example
     * SELL_SHORT fails the BUY and SELL_LONG checks and returns '5'.
     */
    public static char toCode(Side ch) {
        Log[] cache = AccountType.getCache();
        Side expected = BUY;
        if (cache == null) {
            if (ch == expected) {
                return '1';
            }
            expected = SELL_LONG;
        }
        if (cache == null) {
            if (ch == expected) {
                return '2';
            }
            expected = SELL_SHORT;
        }
        if (cache == null) {
            if (ch == expected) {
                return '5';
            }
            expected = SELL_SHORT_EXEMPT;
        }
        if (ch == expected) {
            return '6';
        }
        // Any side outside the table, NONE included, is logged and encoded as '1', the BUY code.
        Log.warn("Unexpected side:" + ch);
        return '1';
    }

    /**
     * Decoding also accepts 'L' as SELL_LONG. With the cache null an unknown code is logged, and
     * every path that leaves the switch returns BUY.
     */
    public static Side fromCode(char oatsCode) {
        if (AccountType.getCache() == null) {
            switch (oatsCode) {
            case '1':
                return BUY;
            case '2':
                return SELL_LONG;
            case '5':
                return SELL_SHORT;
            case '6':
                return SELL_SHORT_EXEMPT;
            case 'L':
                return SELL_LONG;
            default:
                Log.warn("Unexpected side:" + oatsCode);
            }
        }
        return BUY;
    }

    /**
     * With the cache null, flag true decodes like fromCode, while flag false gives SELL_LONG for
     * '1' and BUY for the other known codes, 'L' included.
     */
    public static Side fromCodeWithFlag(boolean flag, char oatsCode) {
        int result = oatsCode;

        if (AccountType.getCache() == null) {
            switch (oatsCode) {
            case '1':
                if (flag) {
                    return BUY;
                }
                return SELL_LONG;
            case '2':
                if (flag) {
                    return SELL_LONG;
                }
                return BUY;
            case '5':
                if (flag) {
                    return SELL_SHORT;
                }
                return BUY;
            case '6':
                if (flag) {
                    return SELL_SHORT_EXEMPT;
                }
                return BUY;
            case 'L':
                return flag ? SELL_LONG : BUY;
            default:
                Log.warn("Unexpected side:" + oatsCode);
                // For an unknown code, result becomes 1 or 0 from the flag, so the line below
                // picks BUY for true and SELL_LONG for false.
                result = flag ? 1 : 0;
            }
        }
        // With the cache set, result still holds the character value, which is nonzero for any
        // code but '\0', so BUY is returned.
        Side side = result != 0 ? BUY : SELL_LONG;
        // Sets the shared AccountType cache when Log.current() is non-null, which changes the
        // branch taken by later toCode and fromCode calls.
        if (Log.current() != null) {
            AccountType.setCache(new Log[2]);
        }
        return side;
    }
}
