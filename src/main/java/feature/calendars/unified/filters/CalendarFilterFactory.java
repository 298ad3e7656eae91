package feature.calendars.unified.filters;

import feature.calendars.shared.meta.CalendarMetaFilter;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.UnifiedCalendarContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter views of a calendar from the filters of its meta data.
 */
public final class CalendarFilterFactory {

   private CalendarFilterFactory() {
   }

   /**
    * The criteria panel of all the meta data's filters, showing the content's filter data; the
    * empty panel while there is no meta data.
    */
   public static CalendarFilterBase create(CalendarMetaProvider metaProvider, CalendarFilterListener listener, UnifiedCalendarContent content) {
      if(metaProvider == null) {
         return CalendarFilterBase.EMPTY;
      }
      List<CalendarFilter> filters = new ArrayList<CalendarFilter>();
      for(CalendarMetaFilter<?> meta : metaProvider.getFilters()) {
         filters.add(new CalendarFilter(meta, listener));
      }
      CalendarFilterBase base = new CalendarFilterBase(new CalendarFilterListUI(filters));
      base.setFilterData(content.getFilterData());
      return base;
   }

   /**
    * The view of one filter by its kind.
    */
   public static CalendarFilterUI create(CalendarFilter filter) {
      switch(CalendarFilterType.findById(filter.getMeta().getId())) {
      case BOOLEAN:
      case BOOLEAN_PARENT:
      case BOOLEAN_CONIDS:
         return new CalendarFilterBooleanUI(filter);
      case COMBO:
         return new CalendarFilterComboUI(filter);
      case CONTRACT:
         return new CalendarFilterContractUI(filter);
      default:
         return new CalendarFilterNullUI();
      }
   }
}
