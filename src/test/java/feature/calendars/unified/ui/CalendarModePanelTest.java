package feature.calendars.unified.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.calendars.unified.CalendarActionEvent;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarState;
import feature.font.FontType;

import veldaren.plaf.buttons.SelectableButton;

class CalendarModePanelTest {

    @Test
    void aModeButtonSwitchesTheCalendarAndTellsItsListeners() {
        CalendarDataProvider provider = new CalendarDataProvider();
        List<CalendarActionEvent> events = new ArrayList<CalendarActionEvent>();
        provider.addListener(event -> events.add((CalendarActionEvent) event));
        CalendarModePanel panel = new CalendarModePanel(provider, FontType.GLOBAL);
        SelectableButton day = (SelectableButton) panel.getComponent(0);
        SelectableButton week = (SelectableButton) panel.getComponent(1);

        week.doClick();

        assertEquals(CalendarDateMode.WEEK, provider.getState().getDateMode());
        assertTrue(week.isSelected());
        assertFalse(day.isSelected());
        assertEquals(1, events.size());
        assertSame(CalendarActionEvent.Action.SHOW_DATE, events.get(0).getKind());
        assertSame(provider.getState(), events.get(0).getState());
        // The state handed out before stays as it was.
        assertNotSame(CalendarState.DEFAULT, provider.getState());
        assertEquals(CalendarDateMode.NONE, CalendarState.DEFAULT.getDateMode());

        day.doClick();

        assertEquals(CalendarDateMode.DAY, provider.getState().getDateMode());
        assertTrue(day.isSelected());
        assertFalse(week.isSelected());
        assertEquals(CalendarDateMode.WEEK, events.get(0).getState().getDateMode());
    }
}
