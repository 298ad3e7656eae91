package trader.order.message;

import trader.action.ToolbarAction;
import trader.common.IconSource;

/**
 * The action button that a message list puts on each row whose message has an action; the list
 * it belongs to is its target.
 */
@SuppressWarnings("serial")
class RowAction extends ToolbarAction {

    RowAction(MessageListPanel panel, String label, IconSource icon) {
        super(panel, label, icon);
    }
}
