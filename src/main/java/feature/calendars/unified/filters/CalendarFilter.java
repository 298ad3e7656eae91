package feature.calendars.unified.filters;

import feature.calendars.shared.meta.CalendarMetaFilter;

/**
 * A filter of the calendar as its UI shows it: the meta data's filter and the listener its changes
 * go to.
 */
public class CalendarFilter {
   private final CalendarMetaFilter<?> meta;
   private final CalendarFilterListener listener;

   public CalendarFilter(CalendarMetaFilter<?> meta, CalendarFilterListener listener) {
      this.meta = meta;
      this.listener = listener;
   }

   public CalendarMetaFilter<?> getMeta() {
      return this.meta;
   }

   public CalendarFilterListener getListener() {
      return this.listener;
   }

   public String getKey() {
      return this.meta.getKey();
   }

   public String getLabel() {
      return this.meta.label();
   }

   /**
    * @return the choices of a list filter, or null for a filter that has none
    */
   public String[] getOptions() {
      Object value = this.meta.value();
      return value instanceof String[] ? (String[])value : null;
   }
}
