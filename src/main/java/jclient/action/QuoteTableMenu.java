package jclient.action;

import jclient.ClientApp;

/**
 * The quote table menu, added last to the menu bar when the configuration enables it. It takes
 * the same hotkeys as the registry's menus.
 */
public class QuoteTableMenu extends ActionMenu {

    private final String chainListener;

    public QuoteTableMenu(String chainListener) {
        super(null);
        this.chainListener = chainListener;
        setText("Quotes");
        initialize();
    }

    @Override
    public void initialize() {
        ClientApp.instance().getHotkeyManager().register(this, chainListener);
    }
}
