package feature.calendars.unified.ui.meta;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.ui.PointPlacement;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.UnifiedCalendarPanel;

import jclient.Instrument2;

import jutils.Log;

import veldaren.JtsPopupMenu;
import veldaren.sidecar.SidecarDialog;

/**
 * The popup menu of a calendar table row: the events of the row's contract (same symbol, by
 * expiry), each of which opens in the calendar popup.
 */
class ContractEventsPopup extends JtsPopupMenu {
    private static final long serialVersionUID = 1L;

    private final TableSelectionProvider selectionProvider;
    private final CalendarMetaProvider metaProvider;
    private final Font font;
    private final Map<String, Map<Integer, List<CalendarEvent>>> eventsBySymbol;
    private final AtomicReference<SidecarDialog> window = new AtomicReference<>();

    ContractEventsPopup(TableSelectionProvider selectionProvider, List<CalendarEvent> events, CalendarMetaProvider metaProvider,
            CalendarEvent event, Font font, Map<Integer, List<CalendarEvent>> eventsByCategory,
            Map<String, Map<Integer, List<CalendarEvent>>> eventsBySymbol) {
        this.selectionProvider = selectionProvider;
        this.metaProvider = metaProvider;
        this.font = font;
        this.eventsBySymbol = eventsBySymbol;
    }

    /** Shows the events of the instrument's symbol; nothing when it has none. */
    public void show(Component invoker, Instrument2 instrument, Point point) {
        removeAll();
        final Map<Integer, List<CalendarEvent>> byExpiry = eventsBySymbol == null || instrument == null
                ? null : eventsBySymbol.get(instrument.getSymbol());
        if (byExpiry == null) {
            return;
        }
        for (List<CalendarEvent> events : byExpiry.values()) {
            for (CalendarEvent event : events) {
                final String title = event.getTitle();
                final JMenuItem item = new JMenuItem(Log.isNotEmpty(title) ? title : instrument.getSymbol());
                item.addActionListener(e -> open(event, point));
                add(item);
            }
        }
        if (getComponentCount() > 0) {
            setLabel(instrument.getDescription());
            show(invoker, point.x, point.y);
        }
    }

    private void open(CalendarEvent event, Point point) {
        final Component focused = selectionProvider.getFocusedComponent();
        CalendarEventUtils.showWindow(focused,
                new UnifiedCalendarPanel(metaProvider, font, Collections.singletonList(event)),
                new PointPlacement(SwingUtilities.getWindowAncestor(focused), focused, point), window);
    }
}
