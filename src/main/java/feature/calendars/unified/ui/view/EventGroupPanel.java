/*
 * Collects one event panel per calendar meta id and arranges them in one container. In layout mode
 * 0 the first panel stands alone; each later one wraps the previous arrangement and itself in a
 * new stack. Refresh and font changes fan out over the recorded panels, and the title joins their
 * translated names. The index counts the events added through setEvents.
 */
package feature.calendars.unified.ui.view;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.EventLayout;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.meta.EventPanel;
import veldaren.StackPanel;
import veldaren.wintab.grid.WintabViewMode;

import jutils.Log;

/**
 * Holds one event panel per calendar. The first panel is shown on its own; from the second one on,
 * the panels are grouped together.
 */
public class EventGroupPanel extends JPanel {


    /**
     * Running count of the events added through setEvents, not a position in eventPanels.
     */
    private int selectedIndex;

    /**
     * Insertion order matters: the first value is the panel that stood alone and is moved into the
     * first stack.
     */
    private final Map<String, EventPanel> eventPanels = new LinkedHashMap<>();

    private final CalendarContext context;

    /**
     * A null context is allowed; each event panel receives it as given.
     */
    public EventGroupPanel(CalendarContext context)
    {
        this.context = context;
        setLayout(new BorderLayout());
        setOpaque(false);
    }

    /** A group of a unified calendar panel, laid out as given; it belongs to no calendar tile. */
    public EventGroupPanel(EventLayout layout)
    {
        // The layout argument is not used; the group has no calendar context.
        this((CalendarContext) null);
    }

    /** A group of the day view, whose panels act on the day view's calendar. */
    public EventGroupPanel(DayViewPanel view)
    {
        // The panels get the day view's context, so their actions reach that view's calendar.
        this(view.getCalendarContext());
    }

    /**
     * The stack last added to the container; the next addition nests it inside a new stack.
     */
    private StackPanel groupPanel;

    /**
     * Example in mode 0 with panels A, B and C: after A the group shows A; after B, Stack[A, B];
     * after C, Stack[Stack[A, B], C]. A repeated meta id replaces its map entry without growing
     * the map.
     */
    public void addPanel(CalendarMeta meta, List<CalendarEvent> events, WintabViewMode viewMode, CalendarMetaProvider provider, Map<Integer, List<CalendarEvent>> rawMessages, Map<String, Map<Integer, List<CalendarEvent>>> marketData, boolean refresh) {
        int layoutMode = ViewBase.getLayoutMode();
        EventPanel eventPanel = new EventPanel(viewMode, meta, events, provider, rawMessages, marketData, refresh, this, context);
        eventPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
        // The first recorded panel goes straight into the container without a stack.
        if (layoutMode == 0) {
            if (this.eventPanels.size() == 0) {
                this.eventPanels.put(meta.getId(), eventPanel);
                add(eventPanel);
                return;
            }
            this.eventPanels.put(meta.getId(), eventPanel);
        }

        // The container is cleared because its only child, the lone panel or the previous stack,
        // is re-added inside the new stack.
        removeAll();
        StackPanel newPanel = new StackPanel(0);
        newPanel.setOpaque(false);
        if (layoutMode == 0) {
            // A size of exactly 2 means the lone first panel is still unwrapped, so it is taken
            // from the map instead of groupPanel.
            if (this.eventPanels.size() == 2) {
                // the first panel was shown on its own until now
                newPanel.add(this.eventPanels.values().iterator().next());
            } else if (groupPanel != null) {
                newPanel.add(groupPanel);
            }
            newPanel.add(eventPanel);
        }

        // Outside mode 0 the map stays unchanged and the new stack gets no children.
        this.groupPanel = newPanel;
        add(newPanel, BorderLayout.CENTER);
    }


    public int getIndex() {
        return selectedIndex;
    }

    public Map<String, EventPanel> getEventPanels() {
        return eventPanels;
    }

    public void setIndex(int index) {
        this.selectedIndex = index;
    }


    /**
     * In mode 0 every recorded panel is refreshed; in other modes only the first one.
     */
    public void refresh() {
        int layoutMode = ViewBase.getLayoutMode();
        for (EventPanel eventDetailPanel : eventPanels.values()) {
            eventDetailPanel.refresh();
            if (layoutMode != 0) {
                break;
            }
        }
    }



    public void addPanel(CalendarMeta meta, List<CalendarEvent> events, CalendarMetaProvider provider, Map<Integer, List<CalendarEvent>> rawMessages, Map<String, Map<Integer, List<CalendarEvent>>> marketData, boolean refresh) {
        this.addPanel(meta, events, WintabViewMode.FULL, provider, rawMessages, marketData, refresh);
    }

    /**
     * Adds the panel of an event type; the index counts the events the group shows.
     */
    public void setEvents(CalendarMeta meta, List<CalendarEvent> events, CalendarMetaProvider provider, Map<Integer, List<CalendarEvent>> rawMessages, Map<String, Map<Integer, List<CalendarEvent>>> marketData, boolean showAll) {
        // showAll is passed as the refresh flag; events must be non-null, and adding lists of 3
        // and 2 events raises the index by 5.
        addPanel(meta, events, provider, rawMessages, marketData, showAll);
        setIndex(getIndex() + events.size());
    }

    /**
     * In mode 0 every recorded panel gets the font; in other modes only the first one.
     */
    public void setEventFont(Font font) {
        int layoutMode = ViewBase.getLayoutMode();
        for (EventPanel panel : eventPanels.values()) {
            panel.setEventFont(font);
            if (layoutMode != 0) {
                break;
            }
        }
    }
    /**
     * Outside mode 0 the loop stops at once and an empty title is returned.
     */
    public String getTitle() {
        String title = "";
        int layoutMode = ViewBase.getLayoutMode();
        for (EventPanel panel : eventPanels.values()) {
            if (layoutMode != 0) {
                break;
            }
            // A slash goes in front only when the title built so far is non-empty and this panel's
            // raw name is non-empty, so meta named A then B gives the translated A, a slash, then
            // the translated B.
            if (Log.isNotEmpty(title)) {
                String name = panel.getMeta().getName();
                if (Log.isNotEmpty(name)) {
                    title += "/";
                }
            }

            title += CalendarEventUtils.translateLabel(panel.getMeta().getName());

        }
        return title;
    }
}
