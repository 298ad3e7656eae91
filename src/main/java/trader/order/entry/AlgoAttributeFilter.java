package trader.order.entry;

/**
 * Decides which inputs of an algorithm's window take entries: an editable, available attribute of
 * an order that may still change.
 */
public class AlgoAttributeFilter {

    private final OrderEntryBase section;

    public AlgoAttributeFilter(OrderEntryBase section) {
        this.section = section;
    }

    public boolean isEnabled(AttributeEditor editor) {
        return editor.getAttribute().isEditable() && editor.getAttribute().isAvailable() && section.isEditable();
    }
}
