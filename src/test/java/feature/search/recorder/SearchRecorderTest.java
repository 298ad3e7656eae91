package feature.search.recorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.ClientFrame;

class SearchRecorderTest {
	private final SearchRecorder recorder = SearchRecorder.getInstance();
	private ClientFrame frame;

	@AfterEach
	void stop() throws Exception {
		recorder.setActive(false);
		recorder.reset();
		if (frame != null) {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	@Test
	void anOpenedWindowIsRecordedOnceAndForgottenWhenRemoved() throws Exception {
		recorder.setActive(true);
		SwingUtilities.invokeAndWait(() -> {
			frame = new ClientFrame(ClientApp.create(), null, "Orders", false, false);
			JPanel buttons = new JPanel();
			buttons.add(new JButton("Transmit"));
			buttons.add(new JButton("Cancel"));
			frame.getContentPane().add(buttons);
			frame.pack();
			frame.setVisible(true);
		});
		waitForRows("Orders", 2);

		List<String> texts = new ArrayList<String>();
		for (SearchDBRow row : recorder.getDatabase().getRows("Orders")) {
			texts.add(row.getText());
		}
		assertEquals(List.of("Transmit", "Cancel"), texts);
		assertEquals("Orders", recorder.getTitles().get(0));

		// recording the window again adds nothing
		SwingUtilities.invokeAndWait(() -> recorder.record(frame.getRootPane()));
		assertEquals(2, recorder.getDatabase().getRows("Orders").size());

		recorder.onWindowRemoved(frame);
		assertTrue(recorder.getDatabase().getRows("Orders").isEmpty());
	}

	@Test
	void aComponentShownLaterIsRecordedWhileActiveOnly() throws Exception {
		JPanel holder = new JPanel();
		SwingUtilities.invokeAndWait(() -> {
			frame = new ClientFrame(ClientApp.create(), null, "Quotes", false, false);
			frame.getContentPane().add(holder);
			frame.setSize(300, 200);
			frame.setVisible(true);
		});
		SwingUtilities.invokeAndWait(() -> {
			holder.add(new JButton("Buy"));
			holder.revalidate();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(recorder.getDatabase().getRows("Quotes").isEmpty());

		recorder.setActive(true);
		SwingUtilities.invokeAndWait(() -> {
			holder.add(new JButton("Sell"));
			holder.revalidate();
		});
		waitForRows("Quotes", 1);
		assertEquals("Sell", recorder.getDatabase().getRows("Quotes").get(0).getText());
	}

	private void waitForRows(String window, int count) throws Exception {
		for (int i = 0; i < 100 && recorder.getDatabase().getRows(window).size() < count; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(20);
		}
	}
}
