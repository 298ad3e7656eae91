package jclient.action;

import javax.swing.JMenuItem;

import feature.ssoserver.SsoAction;

/**
 * A link menu entry that opens a single sign-on page, named by its SSO key.
 */
class WwwMenuItem {
    final LinkMenuBuilder owner;
    private final String text;
    private final String tooltip;
    private final String ssoKey;

    WwwMenuItem(LinkMenuBuilder owner, String text, String tooltip, String ssoKey) {
        this.owner = owner;
        this.text = text;
        this.tooltip = tooltip;
        this.ssoKey = ssoKey;
    }

    JMenuItem menuItem() {
        JMenuItem item = new JMenuItem(text);
        item.setToolTipText(tooltip);
        item.addActionListener(e -> SsoAction.openSsoActionQuietly(ssoKey));
        return item;
    }
}
