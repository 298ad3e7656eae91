package com.ib.jolt.ref.time;

import com.ib.jolt.util.DontObfuscate;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import jutils.CalendarWrapper;

/**
 * A date on which something expires or is paid (an option's expiry, a dividend's ex or pay date),
 * held as the start of its day in its time zone. Its text form is yyyyMMdd.
 */
@DontObfuscate
public class Expiry implements Comparable<Expiry>, Serializable {

   private static final long serialVersionUID = 1L;

   /** The format of serialize and toYYYYMMDD, and the one read when no other is given. */
   public static final String DEFAULT_FORMAT = "yyyyMMdd";

   private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
   private static final double DAYS_PER_YEAR = 365.0;

   private final GregorianCalendar cal;

   // ==================================================================================================================

   /**
    * @param text   a date as yyyyMMdd
    */
   public Expiry(String text) throws ParseException {
      this(text, null);
   }

   /**
    * @param text     a date
    * @param format   the SimpleDateFormat pattern of text; null for yyyyMMdd
    */
   public Expiry(String text, String format) throws ParseException {
      SimpleDateFormat parser = new SimpleDateFormat(format == null ? DEFAULT_FORMAT : format);
      parser.setLenient(false);
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(parser.parse(text.trim()));
      this.cal = startOfDay(c.getTimeInMillis(), c.getTimeZone());
   }

   public Expiry(GregorianCalendar calendar) {
      this(calendar.getTimeInMillis(), calendar.getTimeZone());
   }

   public Expiry(CalendarWrapper calendar) {
      this((GregorianCalendar)calendar);
   }

   public Expiry(long millis) {
      this(millis, TimeZone.getDefault());
   }

   public Expiry(long millis, TimeZone zone) {
      this.cal = startOfDay(millis, zone);
   }

   private static GregorianCalendar startOfDay(long millis, TimeZone zone) {
      GregorianCalendar c = new GregorianCalendar(zone);
      c.setTimeInMillis(millis);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      return c;
   }

   // ==================================================================================================================

   /**
    * @return   a copy of the day's calendar (start of the day)
    */
   public GregorianCalendar cal() {
      return (GregorianCalendar)cal.clone();
   }

   public TimeZone getTimeZone() {
      return cal.getTimeZone();
   }

   public boolean before(Expiry other) {
      return compareTo(other) < 0;
   }

   public boolean after(Expiry other) {
      return compareTo(other) > 0;
   }

   /**
    * @return   true if this day comes after the day of 'when' (read in this expiry's time zone)
    */
   public boolean isDayAfter(GregorianCalendar when) {
      return cal.getTimeInMillis() > startOfDay(when.getTimeInMillis(), cal.getTimeZone()).getTimeInMillis();
   }

   public String toYYYYMMDD() {
      SimpleDateFormat f = new SimpleDateFormat(DEFAULT_FORMAT);
      f.setTimeZone(cal.getTimeZone());
      return f.format(cal.getTime());
   }

   /**
    * @return   the text that new Expiry(text, null) reads back
    */
   public String serialize() {
      return toYYYYMMDD();
   }

   // ==================================================================================================================

   /**
    * @return   whole days from one time to the other, rounded; negative if 'to' comes first
    */
   public static long getDaysTillExpiry(long from, long to) {
      return Math.round((to - from) / (double)MILLIS_PER_DAY);
   }

   public static long getDaysTillExpiry(GregorianCalendar from, GregorianCalendar to) {
      return getDaysTillExpiry(from.getTimeInMillis(), to.getTimeInMillis());
   }

   /**
    * @return   the whole days from one date to the other, in years of 365 days
    */
   public static double getYearsTillExpiryWithIntegerDays(Expiry from, Expiry to) {
      return getDaysTillExpiry(from.cal.getTimeInMillis(), to.cal.getTimeInMillis()) / DAYS_PER_YEAR;
   }

   /**
    * @return   the time from 'now' to the start of the expiry day, days and their fractions, in years of 365 days
    */
   public static double getYearsTillExpiryWithFractionDays(GregorianCalendar now, Expiry expiry) {
      return (expiry.cal.getTimeInMillis() - now.getTimeInMillis()) / (double)MILLIS_PER_DAY / DAYS_PER_YEAR;
   }

   // ==================================================================================================================

   @Override
   public int compareTo(Expiry other) {
      return Long.compare(cal.getTimeInMillis(), other.cal.getTimeInMillis());
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Expiry && ((Expiry)other).cal.getTimeInMillis() == cal.getTimeInMillis();
   }

   @Override
   public int hashCode() {
      return Long.hashCode(cal.getTimeInMillis());
   }

   @Override
   public String toString() {
      return toYYYYMMDD();
   }
}
