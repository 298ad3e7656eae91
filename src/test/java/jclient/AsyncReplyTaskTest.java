package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jfix.SessionMessage;

class AsyncReplyTaskTest {

	@Test
	void anActiveRecoveredSessionShowsItsSettingsAgainAndAnInactiveOneDoesNot() throws Exception {
		ClientApp app = ClientApp.create();
		AtomicInteger updates = new AtomicInteger();
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame("settings");
			frame[0].add(new JPanel() {
				@Override
				public void updateUI() {
					super.updateUI();
					updates.incrementAndGet();
				}
			});
		});
		updates.set(0);
		try {
			app.getSessionService().setActive(false);
			new AsyncReplyTask(app, new SessionMessage(7, null)).run();
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(0, updates.get());

			app.getSessionService().setActive(true);
			new AsyncReplyTask(app, new SessionMessage(7, null)).run();
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals(1, updates.get());
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			app.shutdown();
		}
	}
}
