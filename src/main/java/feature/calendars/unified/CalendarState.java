package feature.calendars.unified;

import feature.calendars.shared.messages.MessageCache;
import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.filters.CalendarFilterData;

import java.util.HashMap;
import java.util.Map;

import jutils.CalendarWrapper;

/**
 * What a unified calendar shows: its date mode. A data provider hands a new state to its listeners
 * on every change, so a state that was handed out is not changed afterwards.
 */
public class CalendarState {

    /**
     * Nothing has been chosen yet; panels show their select prompt for it.
     */
    public static final CalendarState DEFAULT = new CalendarState();

    /**
     * The state before anything is chosen, under the name the filter panels use for it.
     */
    public static final CalendarState EMPTY = DEFAULT;

    /**
     * Shared switch of the calendar classes: null normally, an array once an environment is set.
     */
    private static int[] guard;

    private CalendarDateMode dateMode = CalendarDateMode.NONE;

    private CalendarWrapper selectedDate;

    private CalendarFilterData filterData = CalendarFilterData.DEFAULT;

    private CalendarMetaProvider metaProvider;

    private MessageCache messages;

    /** The filter data's switch that lifts the event limits. */
    public static final String SHOW_ALL_EVENTS = "show_all_events";

    public CalendarState() {
    }

    /**
     * A copy of the given state, to be changed before it is handed out.
     */
    public CalendarState(final CalendarState state) {
        this.dateMode = state.dateMode;
        this.selectedDate = state.selectedDate;
        this.filterData = state.filterData;
        this.metaProvider = state.metaProvider;
        this.messages = state.messages;
    }

    public CalendarDateMode getDateMode() {
        return dateMode;
    }

    static void setDateMode(final CalendarState state, final CalendarDateMode mode) {
        state.dateMode = mode;
    }

    /** The day chosen to be shown; null while none is. */
    public CalendarWrapper getSelectedDate() {
        return selectedDate;
    }

    static void setSelectedDate(final CalendarState state, final CalendarWrapper date) {
        state.selectedDate = date;
    }

    /** What the events are filtered by. */
    public CalendarFilterData getFilterData() {
        return filterData;
    }

    static void setFilterData(final CalendarState state, final CalendarFilterData data) {
        state.filterData = data;
    }

    /** The event types and filters of the calendars; null until they are loaded. */
    public CalendarMetaProvider getMetaProvider() {
        return metaProvider;
    }

    /** The events loaded for the calendar; null until they are loaded. */
    public MessageCache getMessages() {
        return messages;
    }

    static void setData(final CalendarState state, final CalendarMetaProvider metaProvider, final MessageCache messages) {
        state.metaProvider = metaProvider;
        state.messages = messages;
    }

    /**
     * The event sources that have events on each day: by day key (yyyyMMdd), the number of events
     * of each source.
     */
    public Map<String, Map<String, Integer>> getSourcesByDate() {
        final Map<String, Map<String, Integer>> byDate = new HashMap<String, Map<String, Integer>>();
        if (messages == null) {
            return byDate;
        }
        for (final MessageCatalog message : messages) {
            final CalendarWrapper day = message.getTiming().getDate();
            if (day != null && message.getSource() != null) {
                byDate.computeIfAbsent(day.getKey(), key -> new HashMap<String, Integer>()).merge(message.getSource(), Integer.valueOf(1), Integer::sum);
            }
        }
        return byDate;
    }

    /**
     * True while the events are filtered by a symbol or a search text: they are shown whatever
     * their date, so the date mode cannot be changed.
     */
    public boolean isDateModeLocked() {
        final String search = filterData.getValue(CalendarEventUtils.SEARCH);
        return filterData.getQuoteElement(CalendarEventUtils.SYMBOL) != null || (search != null && !search.isEmpty());
    }

    /** True when the events are not filtered to the selected day: no day is selected. */
    public boolean isAllDates() {
        return selectedDate == null;
    }

    /** True when the filter data lifts the event limits. */
    public boolean isShowAllEvents() {
        return filterData.getBoolean(SHOW_ALL_EVENTS);
    }

    /** The notice of how many of the events are shown applies while the limits are in force. */
    public boolean isLimitNoticeEnabled() {
        return !isShowAllEvents();
    }

    public static int[] guard() {
        return guard;
    }

    public static void setGuard(final int[] newGuard) {
        guard = newGuard;
    }
}
