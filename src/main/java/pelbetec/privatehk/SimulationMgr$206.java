/*
 * Turns on the config uploader's store-on-server flag, then prints the flag as read back, so the
 * console shows the state that actually took effect.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.configupload.ConfigUploader;

import jclient.ClientApp;

class SimulationMgr$206 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        ConfigUploader.instance().setStoreOnServer(true);
        console().print("New Amazon S3 state:" + ConfigUploader.instance().isStoreOnServer());
    }

    SimulationMgr$206(SimulationMgr owner, String name) {
        super(name);
    }
}
