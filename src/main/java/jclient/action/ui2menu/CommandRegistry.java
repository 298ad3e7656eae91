package jclient.action.ui2menu;

import ji18n.Language;

import veldaren.MenuGroup;

/**
 * The font size submenu of the top-level menu.
 */
class CommandRegistry extends MenuGroup {

    CommandRegistry(Object owner) {
        super(Language.get("Font_Size"));
    }
}
