package jclient.action.ui2menu;

import ji18n.Language;

import veldaren.MenuGroup;

/**
 * The bar style submenu of the top-level menu.
 */
class BarStyleMenu extends MenuGroup {

    BarStyleMenu(Object owner) {
        super(Language.get("Bar_Style"));
    }
}
