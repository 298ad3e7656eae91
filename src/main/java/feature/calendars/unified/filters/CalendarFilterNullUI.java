/*
 * A do-nothing filter UI: it builds no components, stores and restores no data, ignores fonts and
 * predicates, reports no selected value and matches no other filter.
 */
package feature.calendars.unified.filters;

import java.awt.Font;
import java.util.function.Predicate;

final class CalendarFilterNullUI extends CalendarFilterUI {
   @Override
   protected boolean isValueSelected() {
      return false;
   }

   @Override
   protected void setValueSelected(boolean selected) {
   }

   @Override
   public void scrapeData(CalendarFilterData data) {
   }

   @Override
   public void applyData(CalendarFilterData data) {
   }

   @Override
   protected void buildLayout() {
   }

   @Override
   public void applyFont(Font font) {
   }

   @Override
   public void applyFilter(Predicate<CalendarFilterUI> predicate) {
   }

   @Override
   protected boolean matches(CalendarFilterUI other) {
      return false;
   }
}
