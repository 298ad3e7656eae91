package norrivio.attribs.hedging;

/**
 * How an attached order hedges its parent: not at all, by the delta, by the beta, against the
 * currency, or with a pair.
 */
public enum HedgingTypeEnum
{
    NONE,
    DELTA,
    BETA,
    FX,
    PAIR;

    /** The tag an order row of this hedging type shows before its text. */
    public jcolumn.style.TagDecoration[] getDecorations()
    {
        return new jcolumn.style.TagDecoration[] { new jcolumn.style.TagDecoration(trader.common.tag.TagType.HEDGING.key(), jcolumn.style.DecorationStyle.NORMAL) };
    }
}
