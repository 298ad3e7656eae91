package jclient.action.ui2menu;

import ji18n.Language;

import veldaren.MenuGroup;

/**
 * The font size submenu of the top-level menu.
 */
class FontSizeMenu extends MenuGroup {

    FontSizeMenu(Object owner) {
        super(Language.get("Font_Size"));
    }
}
