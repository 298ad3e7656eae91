package rallero.esignal;

/**
 * The flag bits of a level 1 message: bit 1 of the update mask is the ask side, bit 2 the bid side;
 * the message flags say whether the quote is deleted.
 */
final class Bits
{
    /** The message flag of a deleted quote. */
    static final long DELETE_FLAG = 0x1L;

    private Bits()
    {
    }

    /** Whether bit n (counted from 1) of the mask is set. */
    static boolean isBitSet(int mask, int n)
    {
        return (mask & (1 << (n - 1))) != 0;
    }

    static boolean hasDeleteFlag(long flags)
    {
        return (flags & DELETE_FLAG) != 0;
    }

    /** The flags as hexadecimal digits, for the traces. */
    static String describeFlags(long flags)
    {
        return "0x" + Long.toHexString(flags);
    }
}
