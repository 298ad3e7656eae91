package trader.common;

/**
 * The result of looking up the status of a window: the status, or none.
 */
public final class StatusLookup {

    private static final StatusLookup EMPTY = new StatusLookup(null);

    private final StatusInfo status;

    private StatusLookup(StatusInfo status) {
        this.status = status;
    }

    public static StatusLookup of(StatusInfo status) {
        return status == null ? EMPTY : new StatusLookup(status);
    }

    public static StatusLookup empty() {
        return EMPTY;
    }

    public boolean isPresent() {
        return status != null;
    }

    /** The status that was found; asking an empty result for it is an error of its caller. */
    public StatusInfo get() {
        if (status == null) {
            throw new java.util.NoSuchElementException("No window status");
        }
        return status;
    }
}
