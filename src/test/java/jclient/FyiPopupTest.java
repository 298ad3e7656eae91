package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import feature.fyi.FYINotificationsSidecarWindow;

import trader.common.tag.TagType;

/**
 * Classic > Fyi Notifications opens the FYI popup over the main window: the FYI server's
 * disclaimers and configurations; a press outside it closes it.
 */
class FyiPopupTest extends StandInSupport
{
	@Test
	void theFyiPopupShowsTheConfigurationsAndAPressOutsideClosesIt() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		openPage(frame, TagType.FYI_NOTIFICATIONS.getKey());
		FYINotificationsSidecarWindow popup = waitOnEdt(() -> window(FYINotificationsSidecarWindow.class));
		assertTrue(onEdt(() -> find(popup, javax.swing.JLabel.class, l -> "An option you hold expires within a week".equals(l.getText())) != null));
		runOnEdt(() -> {
			Component outside = frame.getContentPane();
			outside.dispatchEvent(new MouseEvent(outside, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		});
		waitOnEdt(() -> popup.isShowing() ? null : Boolean.TRUE);
		close(frame);
	}
}
