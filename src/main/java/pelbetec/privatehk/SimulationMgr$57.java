package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.ConIdAccountLoader;
import jfix.SessionFixMessage;

import feature.optionexercise.suggestion.ExerciseSuggestion;

import trader.exercise.OptionExerciseManager;

import jutils.StringUtils;

class SimulationMgr$57 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$57(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		Position[] pos = client().getTabManager().positionModel().selectedPositions();
		if (pos.length == 0) {
			console().print("Select valid row in option exercise table");
			return;
		}
		Instrument2 instr = pos[0].instrument();
		if (Instrument2.isInvalid(instr) || !instr.isOption() || !instr.hasPosition()) {
			console().print("Select valid option postion row");
			return;
		}
		List<String> tokens = StringUtils.split(parameter(), ";");
		if (tokens.size() < 2) {
			console().print("Format: instruction;dividend");
			return;
		}
		try {
			OptionExerciseManager em = (OptionExerciseManager) client().services().lookup("OptionExerciseMgr");
			String account = ca.getCurrentAccount();
			ExerciseSuggestion ep = em.suggestion(account);
			String inst1 = tokens.get(0);
			String[] inList = new String[] {
					"1=" + account,
					"6529=" + ep.id(),
					"6040=131",
					"6008=" + instr.conid(),
					"6809=" + inst1,
					"8010=" + tokens.get(1)
			};
			// fields are separated by SOH
			String msg = StringUtils.join('\u0001', inList);
			SessionFixMessage fixMsg = new SessionFixMessage(msg);
			em.send(new ConIdAccountLoader(fixMsg));
		} catch (Exception ex) {
			// failures are reported on the console
			console().print("Option exercise failed: " + ex);
		}
	}
}
