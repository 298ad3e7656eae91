package torlerel;

/**
 * The generic ticks a contract keeps a {@link TagSession} for.
 */
public enum GenTickType {
    AUCTION(GenericTick.AUCTION);

    private final TorleRelBase tick;

    GenTickType(TorleRelBase tick) {
        this.tick = tick;
    }

    public TorleRelBase tick() {
        return tick;
    }
}
