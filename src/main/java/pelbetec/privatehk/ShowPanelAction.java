/*
 * Shows the panel that PanelManager keeps for the SelectionUtil.FRAME key.
 */
package pelbetec.privatehk;

import feature.pb.ui.PanelManager;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtil;

class ShowPanelAction extends PrivateHotkeyAction {
	ShowPanelAction(String string) {
		super(string);
	}
	
	@Override
	public void takeAction(ClientApp app, Component comp) {
		// The true flag is passed to PanelManager together with the FRAME key.
		PanelManager.show(SelectionUtil.FRAME, true);
	}
}
