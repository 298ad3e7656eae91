package jclient.selectmenu;

import javax.swing.JMenuItem;

import jfix.SecurityType;

/**
 * The item of a category's contracts without expiry; its action command is "category.NOEXP".
 */
@SuppressWarnings("serial")
class NoExpiryItem extends JMenuItem {

    NoExpiryItem(MenuContext context, SecurityType category) {
        super("NOEXP");
        setActionCommand(category + ".NOEXP");
        MenuFactory.applyStyle(context, this);
    }
}
