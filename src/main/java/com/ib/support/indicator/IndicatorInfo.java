package com.ib.support.indicator;

import java.util.TimeZone;

/**
 * Describes the data an indicator series is drawn from: the time zone its bars are stamped in.
 * Price series that no data source describes share the default, in the local time zone.
 */
public class IndicatorInfo {

   private static final IndicatorInfo DEFAULT = new IndicatorInfo(TimeZone.getDefault());

   private final TimeZone timeZone;

   public IndicatorInfo(TimeZone timeZone) {
      this.timeZone = timeZone;
   }

   public static IndicatorInfo getDefault() {
      return DEFAULT;
   }

   public TimeZone getTimeZone() {
      return timeZone;
   }
}
