package feature.calendars.unified;

import feature.calendars.shared.messages.CalendarResponse;
import feature.calendars.shared.messages.MessageCache;
import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.filters.CalendarFilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.CalendarWrapper;
import jutils.Log;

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

    /** The days that have events, as the last dates answer gave them. */
    private List<CalendarWrapper> dates = new ArrayList<CalendarWrapper>();

    /** What the panels show instead of events: the error or wait of the last answer; null if none. */
    private String message;

    private final AtomicBoolean calendarLoaded = new AtomicBoolean();
    private final AtomicBoolean datesLoaded = new AtomicBoolean();
    private final AtomicBoolean dateAvailable = new AtomicBoolean();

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
        this.dates = state.dates;
        this.message = state.message;
        this.calendarLoaded.set(state.calendarLoaded.get());
        this.datesLoaded.set(state.datesLoaded.get());
        this.dateAvailable.set(state.dateAvailable.get());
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

    /** The calendar server's answer that the events were loaded from; null until one came. */
    public CalendarResponse getCalendarData() {
        return messages;
    }

    static void setCalendarData(final CalendarState state, final CalendarResponse response) {
        state.messages = response == null || response instanceof MessageCache ? (MessageCache) response : new MessageCache(response);
        state.message = null;
    }

    public String getMessage() {
        return message;
    }

    static void setMessage(final CalendarState state, final String message) {
        state.message = message;
    }

    static AtomicBoolean calendarLoaded(final CalendarState state) {
        return state.calendarLoaded;
    }

    static AtomicBoolean datesLoaded(final CalendarState state) {
        return state.datesLoaded;
    }

    /** Whether the selected day is one of the days that have events. */
    static AtomicBoolean dateAvailable(final CalendarState state) {
        return state.dateAvailable;
    }

    static List<CalendarWrapper> dates(final CalendarState state) {
        return state.dates;
    }

    static void setDates(final CalendarState state, final List<CalendarWrapper> dates) {
        state.dates = dates == null ? new ArrayList<CalendarWrapper>() : dates;
    }

    static CalendarWrapper selectedDate(final CalendarState state) {
        return state.selectedDate;
    }

    /** Whether the day is one of the dates; never for no day. */
    static boolean containsDate(final List<CalendarWrapper> dates, final CalendarWrapper day) {
        if (day == null) {
            return false;
        }
        for (final CalendarWrapper date : dates) {
            if (day.isSameDay(date)) {
                return true;
            }
        }
        return false;
    }

    // The tasks of an answer run on the event thread, where the panels read the state.
    static void runDataTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
    }

    static void runCompleteTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
    }

    static void runPendingTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
    }

    static void runErrorTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
    }

    static void runDatesTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
    }

    static void runDatesErrorTask(final CalendarState state, final Runnable task) {
        Log.runOnEdt(task);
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
