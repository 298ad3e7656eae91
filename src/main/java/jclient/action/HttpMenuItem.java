package jclient.action;

import javax.swing.JMenuItem;

import jutils.KeyValue;

/**
 * A link menu entry that opens its web address in the browser.
 */
class HttpMenuItem {
    final LinkMenuBuilder owner;
    private final String text;
    private final KeyValue entry;

    HttpMenuItem(LinkMenuBuilder owner, String text, KeyValue entry) {
        this.owner = owner;
        this.text = text;
        this.entry = entry;
    }

    /**
     * @return the menu item; choosing it opens the entry's address
     */
    JMenuItem menuItem() {
        JMenuItem item = new JMenuItem(text);
        item.setToolTipText(entry.value());
        item.addActionListener(e -> new BrowserAction().openUrl(entry.value()));
        return item;
    }
}
