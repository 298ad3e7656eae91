/*
 * Opens a predefined tabs file through SimulationMgr, taking its path from the input or, when the
 * input is empty, from a QA override setting.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import belvalio.IniFile;

import jutils.DataUtil;

class OpenTabsFileAction extends PrivateHotkeyAction {
	OpenTabsFileAction(String display) {
		super(display);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		String value = getInput();
		if (DataUtil.isEmpty(value)) {
			value = IniFile.getQaOverride("predefined_tabs_path");
		}
		// The path is logged before the empty check, so a run that finds no path still leaves a
		// log entry.
		DataUtil.log("Executing %s File=%s", getTitle(), value);
		if (DataUtil.isEmpty(value)) {
			return;
		}
		SimulationMgr.openTabsFile(app, value);
	}
}
