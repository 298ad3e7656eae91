package feature.calendars.unified;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.calendars.connection.CalendarRequest;
import feature.calendars.unified.filters.CalendarFilterData;

import jutils.CalendarWrapper;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * Holds the state of a unified calendar and tells its listeners of each change with a
 * {@link CalendarActionEvent}.
 */
public class CalendarDataProvider {

    private final List<WintabListener> listeners = new CopyOnWriteArrayList<WintabListener>();

    private CalendarState state = CalendarState.DEFAULT;

    public void addListener(final WintabListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final WintabListener listener) {
        listeners.remove(listener);
    }

    public CalendarState getState() {
        return state;
    }

    /**
     * Shows the calendar by day, week or month; the listeners get the new state to show the dates
     * of.
     */
    public void setDateMode(final CalendarDateMode mode) {
        final CalendarState next = new CalendarState(state);
        CalendarState.setDateMode(next, mode);
        state = next;
        fire(new CalendarActionEvent(CalendarActionEvent.Action.SHOW_DATE, next));
    }

    /**
     * Shows the given day; the listeners get the new state to show it.
     */
    public void setDate(final CalendarWrapper date) {
        final CalendarState next = new CalendarState(state);
        CalendarState.setSelectedDate(next, date);
        state = next;
        fire(new CalendarActionEvent(CalendarActionEvent.Action.SHOW_DATE, next));
    }

    /**
     * Filters the events by the given data; the listeners get the new state to update their
     * criteria from, then the events of the filters.
     */
    public void applyFilterData(final CalendarFilterData data) {
        final CalendarState next = new CalendarState(state);
        CalendarState.setFilterData(next, data);
        state = next;
        fire(new CalendarActionEvent(CalendarActionEvent.Action.UPDATE_CRITERIA, next));
        // the events are asked for again, of the event types that the filters now show
        reload();
    }

    /**
     * Loads the calendars' meta data and events again (meta_data.json and events.json of the
     * working directory): the events come as the answer of a calendar request. The listeners get
     * the new state to build the filters of the new meta data, then to show the dates.
     */
    public void reload() {
        final CalendarState next = new CalendarState(state);
        CalendarState.setData(next, CalendarEventUtils.loadMetaData(), null);
        if (next.getFilterData() == CalendarFilterData.DEFAULT && next.getMetaProvider() != null) {
            // a calendar not yet filtered starts from the meta data's filter values
            CalendarState.setFilterData(next, CalendarEventUtils.buildFilterData(next.getMetaProvider()));
        }
        final CalendarRequest request = new CalendarRequest(this, next);
        request.send(new CalendarConnectionListener(next, request));
    }

    /**
     * Makes the state of an answer the current one; the listeners get it with the action.
     */
    public void publish(final CalendarState next, final CalendarActionEvent.Action action) {
        state = next;
        fire(new CalendarActionEvent(action, next));
    }

    private void fire(final WintabEvent event) {
        for (final WintabListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
