/*
 * Hotkey action that runs the manager's simulation with numbers from a semicolon list. Three
 * tokens call the three-argument overload, and four or more call the four-argument one with the
 * first four. Anything else runs the default simulation.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import jutils.StringUtils;

class SimulationMgr$59 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$59(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) throws HotkeyException {
		List<String> tokens = StringUtils.split(parameter(), ";");
		if (tokens == null) {
			SimulationMgr.simulateDefault();
			return;
		}
		if (tokens.size() == 3) {
			// Integer.valueOf throws NumberFormatException on a non-numeric token, and that
			// exception propagates out of execute.
			int first = Integer.valueOf(tokens.get(0));
			int second = Integer.valueOf(tokens.get(1));
			int third = Integer.valueOf(tokens.get(2));
			SimulationMgr.simulate(first, second, third);
			return;
		}
		if (tokens.size() >= 4) {
			int first = Integer.valueOf(tokens.get(0));
			int second = Integer.valueOf(tokens.get(1));
			int third = Integer.valueOf(tokens.get(2));
			int fourth = Integer.valueOf(tokens.get(3));
			SimulationMgr.simulate(first, second, third, fourth);
			return;
		}
		SimulationMgr.simulateDefault();
	}
}
