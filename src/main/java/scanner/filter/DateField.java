package scanner.filter;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextField;

import jutils.CalendarWrapper;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.EncoderType;
import scanner.filter.error2.DateFieldErrorHandler;

import trader.common.TraderException;
import trader.common.document.DateDocument;
import trader.common.document.JtsTextField;

/**
 * a specialized implementation of text field for date FilterComponent.
 */
public class DateField
  extends StringField {

  /**
   * encoder type. transient field, so no effect in serialization of this object.
   */
  private transient EncoderType encoderType;

  /**
   * minimal constructor.
   */
  public DateField() {
    super();
  }

  /**
   * constructs this object.
   *
   * @param code
   * @param caption
   * @param info
   */
  DateField(String code, String caption, String info) {
    super(code, caption, info);
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "TextDateField: " + super.toString();
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Equality adds only a type check, so the encoder type never affects it.
    return (obj instanceof DateField) && super.equals(obj);
  }

  /**
   * installs the saved encoder type for this date field.
   */
  @Override
  public void installEncoder(AdvancedFilter advFilter) {
    // encoderType is null until setRangeSide is called, and again after deserialization because it
    // is transient.
    advFilter.setEncoder(getCode(), encoderType);

  }


  /**
   * saves the encoder type of the range side.
   */
  @Override
  public void setRangeSide(RangeSide side) {
    encoderType = side.encoderType();
  }


  @Override
  protected JTextField createTextField() {
    if (getComponent() == null) {
      setComponent(new DateFieldErrorHandler(new DateDocument()));
    }
    return (JtsTextField) getComponent();
  }

  /**
   * accepts only values that can be parsed as a date.
   */
  @Override
  protected void applyText(String value, JTextField text) throws TraderException {
    try {
      // A parse exception is treated like an invalid date. Both paths end in invalidInput.
      boolean isValidDate = DateDocument.isValid(value);
      if (isValidDate) {
        return;
      }
    } catch (Exception e) {
      //parse failure, reported below
    }
    throw TraderException.invalidInput(value, text);
  }

  @Override
  protected boolean isValid(JTextField text, AdvancedFilter advFilter)
    throws TraderException {
    //
    //set put proper encoder
    //
    advFilter.setEncoder(getCode(), encoderType);
    return super.isValid(text, advFilter);
  }

//static helper methods
//======================================================================================================================
  /**
   * normalizes date.
   *
   * @param value value in arbitrary format
   *
   * @return normalized date, or the value itself if it is empty or cannot be parsed
   */
  public static String normalizeDate(String value) {
    String date = value;
    try {
      if (Log.isNotEmpty(value)) {
        CalendarWrapper calendar = parseCalendar(value);
        date = calendar.toDateString();
      }
    } catch (Exception ex) {
      // On a parse failure the error is logged and the input is returned unchanged.
      Log.error(value + " could not be parsed");
    }
    return date;
  }

  /**
   * decodes a date to a calendar.
   *
   * @param value value
   * @return calendar
   */
  public static CalendarWrapper parseCalendar(String value) {
    //delegates any parameter check to normal date handler
    Date date = DateDocument.parse(value);
    CalendarWrapper calendar = new CalendarWrapper(date.getTime());
    // A month-only value is pinned to the 1st, so a March input becomes 1 March.
    if (!DateDocument.hasDayOfMonth(value)) {
      calendar.set(Calendar.DAY_OF_MONTH, 1);
    }
    return calendar;
  }

  /**
   * normalizes a range end date.
   *
   * @param value value in arbitrary format
   *
   * @return normalized range end date, or the value itself if it is empty or cannot be parsed
   */
  public static String normalizeEndDate(String value) {
    String date = value;
    try {
      if (Log.isNotEmpty(value)) {
        CalendarWrapper calendar = parseEndCalendar(value);
        date = calendar.toDateString();
      }
    } catch (Exception ex) {
      // On a parse failure the error is logged and the input is returned unchanged.
      Log.error(value + " could not be parsed");
    }
    return date;
  }

  /**
   * get end date as calendar date.
   *
   * @param value arbitrary date format
   * @return calendar
   */
  public static CalendarWrapper parseEndCalendar(String value) {
    CalendarWrapper calendar = parseCalendar(value);
    if (DateDocument.hasDayOfMonth(value)) {
      return calendar;
    }
    //no day given, transform to last day of month.
    calendar.add(Calendar.MONTH, 1);
    calendar.add(Calendar.DATE, -1);
    return calendar;
  }



}
