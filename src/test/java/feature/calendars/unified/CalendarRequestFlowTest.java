package feature.calendars.unified;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.calendars.connection.CalendarRequest;
import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.messages.CalendarResponse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import trader.common.tag.TagType;

/**
 * A reload of a calendar asks for its events with a calendar request; the answer (or its error)
 * reaches the panels through the data provider.
 */
class CalendarRequestFlowTest {

    @TempDir
    Path dir;

    private String userDir;
    private final List<CalendarActionEvent> events = new ArrayList<CalendarActionEvent>();
    private final CalendarDataProvider provider = new CalendarDataProvider();

    @BeforeEach
    void start() {
        ClientApp.create();
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        provider.addListener(event -> events.add((CalendarActionEvent) event));
    }

    @AfterEach
    void stop() {
        System.setProperty("user.dir", userDir);
    }

    private static void flush() throws Exception {
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    @Test
    void aReloadShowsTheAnsweredEventsAndItsDays() throws Exception {
        Files.write(dir.resolve("events.json"), ("{\"events\":[{\"id\":\"1\",\"meta_id\":\"e1\",\"date\":\"20260310\"},"
                + "{\"id\":\"2\",\"meta_id\":\"e1\",\"date\":\"20260312\"}],\"counts\":{\"all\":{\"e1\":5}}}").getBytes(StandardCharsets.UTF_8));
        provider.reload();
        flush();

        assertEquals(2, events.size());
        assertEquals(CalendarActionEvent.Action.OPEN_IN_FILTER, events.get(0).getKind());
        assertEquals(CalendarActionEvent.Action.SHOW_DATE, events.get(1).getKind());
        CalendarResponse answer = provider.getState().getCalendarData();
        assertEquals(2, answer.size());
        assertTrue(answer.isComplete());
        assertEquals("20260312", answer.getDates().get(1).getKey());
        assertNull(provider.getState().getMessage());
    }

    @Test
    void theEventsOfATypeWhoseFilterIsOffAreNotSent() throws Exception {
        Files.write(dir.resolve("meta_data.json"), ("{\"event_types\":[{\"id\":\"e1\",\"type\":\"t\",\"group\":\"g\",\"name\":\"E1\",\"fields\":[]}],"
                + "\"filters\":[{\"key\":\"e1\",\"id\":\"boolean\",\"label\":\"E1\",\"value\":true}]}").getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("events.json"), ("{\"events\":[{\"id\":\"1\",\"meta_id\":\"e1\",\"date\":\"20260310\"},"
                + "{\"id\":\"2\",\"meta_id\":\"e2\",\"date\":\"20260312\"}]}").getBytes(StandardCharsets.UTF_8));
        // the meta data's filter values are the calendar's first: its type is shown
        provider.reload();
        flush();
        assertTrue(provider.getState().getFilterData().getBoolean("e1"));
        assertEquals(2, provider.getState().getCalendarData().size());

        // its filter off, the events come again without it; a type without a filter stays
        provider.applyFilterData(new feature.calendars.unified.filters.CalendarFilterData());
        flush();
        assertEquals(1, provider.getState().getCalendarData().size());
        assertEquals("e2", provider.getState().getMessages().iterator().next().getMetaId());
    }

    @Test
    void anAnswerOfDaysSelectsTheChosenDayOnlyWhenItHasEvents() throws Exception {
        CalendarWrapper day = new CalendarWrapper();
        day.set(2026, 2, 12);
        CalendarMessages parsed = CalendarMessages.parse("{\"events\":[{\"id\":\"1\",\"meta_id\":\"e1\",\"date\":\"20260312\"}]}");
        CalendarResponse answer = new feature.calendars.shared.messages.MessageCache(parsed);
        CalendarState state = new CalendarState();
        CalendarState.setSelectedDate(state, day);
        CalendarRequest request = new CalendarRequest(provider, state);

        new CalendarReconnectListener(state, request).onResponse(answer);
        flush();
        assertEquals(CalendarDateMode.SELECTED_DATE, provider.getState().getDateMode());

        CalendarState other = new CalendarState();
        CalendarWrapper empty = new CalendarWrapper();
        empty.set(2026, 2, 13);
        CalendarState.setSelectedDate(other, empty);
        new CalendarReconnectListener(other, request).onResponse(answer);
        flush();
        assertEquals(CalendarDateMode.NONE, provider.getState().getDateMode());
    }

    @Test
    void anAnswerThatHoldsNoneOfItsCountedEventsYetSaysItIsLoading() throws Exception {
        Files.write(dir.resolve("events.json"), "{\"events\":[],\"counts\":{\"all\":{\"e1\":3}}}".getBytes(StandardCharsets.UTF_8));
        provider.reload();
        flush();

        assertTrue(provider.getState().getCalendarData().isPending());
        assertEquals(TagType.LOADING.text(), provider.getState().getMessage());
        assertEquals(CalendarActionEvent.Action.SHOW_DATE, events.get(events.size() - 1).getKind());
    }

    @Test
    void noEventsToLoadShowsTheError() throws Exception {
        provider.reload();
        flush();

        assertEquals(1, events.size());
        assertNotNull(provider.getState().getMessage());
        assertNull(provider.getState().getCalendarData());
    }
}
