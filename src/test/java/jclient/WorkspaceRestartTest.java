package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

/**
 * The main window closed while the welcome still lies over it, at the stand-in server: the next
 * start is a first run again and opens the predefined tabs, though the current workspace was
 * asked for before the welcome's came.
 */
class WorkspaceRestartTest extends StandInSupport
{
	@Test
	void aMainWindowClosedBeforeItsWorkspaceCameLeavesTheNextStartAFirstRun() throws Exception {
		close(logOn());
		assertFalse(Files.exists(Paths.get(Settings.getWorkspaceFile())));

		MainFrame again = logOn();
		ClientApp.getInstance().getWorkspace(); // asked for at once, as the diagnostics dump does
		withWorkspace(again);
		// the first workspace's predefined tabs
		assertTrue(onEdt(() -> {
			List<String> titles = new ArrayList<String>();
			for (int i = 0; i < again.getTabCount(); i++) {
				titles.add(again.getTab(i).getTitle());
			}
			return titles;
		}).containsAll(List.of("Monitor", "Portfolio", "Trades")));
		close(again);
	}
}
