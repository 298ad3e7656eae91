package talrenex;

/**
 * The combo order that an execution with a segment id belongs to: its legs' executions name that
 * execution as their parent and are routed to the order's segment (ComboLegExecutionRouter).
 */
class ComboSegmentEntry {
    private final long orderId;
    private final String segmentId;

    ComboSegmentEntry(long orderId, String segmentId) {
        this.orderId = orderId;
        this.segmentId = segmentId;
    }

    long getOrderId() {
        return orderId;
    }

    String getSegmentId() {
        return segmentId;
    }
}
