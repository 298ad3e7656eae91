package jclient.action.ui2menu;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;
import trader.tab.TabEvent;

/**
 * The orders item: shows or hides the order bar of the current tab.
 */
class FilterCallback extends ToggleCommand {

    FilterCallback(TopLevelMenu menu, TagDescription tag, ApplicationMode mode) {
        super(menu, tag, mode);
    }

    @Override
    protected void apply(boolean shown) {
        TabEvent tab = TopLevelMenu.getOwner().currentTab();
        if (tab != null) {
            tab.orderBar().setShown(shown);
        }
    }
}
