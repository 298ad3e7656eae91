/*
 * Number formatter that turns every parsed number into a Double, so callers get one numeric type
 * whatever the format returns.
 */
package feature.blotter;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

class NumberFieldFormatter extends NumberFormatter
{

  final ToolbarPanel owner;

  NumberFieldFormatter(ToolbarPanel toolbar, NumberFormat format)
  {
    super(format);
    owner = toolbar;
  }

  @Override
  public Object stringToValue(String string) throws ParseException
  {
    Object value = super.stringToValue(string);
    if (!(value instanceof Number))
    {
      return value;
    }
    // A Long parsed from "5" comes back as 5.0; values that are not numbers are returned
    // unchanged.
    return ((Number) value).doubleValue();
  }

}
