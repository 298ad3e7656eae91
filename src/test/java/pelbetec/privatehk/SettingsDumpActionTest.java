package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.DisplayType;
import belvalio.Settings;

import jclient.ClientApp;

import twslaunch.jutils.ConsoleOutput;

/** The configuration dump lists each saved setting as name=value, with the value it has now. */
class SettingsDumpActionTest
{
	@AfterEach
	void shutdown()
	{
		ConsoleOutput.setStream(System.out);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theSettingsAreListedWithTheirCurrentValues()
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		settings.setRateDisplayType(DisplayType.CBOE_DN_DISPLAY_TYPE);
		app.register(Settings.class, settings);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConsoleOutput.setStream(new PrintStream(out, true, StandardCharsets.UTF_8));

		assertTrue(mgr.getAction("Simulation 256") instanceof SimulationMgr$256);
		assertTrue(mgr.run("Simulation 256", ""));

		String dump = out.toString(StandardCharsets.UTF_8);
		assertTrue(dump.contains("rateDisplayType=" + DisplayType.CBOE_DN_DISPLAY_TYPE + "\n"), dump);
		assertTrue(dump.contains("tradeLogEnabled=true\n"), dump);
	}
}
