package jclient.action.ui2menu;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * The panels item: shows or hides the main window's panels.
 */
class PanelsToggle extends ToggleCommand {

    PanelsToggle(TopLevelMenu menu, TagDescription tag) {
        super(menu, tag, null);
    }

    @Override
    protected void apply(boolean shown) {
        ClientApp.getMainWindow().panels().setShown(shown);
    }
}
