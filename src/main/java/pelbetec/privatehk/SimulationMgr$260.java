package pelbetec.privatehk;

import java.awt.Component;

import feature.configupload.ConfigUploadSettings;

import jclient.ClientApp;

class SimulationMgr$260 extends PrivateHotkeyAction {
    SimulationMgr$260(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final boolean enabled = ConfigUploadSettings.instance().isEnabled();
        ConfigUploadSettings.instance().setEnabled(false);
        app.factory().workspace().reload();
        ConfigUploadSettings.instance().setEnabled(enabled);
    }
}
