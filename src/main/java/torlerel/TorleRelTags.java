package torlerel;

/**
 * Generic ticks that stand for groups of data: the primary and secondary record ticks, and any
 * generic tick at all.
 */
public final class TorleRelTags {
    public static final BasicTick GENERIC = GenericTick.registered(new BasicTick(60, "Generic"));
    public static final BasicTick PRIMARY_RECORD_TICK = GenericTick.registered(new BasicTick(61, "PrimaryRecordTick"));
    public static final BasicTick SECONDARY_RECORD_TICK = GenericTick.registered(new BasicTick(62, "SecondaryRecordTick"));

    private TorleRelTags() {
    }
}
