package feature.oats.data;

/**
 * A result of the order-report service: the uid of the report it is about (its text), the report
 * as the service now holds it, and whether the report was deleted.
 */
public class ActionResult {

    private final String text;
    private final OatsReport payload;
    private final boolean delete;

    public ActionResult(String text, OatsReport payload, boolean delete) {
        this.text = text;
        this.payload = payload;
        this.delete = delete;
    }

    public String getText() {
        return text;
    }

    public OatsReport getPayload() {
        return payload;
    }

    public boolean isDelete() {
        return delete;
    }

    @Override
    public String toString() {
        return (delete ? "delete " : "report ") + text;
    }
}
