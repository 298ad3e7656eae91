package torlerel;

/**
 * Generic ticks of the position columns.
 */
public final class GenericTicks {
    public static final BasicTick PL_YIELD_TICK = GenericTick.registered(new BasicTick(81, "PlYield"));
    public static final BasicTick SHORTABLE = GenericTick.registered(new BasicTick(82, "Shortable"));
    public static final BasicTick SHORTABLE_SHARES = GenericTick.registered(new BasicTick(83, "ShortableShares"));

    private GenericTicks() {
    }
}
