package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

/** The data features report shows each rating and data feature as the session has it now. */
class FeatureReportActionTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restoreOutput()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theReportShowsTheSessionsFeatures()
	{
		ClientApp app = ClientApp.create();
		app.features().setEnabled(FeatureFlags.MOODY, true);
		app.features().setEnabled(FeatureFlags.IBIS, true);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);

		PrivateHotkeyAction action = mgr.getAction("Simulation 171");
		action.setArgument("");
		action.takeAction(app, null);

		assertTrue(output.contains("MOODY: true"), output.toString());
		assertTrue(output.contains("IBIS: true"), output.toString());
		assertTrue(output.contains("Fitch: false"), output.toString());
		assertTrue(output.contains("MSOWN: false"), output.toString());
	}
}
