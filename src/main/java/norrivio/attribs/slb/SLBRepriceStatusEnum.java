package norrivio.attribs.slb;

/**
 * Where a securities lending position's reprice (rerate) offer stands: none, or answered.
 */
public enum SLBRepriceStatusEnum
{
    NONE,
    ACCEPTED,
    REJECTED;

    /** Whether the position has no reprice offer: no status, or NONE. */
    public static boolean isNull(SLBRepriceStatusEnum status)
    {
        return status == null || status == NONE;
    }
}
