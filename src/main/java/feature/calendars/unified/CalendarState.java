package feature.calendars.unified;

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
     * Shared switch of the calendar classes: null normally, an array once an environment is set.
     */
    private static int[] guard;

    private CalendarDateMode dateMode = CalendarDateMode.NONE;

    public CalendarState() {
    }

    /**
     * A copy of the given state, to be changed before it is handed out.
     */
    public CalendarState(final CalendarState state) {
        this.dateMode = state.dateMode;
    }

    public CalendarDateMode getDateMode() {
        return dateMode;
    }

    static void setDateMode(final CalendarState state, final CalendarDateMode mode) {
        state.dateMode = mode;
    }

    public static int[] guard() {
        return guard;
    }

    public static void setGuard(final int[] newGuard) {
        guard = newGuard;
    }
}
