package torlerel;

/**
 * Generic ticks of the position columns.
 */
public final class GenericTicks {
    public static final BasicTick PL_YIELD_TICK = SearchAction.registered(new BasicTick(81, "PlYield"));
    public static final BasicTick SHORTABLE = SearchAction.registered(new BasicTick(82, "Shortable"));
    public static final BasicTick SHORTABLE_SHARES = SearchAction.registered(new BasicTick(83, "ShortableShares"));

    private GenericTicks() {
    }
}
