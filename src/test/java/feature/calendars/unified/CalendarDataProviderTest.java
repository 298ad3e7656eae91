package feature.calendars.unified;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.calendars.unified.filters.CalendarFilterData;

import java.util.ArrayList;
import java.util.List;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class CalendarDataProviderTest {

    @Test
    void aNewDayOrFilterKeepsWhatWasChosenBeforeAndLeavesHandedOutStatesAlone() throws Exception {
        jclient.ClientApp.create();
        CalendarDataProvider provider = new CalendarDataProvider();
        List<CalendarActionEvent> events = new ArrayList<CalendarActionEvent>();
        provider.addListener(event -> events.add((CalendarActionEvent) event));
        CalendarWrapper day = CalendarWrapper.now();
        CalendarFilterData data = new CalendarFilterData();
        data.putValue("country", "US");

        provider.setDateMode(CalendarDateMode.WEEK);
        provider.setDate(day);
        provider.applyFilterData(data);

        // the filter's state, whose events are then asked for again (their answer comes on the event thread)
        CalendarState state = events.get(2).getState();
        assertEquals(CalendarDateMode.WEEK, state.getDateMode());
        assertSame(day, state.getSelectedDate());
        assertSame(data, state.getFilterData());
        assertSame(CalendarActionEvent.Action.SHOW_DATE, events.get(1).getKind());
        assertSame(CalendarActionEvent.Action.UPDATE_CRITERIA, events.get(2).getKind());
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertTrue(events.size() > 3);
        assertSame(data, provider.getState().getFilterData());
        assertEquals(CalendarDateMode.WEEK, provider.getState().getDateMode());
        // The state of the day change was handed out before the filter changed, and keeps no filter.
        assertSame(CalendarFilterData.DEFAULT, events.get(1).getState().getFilterData());
        assertSame(day, events.get(1).getState().getSelectedDate());
    }
}
