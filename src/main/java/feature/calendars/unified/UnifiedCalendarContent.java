package feature.calendars.unified;

import feature.calendars.unified.filters.CalendarFilterData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.AbstractContent;
import belvalio.ExtendedConfiguration;

import jutils.CalendarWrapper;

/**
 * What a unified calendar is filtered to: the day it shows, today when it is made, and the
 * date mode and filter data it was last shown with.
 */
public class UnifiedCalendarContent {

    private CalendarWrapper date = CalendarWrapper.now();

    private CalendarDateMode dateMode = CalendarDateMode.NONE;
    private CalendarFilterData filterData = CalendarFilterData.DEFAULT;
    private final UnifiedCalendarType calendarType = UnifiedCalendarType.EARNINGS;

    /** Whether each group of the day view is expanded, "true" or "false" by the group's index. */
    private final Map<String, String> expandedStates = new HashMap<String, String>();

    private final List<Runnable> viewListeners = new CopyOnWriteArrayList<Runnable>();

    private final ViewMode viewMode = ViewMode.FULL;

    /** The content whose settings keep the calendar's layout: its tile's content. */
    private AbstractContent owner;

    public CalendarWrapper getDate() {
        return date;
    }

    /** The day chosen last, which the view and its header show. */
    public void setDate(final CalendarWrapper date) {
        this.date = date;
    }

    public CalendarDateMode getDateMode() {
        return dateMode;
    }

    public void setDateMode(final CalendarDateMode dateMode) {
        this.dateMode = dateMode;
    }

    public CalendarFilterData getFilterData() {
        return filterData;
    }

    public void setFilterData(final CalendarFilterData filterData) {
        this.filterData = filterData;
    }

    public UnifiedCalendarType getCalendarType() {
        return calendarType;
    }

    /** The settings of the calendar shown: this content. */
    public UnifiedCalendarContent getCalendarSettings() {
        return this;
    }

    /** The key the calendar's event counts stand under: the tag of its calendar type. */
    public String getKey() {
        return calendarType.tag();
    }

    public Map<String, String> getExpandedStates() {
        return expandedStates;
    }

    /** Adds a view to be refreshed once the calendar's panels are rebuilt. */
    public void addViewListener(final Runnable listener) {
        viewListeners.add(listener);
    }

    /** Refreshes the views of the calendar. */
    public void refreshView() {
        for (final Runnable listener : viewListeners) {
            listener.run();
        }
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    void setOwner(final AbstractContent owner) {
        this.owner = owner;
    }

    /** The layout settings stored under the key, or null when none are. */
    public ExtendedConfiguration getConfiguration(final String key) {
        return owner == null ? null : owner.getExtendedConfiguration(key);
    }

    /** Forgets the groups' expanded states, so the reloaded calendar shows them as new. */
    public void resetCache() {
        expandedStates.clear();
    }

    /** How much the calendar shows: all of its panels, or the compact view without the filters. */
    public enum ViewMode {
        FULL,
        COMPACT
    }

    /**
     * The calendar types a unified calendar can show, each with the tag its event types carry in
     * the meta data.
     */
    public enum UnifiedCalendarType {
        EARNINGS("corp_earnings");

        private final String tag;

        UnifiedCalendarType(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }
}
