package feature.calendars.unified;

import feature.calendars.unified.filters.CalendarFilterData;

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

    public CalendarState() {
    }

    /**
     * A copy of the given state, to be changed before it is handed out.
     */
    public CalendarState(final CalendarState state) {
        this.dateMode = state.dateMode;
        this.selectedDate = state.selectedDate;
        this.filterData = state.filterData;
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

    public static int[] guard() {
        return guard;
    }

    public static void setGuard(final int[] newGuard) {
        guard = newGuard;
    }
}
