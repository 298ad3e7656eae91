package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarState;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import veldaren.plaf.ThemeColors;

import jutils.CalendarWrapper;

/**
 * The month calendar above the filters: a button a day, with the squares of the event sources that
 * have events on that day; choosing a day shows it in the calendar.
 */
public class CalendarPanel extends JPanel {

    private static final int DAYS = 42;

    final CalendarFilterContainer container;

    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JButton previousButton = new JButton("<");
    private final JButton nextButton = new JButton(">");
    private final JPanel daysPanel = new JPanel(new GridLayout(0, 7));
    private final List<EventSourceBar> bars = new ArrayList<>();
    private final List<JButton> dayButtons = new ArrayList<>();

    /** A day of the month shown. */
    private CalendarWrapper month = CalendarWrapper.now();
    private CalendarWrapper selectedDate;
    private CalendarState state = CalendarState.EMPTY;

    public CalendarPanel(CalendarFilterContainer container) {
        super(new BorderLayout());
        this.container = container;
    }

    /** Builds the month header and the day buttons. */
    public void initialize() {
        previousButton.addActionListener(e -> shiftMonth(-1));
        nextButton.addActionListener(e -> shiftMonth(1));
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.add(previousButton, BorderLayout.WEST);
        header.add(monthLabel, BorderLayout.CENTER);
        header.add(nextButton, BorderLayout.EAST);
        daysPanel.setOpaque(false);
        for (int i = 0; i < DAYS; i++) {
            JButton button = new JButton();
            button.setBorderPainted(false);
            button.setContentAreaFilled(false);
            button.addActionListener(e -> chooseDay((CalendarWrapper) button.getClientProperty("BUTTON_DATE")));
            EventSourceBar bar = new EventSourceBar(this, button);
            bar.setOpaque(false);
            dayButtons.add(button);
            bars.add(bar);
            daysPanel.add(bar);
        }
        add(header, BorderLayout.NORTH);
        add(daysPanel, BorderLayout.CENTER);
        refresh();
    }

    /** Shows the month of the date, with the date chosen. */
    public void setDate(CalendarWrapper date) {
        selectedDate = date.copy();
        month = date.copy();
        refresh();
    }

    /** Shows the event sources of the state's events. */
    public void setState(CalendarState state) {
        this.state = state;
        updateSources();
    }

    public void applyFont(Font font) {
        setFont(font);
        monthLabel.setFont(font);
        previousButton.setFont(font);
        nextButton.setFont(font);
        for (int i = 0; i < bars.size(); i++) {
            dayButtons.get(i).setFont(font);
            bars.get(i).applyFont(font);
        }
        revalidate();
    }

    private void chooseDay(CalendarWrapper day) {
        selectedDate = day.copy();
        if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            month = day.copy();
        }
        refresh();
        container.updateTime(day.copy());
    }

    private void shiftMonth(int months) {
        month.add(Calendar.MONTH, months);
        refresh();
    }

    /** Puts the days of the shown month's grid, from the Sunday before its first day, on the buttons. */
    private void refresh() {
        monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
        CalendarWrapper day = month.copy();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.addDays(Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (JButton button : dayButtons) {
            CalendarWrapper buttonDate = day.copy();
            button.putClientProperty("BUTTON_DATE", buttonDate);
            button.setText(Integer.toString(buttonDate.get(Calendar.DAY_OF_MONTH)));
            boolean inMonth = buttonDate.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            boolean selected = selectedDate != null && selectedDate.isSameDay(buttonDate);
            button.setForeground(ThemeColors.getColor(inMonth ? "MosaicUIColors.foreground" : "MosaicUIColors.calendar.inactiveDay.foreground"));
            button.setOpaque(selected);
            button.setBackground(ThemeColors.getColor("MosaicUIColors.calendar.cellActive.background"));
            day.addDays(1);
        }
        updateSources();
        repaint();
    }

    private void updateSources() {
        // the sources' tooltips come from the meta data, so nothing shows before it is loaded
        if (state.getMetaProvider() == null) {
            return;
        }
        for (EventSourceBar bar : bars) {
            bar.updateVisibility(state);
        }
    }
}
