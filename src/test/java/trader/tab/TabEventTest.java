package trader.tab;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ComponentTab;
import belvalio.Settings;

import feature.calendars.StreetCalendarContent;

import jclient.ClientApp;

import jutils.Log;

import trader.common.StatusInfo;

class TabEventTest
{
	@Test
	void aTabWithoutAPageIsAddedOnceALogInstanceHasSetTheTabFlags() throws Exception
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		settings.getWorkspaces().applyFontSettings(app);
		app.register(Settings.class, settings);
		app.register(TabManager.class, new TabManager());
		Log[] marks = Log.current();
		int flags = Tabable.getFlags();
		SwingUtilities.invokeAndWait(() -> {
			TabEvent book = new TabEvent(app, new StatusInfo(0));
			Log.set(new Log[1]); // as other windows' code may set it
			ComponentTab tab = new ComponentTab(new StreetCalendarContent(), "page", new JPanel());
			try {
				book.addTab(tab, TabPlacement.appendAtEnd);
				assertSame(tab, book.getTabs().get(0));
			} finally {
				Log.set(marks);
				Tabable.setFlags(flags);
				tab.dispose(book); // the workspace's events are shared: the tab leaves them
				book.dispose();
			}
		});
	}
}
