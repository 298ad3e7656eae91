/*
 * Holds the state of the calendar filters as two maps keyed by filter key: plain string values,
 * and selected contracts as QuoteElements. Filter UIs write into it while scraping and read from
 * it while applying. collectFilterMetas turns the stored entries into MetaFilters by finding a
 * MetaField per key, then appends a "limit" and a "limit_region" filter. equals and hashCode both
 * cover the two maps.
 */
package feature.calendars.unified.filters;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.shared.meta.MetaField;
import feature.calendars.shared.meta.MetaFilter;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.CalendarEventUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.Log;
import jutils.MapOfStrings;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

import trader.configuration.data.MapOfQuoteElements;
import trader.configuration.data.QuoteElement;

public class CalendarFilterData implements DontObfuscate {
   /**
    * isDefault tests identity, so a separate empty instance is never treated as DEFAULT.
    */
   public static final CalendarFilterData DEFAULT = new CalendarFilterData();
   private static final String LIMIT_TAG = "limit";
   private static final String LIMIT_REGION_TAG = "limit_region";
   private static final String ZERO_LIMIT = "0";
   private static final String DEFAULT_LIMIT = "250";
   private final MapOfStrings m_data;
   private final MapOfQuoteElements m_quoteElements;

   public CalendarFilterData() {
      this.m_data = new MapOfStrings();
      this.m_quoteElements = new MapOfQuoteElements();
   }

   /**
    * Entries are copied into the fresh maps made by this(), so later puts and removes on either
    * object leave the other unchanged.
    */
   public CalendarFilterData(CalendarFilterData other) {
      this();
      this.m_data.putAll(other.m_data);
      this.m_quoteElements.putAll(other.m_quoteElements);
   }

   public void putValue(String key, String value) {
      this.m_data.put(key, value);
   }

   public String getValue(String key) {
      return this.m_data.get(key);
   }

   public void removeValue(String key) {
      this.m_data.remove(key);
   }

   public void putQuoteElement(String key, QuoteElement element) {
      this.m_quoteElements.put(key, element);
   }

   public Collection<QuoteElement> getQuoteElements() {
      return this.m_quoteElements.values();
   }

   public QuoteElement getQuoteElement(String key) {
      return this.m_quoteElements.get(key);
   }

   /**
    * Unlike removeValue, this drops the key from both maps.
    */
   public void removeEntry(String key) {
      this.m_data.remove(key);
      this.m_quoteElements.remove(key);
   }

   /**
    * Clears the filter's value and contract.
    */
   public void reset(String key) {
      this.removeEntry(key);
   }

   public void setValue(String key, String value) {
      this.putValue(key, value);
   }

   /**
    * Boolean.valueOf is true only for "true" in any letter case; a missing key gives false.
    */
   public boolean getBoolean(String key) {
      return Boolean.valueOf(this.m_data.get(key)).booleanValue();
   }

   public static boolean isDefault(CalendarFilterData data) {
      return data == null || data == DEFAULT;
   }

   public boolean hasEntry(String key) {
      return this.m_data.get(key) != null || this.m_quoteElements.get(key) != null;
   }

   /**
    * String entries are walked over a HashMap copy, so their order follows that copy; keys without
    * a MetaField, or whose values fail Log.isNotEmpty, are skipped. Each contract becomes a filter
    * on its conid as a decimal string, and the limits are appended last. Example: mode WEEK with
    * both flags false adds limit "35" and limit_region "8". With defaultLimit true the limit is
    * "250" but limit_region is still "8", and zeroLimit true gives "0" for both.
    */
   public List<MetaFilter> collectFilterMetas(CalendarMetaProvider metaProvider, CalendarDateMode mode, boolean zeroLimit, boolean defaultLimit) {
      ArrayList filters = new ArrayList();
      Iterator iterator = (new HashMap(this.m_data)).entrySet().iterator();

      MetaField field;
      Map.Entry entry;
      while(iterator.hasNext()) {
         entry = (Map.Entry)iterator.next();
         field = (MetaField)metaProvider.getFields().find((String)entry.getKey());
         if(field != null && Log.isNotEmpty((String)entry.getValue())) {
            filters.add(field.createFilter((String)entry.getValue()));
         }
      }

      MetaField quoteField = null;
      entry = null;
      iterator = this.m_quoteElements.entrySet().iterator();

      while(true) {
         if(!iterator.hasNext()) {
            this.addLimit(metaProvider, mode, zeroLimit, defaultLimit, filters, "limit");
            this.addModeLimit(metaProvider, mode, zeroLimit, filters, "limit_region");
            return filters;
         }

         entry = (Map.Entry)iterator.next();
         quoteField = (MetaField)metaProvider.getFields().find((String)entry.getKey());
         if(quoteField != null && entry != null) {
            filters.add(quoteField.createFilter("" + ((QuoteElement)entry.getValue()).getConid()));
         }
      }
   }

