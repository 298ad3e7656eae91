package optionmodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jutils.CalendarWrapper;

/**
 * An expiry date (or any contract date such as a dividend's ex or payment date), held as the
 * start of its day. Text forms are yyyyMMdd.
 *
 * The static switches below choose between the normal and the alternative paths of the pricing
 * code that reads them; each holds its normal value unless set.
 */
public class Expiry implements Comparable<Expiry> {

   /** Later than any real expiry: the start value when looking for the earliest one. */
   public static final Expiry LATEST = new Expiry(CalendarWrapper.parse("99991231"));

   private static volatile int guard = 1;
   private static volatile int mode;
   private static volatile int secondaryMode = 1;
   private static volatile int primaryState;
   private static volatile int secondaryState = 1;
   private static volatile int pathFlag;
   private static volatile int runFlag = 1;
   private static volatile int skipFlag;

   private final CalendarWrapper calendar;

   /**
    * @param text yyyyMMdd
    * @throws ParseException when the text is no such date
    */
   public Expiry(String text) throws ParseException {
      final SimpleDateFormat format = new SimpleDateFormat(CalendarWrapper.DATE_FORMAT);
      format.setLenient(false);
      calendar = new CalendarWrapper(format.parse(text.trim()));
   }

   public Expiry(CalendarWrapper calendar) {
      this.calendar = calendar.atStartOfDay();
   }

   /**
    * @return the expiry of the yyyyMMdd text
    * @throws ParseException when the text is no such date
    */
   public static Expiry parse(String text) throws ParseException {
      return new Expiry(text);
   }

   /** @return the expiry of the yyyyMMdd text, or null when the text is no date */
   public static Expiry create(String text) {
      if (jutils.Log.isBlank(text)) {
         return null;
      }
      try {
         return new Expiry(text);
      } catch (ParseException e) {
         jutils.Log.warn("bad expiry: " + text);
         return null;
      }
   }

   public CalendarWrapper getCalendar() {
      return calendar;
   }

   public Calendar toCalendar() {
      return (Calendar) calendar.clone();
   }

   public Date getDate() {
      return calendar.getTime();
   }

   /** @return whole days from today to the expiry, negative once it has passed */
   public int daysToExpiry() {
      final long diff = calendar.getTimeInMillis() - CalendarWrapper.today().getTimeInMillis();
      return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
   }

   public boolean isAfter(Calendar other) {
      return calendar.getTimeInMillis() > other.getTimeInMillis();
   }

   /** @return yyyyMMdd */
   public String format() {
      return format(CalendarWrapper.DATE_FORMAT);
   }

   public String format(String pattern) {
      return new SimpleDateFormat(pattern).format(calendar.getTime());
   }

   public String toDateString() {
      return format();
   }

   @Override
   public int compareTo(Expiry other) {
      return Long.compare(calendar.getTimeInMillis(), other.calendar.getTimeInMillis());
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof Expiry && compareTo((Expiry) o) == 0;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(calendar.getTimeInMillis());
   }

   @Override
   public String toString() {
      return format();
   }

   /** Non-zero on the normal path: registrations are checked against their key and account. */
   public static int guardFlag() {
      return guard;
   }

   public static void setGuardFlag(int value) {
      guard = value;
   }

   /** Zero on the normal path: theta and time value of a non-option are zero. */
   public static int mode() {
      return mode;
   }

   public static void setMode(int value) {
      mode = value;
   }

   /** Non-zero on the normal path: delta, gamma and vega of a non-option are fixed. */
   public static int secondaryMode() {
      return secondaryMode;
   }

   public static void setSecondaryMode(int value) {
      secondaryMode = value;
   }

   /** Zero on the normal path: values of a missing or invalid model read as unset. */
   public static int primaryState() {
      return primaryState;
   }

   public static void setPrimaryState(int value) {
      primaryState = value;
   }

   /** Non-zero on the normal path: the getters built on it guard against a missing model. */
   public static int secondaryState() {
      return secondaryState;
   }

   public static void setSecondaryState(int value) {
      secondaryState = value;
   }

   /** Zero on the normal path: a data type mask tests for any of its bits. */
   public static int pathFlag() {
      return pathFlag;
   }

   public static void setPathFlag(int value) {
      pathFlag = value;
   }

   /** Non-zero on the normal path: the closest of several expiries is looked for. */
   public static int runFlag() {
      return runFlag;
   }

   public static void setRunFlag(int value) {
      runFlag = value;
   }

   /** Zero on the normal path: smart expiries compare by date and then by regularity. */
   public static int skipFlag() {
      return skipFlag;
   }

   public static void setSkipFlag(int value) {
      skipFlag = value;
   }
}
