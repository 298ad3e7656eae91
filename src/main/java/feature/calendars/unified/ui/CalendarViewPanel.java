package feature.calendars.unified.ui;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarActionEvent;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarState;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

import jutils.Log;

/**
 * The right side of a calendar tile: the header with the date-mode buttons above the events of the
 * chosen dates. It follows the states of the calendar's data provider until destroyed.
 */
public class CalendarViewPanel extends JPanel implements WintabListener {

    private final CalendarContext calendarContext;
    private final CalendarFilterContainer filterContainer;
    private final CalendarHeaderPanel headerPanel;
    private final CalendarEventPanel bodyPanel;
    private CalendarMetaProvider metaProvider;

    public CalendarViewPanel(CalendarContext calendarContext, CalendarFilterContainer filterContainer) {
        super(new BorderLayout());
        this.calendarContext = calendarContext;
        this.filterContainer = filterContainer;
        this.headerPanel = new CalendarHeaderPanel(calendarContext, filterContainer);
        this.bodyPanel = new CalendarEventPanel(calendarContext);
        setOpaque(false);
        add(headerPanel, BorderLayout.NORTH);
        add(bodyPanel, BorderLayout.CENTER);
        calendarContext.getDataProvider().addListener(this);
    }

    @Override
    public void onEvent(WintabEvent event) {
        Log.invokeLater(() -> handleAction(event));
    }

    private void handleAction(WintabEvent event) {
        if (!(event instanceof CalendarActionEvent)) {
            return;
        }
        CalendarState state = ((CalendarActionEvent) event).getState();
        if (state.getMetaProvider() != metaProvider) {
            // new meta data may bring or take away the search filter
            metaProvider = state.getMetaProvider();
            headerPanel.refreshFilterPanel(metaProvider);
        }
        if (state.getSelectedDate() != null) {
            // the day chosen is the settings' day, which the header's date label shows
            calendarContext.getContent().setDate(state.getSelectedDate());
            bodyPanel.updateCalendarTime(state.getSelectedDate());
        }
        CalendarDateMode mode = state.getDateMode();
        if (mode == CalendarDateMode.DAY || mode == CalendarDateMode.WEEK || mode == CalendarDateMode.MONTH) {
            bodyPanel.setDateMode(mode);
        } else {
            bodyPanel.resetLayout();
        }
        headerPanel.updateFromState(state);
        headerPanel.refreshFilter();
        revalidate();
        repaint();
    }

    /** Shows or hides the filters beside the view. */
    public void setFilterVisible(boolean visible) {
        filterContainer.setVisible(visible);
        revalidate();
    }

    /** Writes the date mode and the filter data shown back to the calendar's settings. */
    public void storeSettings() {
        CalendarState state = calendarContext.getDataProvider().getState();
        calendarContext.getContent().setDateMode(state.getDateMode());
        calendarContext.getContent().setFilterData(state.getFilterData());
    }

    public void applyFont(Font font) {
        headerPanel.applyFont(font);
        bodyPanel.applyFont(font);
    }

    public void destroy() {
        calendarContext.getDataProvider().removeListener(this);
        filterContainer.destroy();
    }
}
