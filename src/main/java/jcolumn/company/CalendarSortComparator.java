package jcolumn.company;

import java.util.Comparator;

import jclient.Position;

/**
 * Orders rows by the time of their calendar event, earliest first.
 */
class CalendarSortComparator implements Comparator<Position> {

    final CompanyCalendarColumn column;

    CalendarSortComparator(CompanyCalendarColumn column) {
        this.column = column;
    }

    @Override
    public int compare(Position a, Position b) {
        return Long.compare(column.sortValue(a), column.sortValue(b));
    }
}
