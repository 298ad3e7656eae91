package belvalio;

import feature.fx.cell.PriceValue;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jutils.FormatUtils;

/**
 * Formats and parses prices with the scaling, decimals and rounding of its {@link PriceFormatRule}.
 */
final class DecimalPlaceFormatter extends NumberFormat{

  private final PriceFormatRule owner;

  DecimalPlaceFormatter(PriceFormatRule owner) {
    this.owner = owner;
  }

  /**
   * Fraction digits are set before scaling because the rounding step in the scale reads them.
   */
  @Override
  public StringBuffer format(double value, StringBuffer stringBuffer, FieldPosition fieldPosition) {
    updateFractionDigits();
    StringBuffer buffer =
        trimBuffer(PriceFormatRule.formatterOf(owner).format(PriceFormatRule.scaleAndRoundOf(owner, value), stringBuffer, fieldPosition));
    return buffer;

  }

  @Override
  public StringBuffer format(long value, StringBuffer stringBuffer, FieldPosition fieldPosition) {
    updateFractionDigits();
    StringBuffer buffer =
        trimBuffer(PriceFormatRule.formatterOf(owner).format(PriceFormatRule.scaleAndRoundOf(owner, value), stringBuffer, fieldPosition));
    return buffer;

  }

  @Override
  public Number parse(String text, ParsePosition position) {
    updateFractionDigits();
    return new Double(PriceFormatRule.unscaleOf(owner, PriceFormatRule.formatterOf(owner)
        .parse(text, position).doubleValue()));
  }

  @Override
  public int getMinimumIntegerDigits() {
    return FormatUtils.getMinimumIntegerDigits(this, super.getMinimumIntegerDigits());
  }

  /**
   * Update the number of fraction digits.
   */
  void updateFractionDigits() {
    NumberFormat formatter = PriceFormatRule.formatterOf(owner);
    // Minimum 0 drops trailing zeros when decimals come from defaults.
    if (PriceFormatRule.decimalsOf(owner) == PriceFormatRule.DEFAULT_DECIMALS) {
      formatter.setMaximumFractionDigits((PriceFormatRule.ruleOf(owner) != null) ? PriceFormatRule.ruleOf(owner).getDefaultDecimalPlaces() : 4);
      formatter.setMinimumFractionDigits(0);
    } else if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.TRUNCATE) {
      // One extra digit is formatted here and cut off again in trimBuffer.
      formatter.setMaximumFractionDigits(PriceFormatRule.decimalsOf(owner) + 1);
      formatter.setMinimumFractionDigits(PriceFormatRule.decimalsOf(owner) + 1);
    }
    else if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.NEAREST) {
      // With rules, digits come from the tick size: a tick of 0.01 gives log10 -2 and so 2 digits,
      // and 0.05 gives ceil(-1.30) = -1 and so 1 digit.
      int digits = PriceFormatRule.decimalsOf(owner);
      if (PriceFormatRule.ruleOf(owner) != null) {
        double q = PriceValue.log10(PriceFormatRule.ruleOf(owner).getDecimalFormatter().getTickSize().getValue());
        q = Math.abs(Math.ceil(q));
        digits = (int) q;
      }
      formatter.setMaximumFractionDigits(digits);
      formatter.setMinimumFractionDigits(digits);
    } else {
      // Equal minimum and maximum keep trailing zeros, so every price shows the same number of
      // decimals.
      formatter.setMaximumFractionDigits(PriceFormatRule.decimalsOf(owner));
      formatter.setMinimumFractionDigits(PriceFormatRule.decimalsOf(owner));
    }
  }

  /**
   * Cuts off the extra truncation digit and removes the grouping separators.
   */
  StringBuffer trimBuffer(StringBuffer buffer) {
    int start = buffer.length() - 1;
    if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.TRUNCATE) {
      // Example: 2 decimals, 1.2345 formats as "1.234" and is cut to "1.23"; with 0 decimals "1.2"
      // becomes "1". The decimals -1 case is left alone because it got no extra digit.
      if (PriceFormatRule.decimalsOf(owner) >= 0) {
        // Without decimals the decimal point goes along with the extra digit.
        buffer.setLength(buffer.length() - (PriceFormatRule.decimalsOf(owner) == 0 ? 2 : 1));
      }
      start = buffer.length() - 1;
    }
    // Walking backwards keeps indexes valid as characters are deleted.
    for (int i = start; i >= 0; i--) {
      if (buffer.charAt(i) == ',') {
        buffer.deleteCharAt(i);
      }
    }
    return buffer;
  }
}
