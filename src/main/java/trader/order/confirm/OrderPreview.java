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

    /**
     * The notes beside the order panel: the working order the preview changes, the parent it is
     * sent with, and whether it goes out as a modify; empty when there are none.
     */
    static String describe(OpenOrder preview, OpenOrder original, OcoScope scope) {
        StringBuilder text = new StringBuilder();
        if (original != null && original != preview && original.isTransmitted()) {
            text.append("\nReplaces: ").append(original.getDescription());
        }
        if (preview.getParent() != null) {
            text.append("\nSent with its parent: ").append(preview.getParent().getDescription());
        }
        if (scope == OcoScope.MANUAL_OCO_INDEPENDENT && preview.isTransmitted()) {
            text.append("\nThe order is working: the changes go out as a modify.");
        }
        return text.length() == 0 ? "" : text.substring(1);
    }

    /**
     * Shows the preview over the owner in the order confirmation window; the callback learns the
     * answer once it is closed.
     */
    public static void show(Component owner, OpenOrder preview, OpenOrder original, OcoScope scope, MenuSelection onClose) {
        new OrderConfirmTask(owner, preview, original, scope, onClose).run();
    }
}
