package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.event.WindowEvent;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * A first run whose main window closes before the welcome's workspace is in stays a first run: a
 * view that read the workspace meanwhile saved nothing, and the next start sets the welcome's
 * workspace up with its tabs.
 */
class FirstRunCloseTest extends StandInSupport {

	@Test
	void aCloseBeforeTheWelcomesWorkspaceLeavesTheNextStartAFirstRun() throws Exception {
		MainFrame frame = logOn();
		boolean early = onEdt(() -> {
			boolean loaded = ClientApp.getInstance().getSettings().isLoaded();
			ClientApp.getInstance().getWorkspace(); // as the search results and the executions read it
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			return !loaded;
		});
		assumeTrue(early, "the welcome's workspace came before the close");
		assertFalse(Files.exists(installDir.resolve("jts.xml")));
		MainFrame again = withWorkspace(logOn());
		assertTrue(onEdt(() -> again.getTabCount() > 0));
		close(again);
	}
}
