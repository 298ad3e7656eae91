package jclient.action.ui2menu;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * The layout item: shows or hides the main window's layout bar.
 */
class LayoutToggle extends ToggleCommand {

    LayoutToggle(TopLevelMenu menu, TagDescription tag) {
        super(menu, tag, null);
    }

    @Override
    protected void apply(boolean shown) {
        ClientApp.getMainWindow().setLayoutShown(shown);
    }
}
