package feature.calendars.unified;

import veldaren.wintab.WintabEvent;

/**
 * Tells the listeners of a calendar data provider what changed, with the state after the change.
 */
public class CalendarActionEvent implements WintabEvent {

    /**
     * What the change was.
     */
    public enum Action {
        SHOW_EXCHANGE,
        SHOW_DATE,
        OPEN_IN_FILTER,
        OPEN_FILTER,
        SELECT_LOCATION,
        UPDATE_CRITERIA,
        OPEN_SCANNER
    }

    private final Action action;
    private final CalendarState state;

    public CalendarActionEvent(final Action action, final CalendarState state) {
        this.action = action;
        this.state = state;
    }

    public Action getAction() {
        return action;
    }

    public Action getKind() {
        return action;
    }

    public Action getActionType() {
        return action;
    }

    public CalendarState getState() {
        return state;
    }

    /**
     * A calendar shows no contract of its own, so no calendar action changes one.
     */
    @Override
    public boolean isECChangeEvent() {
        return false;
    }

    @Override
    public boolean isObservingStatusEvent() {
        return false;
    }

    @Override
    public boolean isPermissionsEvent() {
        return false;
    }
}
