package norrivio.attribs.slb;

/**
 * The kind of a securities lending order: a plain order, a position, a close of one, or the answer
 * to a reprice (rerate) offer. The text is shown after the side on the trade pages.
 */
public enum SLBOrderTypeEnum
{
    NONE(""),
    POSITION("POSITION"),
    CLOSE("CLOSE"),
    REPRICE_ACCEPT("REPRICE ACCEPT"),
    REPRICE_REJECT("REPRICE REJECT"),
    SLB_UNSOLICITED_REPRICE("UNSOLICITED REPRICE"),
    SLB_SHORT_SELL_RERATE_REQUEST("SHORT SELL RERATE REQUEST"),
    SLB_SHORT_SELL_REQUEST("SHORT SELL REQUEST");

    private final String m_fixValue;

    SLBOrderTypeEnum(String fixValue)
    {
        m_fixValue = fixValue;
    }

    public String fixValue()
    {
        return m_fixValue;
    }
}
