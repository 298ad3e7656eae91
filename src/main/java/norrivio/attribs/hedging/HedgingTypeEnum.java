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
    PAIR
}
