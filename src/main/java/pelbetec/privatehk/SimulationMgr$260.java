/*
 * Reloads the workspace with server storage turned off. The uploader's store-on-server value is
 * recorded first and restored after reload() returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.configupload.ConfigUploader;

import jclient.ClientApp;

class SimulationMgr$260 extends PrivateHotkeyAction {
    SimulationMgr$260(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final boolean enabled = ConfigUploader.instance().isStoreOnServer();
        ConfigUploader.instance().setStoreOnServer(false);
        app.factory().workspace().reload();
        ConfigUploader.instance().setStoreOnServer(enabled);
    }
}
