package feature.calendars.unified.ui.view;

import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.ui.CalendarEventPanel;
import feature.date.ReportListener;
import feature.calendars.shared.messages.CalendarMessage;
import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.messages.MessageCache;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarEventUtils;

import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

import jclient.Instrument2;

import veldaren.layout.HeaderContentLayout;
import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarPanel;

import jutils.CalendarWrapper;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * A single day cell of the calendar grid: a day label above the list of that day's events.
 */
class CalendarDayPanel extends JPanel {

    private final JLabel dayLabel = new JLabel();
    private final JPanel labelPanel =  ComponentFactory.createPanel(0, 0, 2, new Component[]{dayLabel});

    final DayEventsPanel eventsPanel;

    CalendarWrapper date;

    CalendarDayPanel(AtomicReference<SidecarPanel> sidePanel) {
        labelPanel.setBorder(ComponentFactory.createBorder(this.getFont(), 0.3f));
        labelPanel.setOpaque(false);
        this.eventsPanel = new DayEventsPanelContent(this, sidePanel);
        eventsPanel.setOpaque(false);
        labelPanel.addMouseListener(new DayClickListener(this));
        setLayout(new HeaderContentLayout(Arrays.asList(labelPanel), Arrays.asList(eventsPanel)));
        setOpaque(true);
        add(labelPanel);
        add(eventsPanel);
    }
    /**
     * With a non-zero default offset: does nothing outside a calendar event panel, otherwise
     * moves the navigator to this day before switching to DAY mode. With offset 0, only the mode is
     * switched, and a calendar event panel ancestor is required.
     */
    void openDayView() {
        CalendarEventPanel panel = (CalendarEventPanel) SwingUtilities.getAncestorOfClass(CalendarEventPanel.class, this);
        int defaultOffset = ViewBase.getDefaultOffset();
        if (defaultOffset != 0) {
            if (panel == null) {
                return;
            }
            panel.getCalendarContext().getDataProvider().setDate(this.date);
        }
        panel.getCalendarContext().getDataProvider().setDateMode(CalendarDateMode.DAY);
    }

    /**
     * In layout mode 0, returns quietly when there is no calendar event panel ancestor; other
     * modes require one.
     */
    void openDateView() {
        CalendarEventPanel panel = (CalendarEventPanel) SwingUtilities.getAncestorOfClass(CalendarEventPanel.class, this);
        int layoutMode = ViewBase.getLayoutMode();
        if (layoutMode == 0 && panel == null) {
            return;
        }
        panel.getCalendarContext().getDataProvider().setDate(this.date);

    }
    void update(boolean firstDay, boolean lastDay, boolean currentMonth, CalendarWrapper date) {
        int layoutMode = ViewBase.getLayoutMode();

        this.date = date.copy();

        // Calendar.MONTH is zero-based (0 is January) and is used directly as the index into
        // SHORT_MONTH_NAMES.
        int day = date.get(Calendar.DATE);
        int month = date.get(Calendar.MONTH);
        // Only the first cell in mode 0 gets the month prefix, for example month 2 and day 1 give
        // SHORT_MONTH_NAMES[2] + " 1".
        if (layoutMode == 0 && firstDay) {
            dayLabel.setText(ReportListener.SHORT_MONTH_NAMES[month] + " " + Integer.toString(day));
        } else {
            dayLabel.setText(Integer.toString(day));
        }

        boolean isDayOfMonth = matchesDate(this.date.copy());
        boolean isWithinMonth = currentMonth & isDayOfMonth;
        dayLabel.setForeground(isWithinMonth ? ThemeColors.getColor("MosaicUIColors.foreground") : ThemeColors.getColor("MosaicUIColors.calendar.inactiveDay.foreground"));
        // Compares the year first, then the month number.
        CalendarWrapper now = CalendarWrapper.now();
        boolean isFutureMonth = now.get(Calendar.YEAR) < date.get(Calendar.YEAR)
                || (now.get(Calendar.YEAR) == date.get(Calendar.YEAR) && now.get(Calendar.MONTH) < month);
        // In mode 0, the tooltip is set only for days that are outside the month, not in a later
        // month and not matching; in other modes it is set for any day outside the month. Other
        // days have it cleared.
        if (layoutMode == 0 ? !isWithinMonth && !isFutureMonth && !isDayOfMonth : !isWithinMonth) {
            dayLabel.setToolTipText(TagType.INACTIVE_DAY.getText());
        } else {
            dayLabel.setToolTipText(null);
        }
        this.setBackground(ThemeColors.getColor(lastDay ? "MosaicUIColors.calendar.cellActive.background" : "MosaicUIColors.background"));
        // In mode 0, only the lastDay cell is marked active and selected; in other modes, every
        // cell is selected.
        if (layoutMode == 0) {
            eventsPanel.setActive(lastDay);
            if (!lastDay) {
                eventsPanel.setSelected(false);
                return;
            }
        }

        eventsPanel.setSelected(true);
    }

    /**
     * The given date is first aligned to the current month, then compared by day.
     */
    boolean matchesDate(CalendarWrapper date) {
        return this.date.isSameDate(CalendarEventUtils.alignToCurrentMonth(date));
    }

    /**
     * Rebuilds the event list of this day from the given message and applies the day border.
     */
    void updateEvents(CalendarMessage msg, CalendarMetaProvider provider, Map<Integer,Instrument2> contract,
                              Map<Integer,Instrument2> contractIds) {

        // DayMessageFilter keeps only messages dated on this cell's day.
        List eventList = CalendarEventUtils.buildCalendarEvents(provider, msg, contract, contractIds, new DayMessageFilter(this));
        int layoutMode = ViewBase.getLayoutMode();
        CalendarEventUtils.sortEventsByDate(eventList);

        // A null msg keeps the current events. If values-by-date exist but none are stored under
        // this date's key, the list stays emptied.
        if (layoutMode == 0) {
            if (msg != null) {
                eventsPanel.removeAll();

                if (msg.getValuesByDate() != null) {
                    Map priceMap = (Map) msg.getValuesByDate().get(this.date.getKey());
                    if (priceMap != null) {
                        eventsPanel.setEvents(eventList, provider, CalendarEventUtils.sumValues(priceMap));
                    }
                } else {
                    eventsPanel.setEvents(eventList, provider);
                }
            }

            // The border comes from a client property on this panel and is applied only when it is
            // an AbstractBorder.
            Object border = this.getClientProperty("day_panel_border_key");
            if (border instanceof AbstractBorder) {
                this.setBorder((AbstractBorder) border);
            }
        }
    }

    /** Shows the cell's events among the given messages; null keeps the events shown. */
    static void updateDay(CalendarDayPanel cell, CalendarMessages messages, CalendarMetaProvider provider, Map<Integer, Instrument2> contracts, Map<Integer, Instrument2> contractIds) {
        CalendarMessage msg = messages == null || messages instanceof CalendarMessage ? (CalendarMessage) messages : new MessageCache(messages);
        cell.updateEvents(msg, provider, contracts, contractIds);
    }

    public void applyFont(Font font) {
        dayLabel.setFont(font);
        eventsPanel.setEventFont(font);
    }
}