   private void addModeLimit(CalendarMetaProvider metaProvider, CalendarDateMode mode, boolean zeroLimit, List<MetaFilter> filters, String tag) {
      // Never passes defaultLimit, so the region limit falls back to the date mode's value unless
      // zeroLimit is set.
      this.addLimit(metaProvider, mode, zeroLimit, false, filters, tag);
   }

   private void addLimit(CalendarMetaProvider metaProvider, CalendarDateMode mode, boolean zeroLimit, boolean defaultLimit, List<MetaFilter> filters, String tag) {
      // If the provider has no field for the tag, no limit filter is added at all.
      MetaField field = CalendarEventUtils.findMetaField(metaProvider, tag);
      if(field != null) {
         // a zero limit wins over the default limit, which wins over the limit of the date mode
         if(zeroLimit) {
            filters.add(field.createFilter("0"));
         } else if(defaultLimit) {
            filters.add(field.createFilter("250"));
         } else {
            filters.add(field.createFilter(CalendarFilterData.EventLimit.findEventLimit(tag, mode)));
         }
      }

   }

   @Override
   public int hashCode() {
      // Hashes the same two maps that equals compares.
      return Log.hash(new MapOfXmlables[]{this.m_data, this.m_quoteElements});
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(this.getClass() != other.getClass()) {
         return false;
      } else {
         CalendarFilterData data = (CalendarFilterData)other;
         if(!Log.areEqual((Object)this.m_data, (Object)data.m_data)) {
            return false;
         } else {
            return Log.areEqual((Object)this.m_quoteElements, (Object)data.m_quoteElements);
         }
      }
   }

   /**
    * Per-view limits for each tag and date mode; in both tags the values shrink from the day view
    * to the month view.
    */
   public static enum EventLimit {
      LIMIT_PER_DAY_VIEW("250", "limit", CalendarDateMode.DAY),
      LIMIT_PER_WEEK_VIEW("35", "limit", CalendarDateMode.WEEK),
      LIMIT_PER_MONTH_VIEW("8", "limit", CalendarDateMode.MONTH),
      REGION_LIMIT_PER_DAY_VIEW("50", "limit_region", CalendarDateMode.DAY),
      REGION_LIMIT_PER_WEEK_VIEW("8", "limit_region", CalendarDateMode.WEEK),
      REGION_LIMIT_PER_MONTH_VIEW("2", "limit_region", CalendarDateMode.MONTH);

      private final String m_limit;
      private final String m_tag;
      private final CalendarDateMode m_dateMode;

      public String limit() {
         return this.m_limit;
      }

      public String tag() {
         return this.m_tag;
      }

      public CalendarDateMode dateMode() {
         return this.m_dateMode;
      }

      private EventLimit(String limit, String tag, CalendarDateMode dateMode) {
         this.m_limit = limit;
         this.m_tag = tag;
         this.m_dateMode = dateMode;
      }

      /**
       * Returns the first constant matching both tag and mode, or Log.EMPTY when none does; for
       * example ("limit_region", MONTH) gives "2".
       */
      public static String findEventLimit(String tag, CalendarDateMode mode) {
         String result = Log.EMPTY;
         CalendarFilterData.EventLimit[] limits = values();
         int length = limits.length;

         for(int index = 0; index < length; ++index) {
            CalendarFilterData.EventLimit limit = limits[index];
            if(limit.tag().equals(tag) && limit.dateMode().equals(mode)) {
               result = limit.limit();
               break;
            }
         }

         return result;
      }
   }
}
