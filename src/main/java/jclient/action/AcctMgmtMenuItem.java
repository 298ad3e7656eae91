package jclient.action;

import javax.swing.JMenuItem;

import feature.ssoserver.SsoAction;

/**
 * A link menu entry that opens a page of the account management site, named by the part after
 * "acctmgmt://".
 */
class AcctMgmtMenuItem {
    final LinkMenuBuilder owner;
    private final String text;
    private final String target;

    AcctMgmtMenuItem(LinkMenuBuilder owner, String text, String target) {
        this.owner = owner;
        this.text = text;
        this.target = target;
    }

    JMenuItem menuItem() {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> SsoAction.openActionQuietly(target));
        return item;
    }
}
