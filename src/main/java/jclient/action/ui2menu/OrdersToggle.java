package jclient.action.ui2menu;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

/**
 * The orders item: whether the tab book on show takes orders (TabEvent.orderBar), which is the
 * application's trading mode; off, the application runs in the financial data mode.
 */
class OrdersToggle extends ToggleCommand {

    OrdersToggle(TopLevelMenu menu, TagDescription tag, ApplicationMode mode) {
        super(menu, tag, mode);
    }

    @Override
    protected void apply(boolean shown) {
        switchMode(shown);
    }
}
