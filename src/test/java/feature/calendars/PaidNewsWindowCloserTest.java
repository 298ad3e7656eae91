package feature.calendars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.tab.TabEvent;

class PaidNewsWindowCloserTest {

	@Test
	void theCalendarsWindowClosesWhenPaidNewsIsOffAndOnlyThen() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ClientApp app = ClientApp.create();
			belvalio.Settings settings = new belvalio.Settings();
			app.register(belvalio.Settings.class, settings);
			app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
			settings.getWorkspaces().applyFontSettings(app);
			CalendarView view = new CalendarView(new StreetCalendarContent(), WintabColorSchemaStyle.DEFAULT);
			TabEvent book = new TabEvent(app, null);
			book.pack();
			view.getTab().attachTo(book);
			PaidNewsWindowCloser closer = new PaidNewsWindowCloser(view.getTab());

			closer.propertyChange(new PropertyChangeEvent(this, "DJ_ALERT_STATE", true, false));
			assertTrue(book.isDisplayable());
			// paid news is off in the news settings the tab reads
			assertFalse(CalendarTab.instance().getSettings().isPaidNewsEnabled());
			closer.propertyChange(new PropertyChangeEvent(this, "PAID_NEWS", true, false));
			assertFalse(book.isDisplayable());
			view.getTab().dispose(book);
		});
	}
}
