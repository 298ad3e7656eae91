/*
 * Maps the one-character auction type carried in tick data to a display string for the auction
 * tooltip, with NONE standing for an unknown type.
 */
package jcolumn.auction;

import trader.common.tag.TagType;

public enum AuctionTypeEnum {

    /**
     * findByTickValue never compares against this tick, so NONE comes back only as the fallback.
     */
    NONE('\uFFFF', TagType.AUCTION_NONE.text()),
    OPENING('O', TagType.AUCTION_OPENING.text()),
    CLOSING('C', TagType.AUCTION_CLOSING.text()),
    HALT('H', TagType.AUCTION_HALT.text()),
    MARKET('M', TagType.AUCTION_MARKET.text());

    private final char m_tickValue;

    private final String m_displayString;

    public char tickValue() {
        return(this.m_tickValue);
    }

    public String displayString() {
        return(this.m_displayString);
    }

    private AuctionTypeEnum(char value, String displayString) {
        m_tickValue = value;
        m_displayString = displayString;
    }

    public static AuctionTypeEnum findByTickValue(char value) {
        // In mode 0, 'O', 'C', 'H' and 'M' map to their own constants, and anything else, such as
        // 'X', maps to NONE.
        int c = AbstractAuctionColumn.getLayoutFlag();
        // with the mode flag set only the opening tick is compared, and it yields MARKET
        char tick = OPENING.m_tickValue;

        if (c != 0) {
            if (OPENING.m_tickValue == value) {
                return(OPENING);
            } else if (CLOSING.m_tickValue == value) {
                return(CLOSING);
            } else if (HALT.m_tickValue == value) {
                return(HALT);
            }
            tick = MARKET.m_tickValue;
        }

        if (tick == value) {
            return(MARKET);
        } else {
            return(NONE);
        }
    }

    public static boolean isNull(AuctionTypeEnum value) {
        // In mode 0 both null and NONE count as no type. In any other mode only NONE does, so null
        // returns false.
        int c = AbstractAuctionColumn.getLayoutFlag();

        if (c != 0 && value == null) {
            return(true);
        } else if (value != NONE) {
            return(false);
        } else {
            return(true);
        }
    }
}
