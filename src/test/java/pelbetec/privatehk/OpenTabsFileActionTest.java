package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;
import belvalio.WindowsSettings;
import belvalio.event.ChangeListener;

import jclient.ClientApp;

import trader.tab.TabManager;
import trader.workspace.Workspace;

/** The tabs file action restores the workspace saved in the file it is given. */
class OpenTabsFileActionTest
{
	@TempDir
	File dir;

	@AfterEach
	void shutdown()
	{
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theWorkspaceOfTheFileIsRestored()
	{
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(TabManager.class, new TabManager());
		File file = new File(dir, "tabs.wsp");
		Workspace saved = new Workspace("Desk", new WindowsSettings());
		saved.saveToFile(file.getPath());
		int[] restored = new int[1];
		ChangeListener listener = () -> restored[0]++;
		saved.getEvents().add(listener);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Open tabs file action") instanceof OpenTabsFileAction);

		mgr.getAction("Open tabs file action").setArgument(file.getPath());
		mgr.getAction("Open tabs file action").takeAction(app, null);

		saved.getEvents().remove(listener);
		assertEquals(1, restored[0]);
	}
}
