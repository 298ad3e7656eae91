package pelbetec.privatehk;

import java.awt.Component;

import feature.configupload.ConfigUploadManager;

import jclient.ClientApp;

class SimulationMgr$206 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        ConfigUploadManager.getInstance().setEnabled(true);
        console().print("New Amazon S3 state:" + ConfigUploadManager.getInstance().isEnabled());
    }

    SimulationMgr$206(SimulationMgr owner, String name) {
        super(name);
    }
}
