package talrenex;

/**
 * The order of an execution report as its rows read it: whether it can be edited and when it was
 * created (milliseconds, -1 when unknown).
 */
public final class OrderInfo {
    private final boolean editable;
    private final long creationTime;

    public OrderInfo(boolean editable, long creationTime) {
        this.editable = editable;
        this.creationTime = creationTime;
    }

    public boolean isEditable() {
        return editable;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
