package feature.journal.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.journal.JournalContent;
import feature.journal.JournalDataModel;
import feature.journal.JournalModelEvent$Type;
import feature.journal.JournalTabEvent;

import jclient.ClientApp;

import trader.tab.TabManager;

class NotePresenterTest {

	@Test
	void aCancelledJournalShowsTheEmptyHeaderLaidOut() throws Exception {
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		settings.getWorkspaces().applyFontSettings(app);
		app.register(TabManager.class, new TabManager());
		JFrame frame = new JFrame("journal");
		NotePresenter[] presenter = new NotePresenter[1];
		SwingUtilities.invokeAndWait(() -> {
			presenter[0] = new NotePresenter(new JournalTile(new JournalContent()));
			frame.getContentPane().add(presenter[0], BorderLayout.CENTER);
			frame.setSize(300, 220);
			frame.setVisible(true);
			frame.validate();
		});
		Thread.sleep(500); // the shown frame settles
		SwingUtilities.invokeAndWait(() -> NotePresenter.handleEventFor(presenter[0],
				new JournalTabEvent(JournalDataModel.INSTANCE, JournalModelEvent$Type.CANCELLED)));
		SwingUtilities.invokeAndWait(() -> { });
		try {
			Component header = presenter[0].getComponent(0);
			assertTrue(header.getWidth() > 0 && header.getHeight() > 0, "the empty header fills the panel");
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
