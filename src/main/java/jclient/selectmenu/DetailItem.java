package jclient.selectmenu;

import javax.swing.JMenuItem;

import jfix.SecurityType;

/**
 * The item that asks for the full contract details of a category; its action command is
 * "category.DETAILS".
 */
@SuppressWarnings("serial")
class DetailItem extends JMenuItem {

    DetailItem(MenuContext context, SecurityType category) {
        super("Details...");
        setActionCommand(category + ".DETAILS");
        MenuFactory.applyStyle(context, this);
    }
}
