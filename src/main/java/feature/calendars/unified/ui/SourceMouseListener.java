package feature.calendars.unified.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A click on a day's source bar, or on one of its squares, chooses the day like its button.
 */
class SourceMouseListener extends MouseAdapter {
    final EventSourceBar bar;
    final CalendarPanel calendarPanel;
    final JButton dateButton;

    SourceMouseListener(EventSourceBar bar, CalendarPanel calendarPanel, JButton dateButton) {
        this.bar = bar;
        this.calendarPanel = calendarPanel;
        this.dateButton = dateButton;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        dateButton.doClick();
    }
}
