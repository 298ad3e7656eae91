/*
 * Orders calendar events by ascending priority and breaks ties by contract symbol in natural
 * string order.
 */
package feature.calendars.unified;

import java.util.Comparator;

import jclient.Instrument2;

import jutils.Log;

final class PriorityComparator implements Comparator<CalendarEvent> {
	
	@Override
   public int compare(final CalendarEvent s1, final CalendarEvent s2) {
		int[] A = CalendarState.guard();
	   final int priority1 = s1.getPriority();
	   final int priority2 = s2.getPriority();
      
		final Instrument2 instrument1 = s1.getContract();
      final Instrument2 instrument2 = s2.getContract();
      
      if(A == null) {
         if(priority1 != priority2) {
            return new Integer(priority1).compareTo(Integer.valueOf(priority2));
         }
         // Equal priorities fall back to the symbols, each passed through Log.nonNull first; for
         // example "ABC" sorts before "XYZ".
         return Log.nonNull(instrument1.getSymbol()).compareTo(Log.nonNull(instrument2.getSymbol()));
      }
		return priority1;
	}

}
