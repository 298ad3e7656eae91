package jclient.action.ui2menu;

import jclient.ApplicationMode;
import jclient.PositionModel;

import trader.common.tag.TagDescription;

/**
 * The trading item: shows or hides the trading panel of the current page.
 */
class RefreshCallback extends ToggleCommand {

    RefreshCallback(TopLevelMenu menu, TagDescription tag, ApplicationMode mode) {
        super(menu, tag, mode);
    }

    @Override
    protected void apply(boolean shown) {
        PositionModel model = TopLevelMenu.getOwner().positionModel();
        if (model != null) {
            model.tradingState().setSelected(shown);
        }
    }
}
