package trader.order.confirm;

import java.awt.Component;

import jclient.OpenOrder;
import jclient.order.OcoScope;

import feature.selector.menu.MenuSelection;

/**
 * The preview of a ticket's order: what the order would do once sent (side, size, contract, type
 * and price, and for a working order what it was), shown before anything goes to the market.
 */
public final class OrderPreview {

    private OrderPreview() {
    }

    /** The text of the preview: the order, and the working order it changes when there is one. */
    static String describe(OpenOrder preview, OpenOrder original, OcoScope scope) {
        StringBuilder text = new StringBuilder(preview.getDescription());
        if (preview.getOrderType() != null) {
            text.append(" (").append(preview.getOrderType().getCode()).append(')');
        }
        if (original != null && original != preview && original.isTransmitted()) {
            text.append("\nReplaces: ").append(original.getDescription());
        }
        if (preview.getParent() != null) {
            text.append("\nSent with its parent: ").append(preview.getParent().getDescription());
        }
        if (scope == OcoScope.MANUAL_OCO_INDEPENDENT && preview.isTransmitted()) {
            text.append("\nThe order is working: the changes go out as a modify.");
        }
        return text.toString();
    }

    /**
     * Shows the preview over the owner in the order confirmation window; the callback learns the
     * answer once it is closed.
     */
    public static void show(Component owner, OpenOrder preview, OpenOrder original, OcoScope scope, MenuSelection onClose) {
        OrderConfirmDialog.show(owner, preview, original, scope, onClose);
    }
}
