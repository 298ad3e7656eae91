package qmor.params;

import jibtypes.OrderType;

import trader.extendedentry.EditorLoader;

/**
 * The editor of the additional parameters of an order, which change with its order type. The
 * editor panel is loaded in the background; its loader says when it is ready.
 */
public class ParamsEditor {
    private final EditorLoader loader = new EditorLoader();
    private OrderType type;

    /** @return what loads the editor panel */
    public EditorLoader loader() {
        return loader;
    }

    /** Sets the order type whose parameters the editor shows. */
    public void applyType(OrderType type) {
        this.type = type;
    }

    /** @return the order type shown, or null before one is set */
    public OrderType getType() {
        return type;
    }
}
