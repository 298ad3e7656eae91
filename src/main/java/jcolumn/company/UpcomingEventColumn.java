/*
 * Shows the next upcoming company event from a position's calendar data. Unlike its siblings, it
 * builds its own UpcomingEventSortComparator in getComparator. Its sortValue returns
 * Long.MIN_VALUE for every position without reading any calendar data.
 */
package jcolumn.company;

import java.util.Comparator;

import jclient.CalendarEvents;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.sort.SortSpec;

import jtable.basic.IColumn;

import trader.common.tag.TagType;

public class UpcomingEventColumn extends CompanyCalendarColumn {
    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(final Object o) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    public UpcomingEventColumn() {
        super(740, 1601);
    }

    @Override
    public void init(final ClientApp clientApp, final Layout layout, final int n) {
        super.init(clientApp, layout, this.layoutIndex());
        this.headerText = TagType.UPCOMING_EVENT_HEADER.text();
        this.descriptionText = TagType.UPCOMING_EVENT_DESCRIPTION.text();
    }

    @Override
    public Object getValue(final Position position) {
        final CalendarEvents calendarData = this.getCalendarData(position);
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        // With the key set, missing calendar data gives a null cell instead of a call to
        // getUpcomingEvent.
        if (featureKey != null && calendarData == null) {
            return null;
        }
        final CalendarEvents bd = calendarData;
        return bd.getUpcomingEvent();
    }

    @Override
    public long sortValue(final Position position) {
        return Long.MIN_VALUE;
    }

    /**
     * Uses the same lazy caching as the base method. With the key set, the comparator is built
     * once, on the first call made while the setting is permitted, then stored in the inherited
     * sortComparator field and reused. Before that, null is returned.
     */
    @Override
    public Comparator<Position> getComparator(final SortSpec sortSpec) {
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        Comparator<Position> comparator = this.sortComparator;
        if (featureKey != null) {
            if (comparator == null && this.app().settings().companyCalendar().isPermitted()) {
                this.sortComparator = new UpcomingEventSortComparator(this);
            }
            comparator = this.sortComparator;
        }
        return comparator;
    }
}
