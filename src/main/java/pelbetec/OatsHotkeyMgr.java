package pelbetec;

import jclient.ClientApp;

/**
 * Hotkey manager of the OATS settings, set up for the session the settings belong to.
 */
public class OatsHotkeyMgr extends HotkeyMgr {

    private ClientApp session;

    public OatsHotkeyMgr() {
        super("OATS");
    }

    /** Binds the hotkeys for the session, which their actions then act in. */
    public void init(ClientApp session) {
        this.session = session;
        getHotkeys();
    }

    @Override
    public ClientApp getContext() {
        return session != null ? session : super.getContext();
    }
}
