package jclient.action.ui2menu;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

/**
 * The trading item: whether the page on show trades (PositionModel.tradingState), which is the
 * application's trading mode; off, the application runs in the financial data mode.
 */
class TradingToggle extends ToggleCommand {

    TradingToggle(TopLevelMenu menu, TagDescription tag, ApplicationMode mode) {
        super(menu, tag, mode);
    }

    @Override
    protected void apply(boolean shown) {
        switchMode(shown);
    }
}
