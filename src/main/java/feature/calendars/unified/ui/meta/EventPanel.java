package feature.calendars.unified.ui.meta;

import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.view.EventGroupPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The events of one event type in a table whose columns are the type's fields.
 */
public class EventPanel extends JPanel {

    private final CalendarMeta meta;
    private final List<CalendarEvent> events;
    private final boolean showAll;
    private final CalendarTableModel<CalendarRow> model;
    private final CalendarMetaTable<CalendarRow> view;

    public EventPanel(WintabViewMode viewMode, CalendarMeta meta, List<CalendarEvent> events, CalendarMetaProvider provider,
            Map<Integer, List<CalendarEvent>> eventData, Map<String, Map<Integer, List<CalendarEvent>>> eventsByType,
            boolean showAll, EventGroupPanel group, CalendarContext context) {
        super(new BorderLayout());
        this.meta = meta;
        this.events = events;
        this.showAll = showAll;
        this.model = new CalendarTableModel<CalendarRow>(CalendarEventUtils.buildColumns(meta, viewMode, false));
        this.view = new CalendarMetaTable<CalendarRow>(model, viewMode, events, provider, eventData, eventsByType, meta.getType());
        CalendarEventUtils.styleTable(view, viewMode);
        setOpaque(false);
        add(view.getTableHeader(), BorderLayout.NORTH);
        add(view, BorderLayout.CENTER);
        refresh();
    }

    public CalendarMeta getMeta() {
        return meta;
    }

    public CalendarMetaTable<CalendarRow> getView() {
        return view;
    }

    /**
     * Lists the events in the table again. Without showAll, an event whose row key (its contract,
     * or its description) was listed already is left out.
     */
    public void refresh() {
        final List<CalendarRow> rows = model.getRows().getItems();
        final Set<String> keys = new HashSet<String>();
        rows.clear();
        for (CalendarEvent event : events) {
            final String key = event.getMessage().isValid() ? CalendarEventUtils.rowKey(meta, event) : "";
            if (showAll || key.isEmpty() || keys.add(key)) {
                rows.add(new CalendarRow(event));
            }
        }
        model.fireTableDataChanged();
    }

    public void setEventFont(Font font) {
        view.setFont(font);
        view.getTableHeader().setFont(font);
        view.setRowHeight(font.getSize() + font.getSize() / 2);
        revalidate();
    }
}
