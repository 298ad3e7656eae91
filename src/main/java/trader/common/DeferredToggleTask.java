package trader.common;

import jutils.Log;
import trader.common.tag.TagType;
import veldaren.FocusTarget;

/**
 * Turns on the order of a depth row after the user confirmed it. It runs later, on the event
 * queue, so that the confirmation does not open inside the click that started it.
 */
class DeferredToggleTask implements Runnable {

    final ToggleOrderAction action;

    DeferredToggleTask(ToggleOrderAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        MarketDepthPanel panel = action.parent.panel;
        FocusTarget target = MarketDepthPanel.getFocusTarget(panel);
        if (!Log.confirm(panel, TagType.CONFIRM_PROMPT.getText())) {
            return;
        }
        CommandWarning order = action.order;
        order.setEnabled(true);
        target.setChecked(true);
        order.update();
        order.refresh();
        MarketDepthPanel.getBookTrader(panel).refreshView();
    }
}
