package feature.calendars.unified.ui.meta;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

/**
 * Opens the links clicked in a calendar table's tooltip in the system browser.
 */
class HyperlinkHandler implements HyperlinkListener {
    private final CalendarMetaTable<?> table;

    HyperlinkHandler(CalendarMetaTable<?> table) {
        this.table = table;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
            return;
        }
        if (!Log.checkLink(e.getURL())) {
            CalendarMetaTable.LOGGER.warn("Not opening link {} from {}", e.getURL(), table.tableName());
            return;
        }
        try {
            Desktop.getDesktop().browse(e.getURL().toURI());
        } catch (Exception ex) {
            CalendarMetaTable.LOGGER.warn("Cannot open {}", e.getURL(), ex);
        }
    }
}
