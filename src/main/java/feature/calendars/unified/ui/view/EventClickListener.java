/*
 * On a click, looks up the events stored under one entry and date of a day's event list and shows
 * them in a unified calendar window placed next to the clicked header.
 */
package feature.calendars.unified.ui.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.UnifiedCalendarPanel;
import trader.common.ComponentFactory;

class EventClickListener extends MouseAdapter {
    final String key;
    final String dateKey;
    final CalendarMetaProvider meta;
    final EventHeaderPanel state;
    final DayEventsPanel view;

    EventClickListener(DayEventsPanel view, String key, String dateKey, CalendarMetaProvider meta, EventHeaderPanel state) {
        this.view = view;
        this.key = key;
        this.dateKey = dateKey;
        this.meta = meta;
        this.state = state;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The view's events are keyed first by entry key, then by date key; both keys must be
        // present for the lookup to reach a list.
        List events = (List) ((Map) DayEventsPanel.getEvents(view).get(key)).get(dateKey);
        // The window's font is derived from the view's font with an offset of -3.
        UnifiedCalendarPanel panel = new UnifiedCalendarPanel(meta, ComponentFactory.deriveFont(view.getFont(), -3), events);
        EventRowPlacement calendarWindow = new EventRowPlacement(view, SwingUtilities.getWindowAncestor(view), state, null);
        // The sidecar reference is handed over together with the placement, so the window can be
        // shown through it.
        CalendarEventUtils.showWindow(view, panel, calendarWindow, DayEventsPanel.getSidecarReference(view));
        DayEventsPanel.getLogger().debug("Clicked on:" + dateKey);
    }
}
