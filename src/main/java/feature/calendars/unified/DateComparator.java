/*
 * Orders calendar events by the date of their message timing, earliest first.
 */
package feature.calendars.unified;

import java.util.Comparator;

import jutils.CalendarWrapper;

final class DateComparator implements Comparator<CalendarEvent> {
	
	@Override
   public int compare(final CalendarEvent s1, final CalendarEvent s2) {
		int[] A = CalendarState.guard();
	   final CalendarWrapper date1 = s1.getMessage().getTiming().getDate();
      final CalendarWrapper date2 = s2.getMessage().getTiming().getDate();
      boolean afterDate2 = false;
      boolean beforeDate2 = false;
      if(A == null) {
         // A later date gives 1 and an earlier one -1; dates where neither after nor before holds,
         // such as the same instant, compare as 0.
         afterDate2 = date1.after(date2);
         if(A == null) {
            if(afterDate2) {
               return 1;
            }
            else {
               beforeDate2 = date1.before(date2);   
               if(A == null) {
                  if(beforeDate2) {
                     return -1;
                     
                  }
               }
            }
         }
      }
      return 0;
	}

}
