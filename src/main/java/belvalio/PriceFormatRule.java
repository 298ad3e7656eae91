/*
 * Converts prices between market values and display text. A value is multiplied, shifted by an
 * offset, optionally inverted and rounded, then formatted with a per-thread US NumberFormat whose
 * fraction digits come from the decimals, the rounding type and the market rules; parsing runs
 * this path backwards and then rounds to the market's decimal places. The nested
 * DecimalPlaceFormatter exposes all this as a NumberFormat and reads the owner's state through
 * static accessors. format stores the MarketRules it receives, and later digit calculations read
 * that stored value. The settings also travel as a FIX string of tag=value pairs, written by
 * getFixValue and read by parseFixValue.
 */
package belvalio;


import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;

import jmarketrules.MarketRules;

import jutils.FormatUtils;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.TraderException;

public class PriceFormatRule implements IPriceFormatter, IFixTranslatable<PriceFormatRule> {

  private static final Logger LOGGER = LogManager.getLogger(PriceFormatRule.class);

  /**
   * Separates tag=value pairs in the FIX string and is the delimiter parseFixValue tokenizes on.
   */
  private static final String FIELD_SEPARATOR = "&";

  /**
   * Used instead of m_multiplier whenever that is zero or negative, so an unset multiplier leaves
   * values unscaled.
   */
  private static final int DEFAULT_MULTIPLIER = 1;

  /**
   * Marks m_decimals as unset: updateFractionDigits then allows up to the market's default places
   * (4 without rules) and drops trailing zeros, and trimBuffer skips its cut. A rule from the
   * constructor starts at 0, not at this value.
   */
  static final int DEFAULT_DECIMALS = -1;
  
  private static final RoundingType DEFAULT_ROUNDING_TYPE = RoundingType.NULL;

  private int m_offset;

  private int m_multiplier;

  private int m_decimals;

  public int getOffsetValue() {
    return m_offset;
  }

  private boolean m_decorate;

  private boolean m_reciprocal;

  /**
   * Last rules given to format or setRule; updateFractionDigits reads this field, not any
   * argument, so scale and parse use whichever rules were stored last.
   */
  private transient MarketRules m_rule;

  private RoundingType m_roundingType = DEFAULT_ROUNDING_TYPE;

  /**
   * Its isBypassed check lets round return its input untouched; forContext copies the rule when a
   * different context is requested.
   */
  private transient FormatterContext m_context;

  private transient DecimalPlaceFormatter m_decimalFormatter = new DecimalPlaceFormatter(this);

  public PriceFormatRule() {
    this(FormatterContext.NULL);
  }

  private PriceFormatRule(FormatterContext context) {
    m_context = context;
  }

  public void setDecorate(boolean decorate) {
    m_decorate = decorate;
  }

  @Override
  public void setReciprocal(boolean flag) {
    m_reciprocal = flag;
  }

  /**
   * Rounding uses the formatter's current maximum fraction digits, so updateFractionDigits must
   * run first. Example: 1.23456 with multiplier 100, offset 100 and two digits gives 123.456 - 100
   * = 23.456, then Math.round(2345.6) / 100 = 23.46. The result is a float, so only about seven
   * significant digits survive.
   */
  private float toScaledFloat(double d) {
    int multiplier = m_multiplier > 0 ? m_multiplier : DEFAULT_MULTIPLIER;
    float f = (float) ((d * multiplier) - m_offset);
    float newValue = m_reciprocal ? (f == 0 ? 0 : 1.0f / f) : f;
    if (m_roundingType == RoundingType.ROUND || m_roundingType == RoundingType.NEAREST) {
      float c = (int) Math.pow(10, getFormatter().getMaximumFractionDigits());
      newValue = Math.round(newValue * c) / c;
    }
    return newValue;
  }

  /**
   * Takes the reciprocal if set, then adds the offset back and divides by the multiplier; a
   * reciprocal of zero stays zero. Example: 23.45 with offset 100 and multiplier 100 gives 1.2345.
   */
  private double fromScaled(double d) {
    d = m_reciprocal ? (d == 0 ? 0 : (1 / d)) : d;
    d += m_offset;
    int multiplier = m_multiplier > 0 ? m_multiplier : DEFAULT_MULTIPLIER;
    d /= multiplier;
    return d;
  }

  private NumberFormat getFormatter() {
    return m_formatter.get();
  }

  // NumberFormat is not thread-safe, so every thread gets its own instance.
  private final transient ThreadLocal<NumberFormat> m_formatter = new ThreadLocal<NumberFormat>() {
    protected NumberFormat initialValue() {
      NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
      nf.setGroupingUsed(true);
      return nf;
    }
  };

  @Override
  public boolean isDefault() {
    return false;
  }

  @Override
  public boolean isDecorate() {
    return m_decorate;
  }

  @Override
  public double scaleForEdit(double d, MarketRules rules) {
    return scale(d, rules);
  }

  @Override
  public double scale(double d, MarketRules rules) {
    // Digits are set before scaling because toScaledFloat rounds to them; the rules argument is
    // not read here.
    m_decimalFormatter.updateFractionDigits();
    return toScaledFloat(d);
  }

  @Override
  public double roundForEdit(double d, boolean throwException, MarketRules rules) throws TraderException {
    return round(d,throwException,rules);
  }

  @Override
  public double round(double d, boolean throwException, MarketRules rules) throws TraderException {
    if (m_context.isBypassed(this)) {
      return d;
    }
    // Round to the number of decimal places the market rules allow at this price.
    int decimals = rules.getDecimalPlaces(d);
    double pow = Math.pow(10.0, decimals);
    // Example: 1.23456 with 4 decimal places gives Math.round(12345.6) / 10000 = 1.2346.
    return new Double(Math.round(d * pow) / pow);
  }

  @Override
  public double round(double d, MarketRules rules) {
    try {
      return round(d,false,rules);
    } catch (TraderException e) {
      // Failure is reported as Double.MAX_VALUE, the same value PriceFormatterDefault.format turns
      // into an empty string.
      return Double.MAX_VALUE;
    }
  }

  /**
   * Formats the raw price without multiplier, offset or reciprocal, but with the same digits and
   * trimming. Example: decimals 2, rounding NULL, 1234.5 gives "1,234.50", trimmed to "1234.50".
   */
  public String formatPrice(double price) {
    m_decimalFormatter.updateFractionDigits();
    return m_decimalFormatter.trimBuffer(new StringBuffer(getFormatter().format(price)))
        .toString();
  }

  @Override
  public String formatForEdit(double d, MarketRules rules) {
    return formatForEdit(d,false,rules);
  }

  @Override
  public String formatForEdit(double d, boolean decorate, MarketRules rules) {
    return format(d,rules);
  }

  @Override
  public String format(double d, MarketRules rules) {
    return format(d,false,rules);
  }

  @Override
  public String format(double d, boolean decorate, MarketRules rules) {
    if (!Log.isValid(d)) {
      return Log.EMPTY;
    }
    // Stored first because updateFractionDigits reads m_rule, not the argument.
    m_rule = rules;
    return m_decimalFormatter.format(d);
  }

  @Override
  public Number parseForEdit(String input, boolean throwException, MarketRules rules) throws ParseException, TraderException{
    return parse(input,throwException,rules);
  }

  @Override
  public Number parse(String input, boolean throwException, MarketRules rules) throws ParseException, TraderException{
    // NumberFormat.parse(String) throws ParseException when nothing can be read at the start.
    // Example: "23.45" with offset 100 and multiplier 100 unscales to 1.2345, which is then
    // rounded to the market's decimals.
    Number n = m_decimalFormatter.parse(input);
    return new Double(round(n.doubleValue(), throwException, rules));
  }

  @Override
  public Number parse(String input, MarketRules rules) throws ParseException {
    try{
      return parse(input,false,rules);
    }catch(TraderException e){
      return null;
    }
  }

  @Override
  public String getFixValue() {
    // Fields go out in a fixed tag order; the replaceAll removes a "&" left at the very end.
    StringBuilder sb = new StringBuilder();
    appendField(sb, OFFSET, m_offset, toFixString());
    appendField(sb, MULTIPLIER, m_multiplier, toFixString());
    appendField(sb, DECIMALS, m_decimals, toFixString());
    appendField(sb, DECORATE, m_decorate, toFixString());
    appendField(sb, RECIPROCAL, m_reciprocal, toFixString());
    appendField(sb, ROUNDING, m_roundingType.getCode(), toFixString());
    return sb.toString().replaceAll(toFixString() + "$", Log.EMPTY);
  }

  @Override
  public PriceFormatRule parseFixValue(String fixValue) {
    // Builds a fresh rule in the NULL context and leaves this one unchanged; tags may come in any
    // order, and absent ones keep constructor values, so a missing decimals tag leaves 0 rather
    // than DEFAULT_DECIMALS.
    PriceFormatRule rule = new PriceFormatRule();
    // StringTokenizer skips empty tokens, so "&&" or a leading "&" yields no empty field.
    StringTokenizer st = new StringTokenizer(fixValue, this.toFixString());
    while (st.hasMoreElements()) {
      String token = st.nextToken();
      String[] nameValuePair = token.split("=");
      // Tokens without exactly one '=' are skipped, e.g. "4047" or "4047=1=2"; a non-numeric tag
      // or number value throws NumberFormatException out of this method.
      if (Log.isEmpty((Object) nameValuePair) || 2 != nameValuePair.length) {
        continue;
      }
      int param = Integer.parseInt(nameValuePair[0]);
      switch (param) {
      case OFFSET:
        rule.m_offset = Integer.parseInt(nameValuePair[1]);
        break;
      case MULTIPLIER:
        rule.m_multiplier = Integer.parseInt(nameValuePair[1]);
        break;
      case DECIMALS:
        rule.m_decimals = Integer.parseInt(nameValuePair[1]);
        break;
      case ROUNDING:
        rule.setRoundingType(RoundingType.fromCode(Integer.parseInt(nameValuePair[1])));
        break;
      case DECORATE:
        rule.m_decorate = isTrue(nameValuePair[1]);
        break;
      case RECIPROCAL:
        rule.m_reciprocal = isTrue(nameValuePair[1]);
        break;
      default:
        LOGGER.warn("Unexpected tag " + param + " while parsing PriceFormatRule ");
      }
    }
    return rule;
  }

  /**
   * Tag numbers shared by getFixValue and parseFixValue; changing one sends values written with
   * the old number into the unknown-tag branch.
   */
  private static final int OFFSET = 4047;

  private static final int MULTIPLIER = 4048;

  private static final int DECIMALS = 4049;

  private static final int DECORATE = 4050;

  private static final int RECIPROCAL = 4051;

  private static final int ROUNDING = 4052;

  @Override
  public String toFixString() {
    return FIELD_SEPARATOR;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if ((o instanceof PriceFormatRule) == false) {
      return false;
    }
    PriceFormatRule rule = (PriceFormatRule) o;
    // Only offset, multiplier, decimals and decorate are compared, so rules differing just in
    // reciprocal, rounding type or context are equal; hashCode uses the same four fields.
    return (m_offset != rule.m_offset) || (m_multiplier != rule.m_multiplier) || (m_decimals != rule.m_decimals)
        || (m_decorate != rule.m_decorate) ? false : true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + m_decimals;
    result = 31 * result + (m_decorate ? 1231 : 1237);
    result = 31 * result + m_multiplier;
    result = 31 * result + m_offset;
    return result;
  }

  @Override
  public IPriceFormatter forContext(FormatterContext context) {
    PriceFormatRule rule = this;
    if (context != rule.m_context) {
      rule = new PriceFormatRule(context);
      rule.m_offset = m_offset;
      rule.m_multiplier = m_multiplier;
      rule.m_decimals = m_decimals;
      rule.m_decorate = m_decorate;
      rule.m_reciprocal = m_reciprocal;
      rule.m_roundingType = m_roundingType;
    }
    return rule;
  }

  public int getOffset() {
    return m_offset;
  }

  public int getMultiplier() {
    return m_multiplier;
  }

  public int getDecimals() {
    return m_decimals;
  }

  public NumberFormat getDecimalFormatter() {
    return m_decimalFormatter;
  }

  public boolean isReciprocal() {
    return m_reciprocal;
  }

  public void setOffset(int offset) {
    m_offset = offset;
  }

  public void setMultiplier(int multiplier) {
    m_multiplier = multiplier;
  }

  public void setDecimals(int decimals) {
    m_decimals = decimals;
  }

  public void setOffsetAlt(int offset) {
    m_offset = offset;
  }

  public RoundingType getRounding() {
    return getRoundingType();
  }

  public void setRounding(RoundingType roundingType) {
    setRoundingType(roundingType);
  }

  public RoundingType getRoundingType() {
    return m_roundingType;
  }

  public void setRoundingType(RoundingType roundingType) {
    m_roundingType = roundingType;
  }

  public void setRule(MarketRules rule) {
    m_rule = rule;
  }

  /**
   * Accessors through which DecimalPlaceFormatter reads its owner's state; ruleOf returns null
   * until rules are stored.
   */
  static MarketRules ruleOf(PriceFormatRule rule) {
    return rule.m_rule;
  }

  static RoundingType roundingTypeOf(PriceFormatRule rule) {
    return rule.m_roundingType;
  }

  static int decimalsOf(PriceFormatRule rule) {
    return rule.m_decimals;
  }

  static NumberFormat formatterOf(PriceFormatRule priceFormatRule) {
    return priceFormatRule.getFormatter();
  }

  static float scaleAndRoundOf(PriceFormatRule priceFormatRule, double d) {
    return priceFormatRule.toScaledFloat(d);
  }

  static double unscaleOf(PriceFormatRule priceFormatRule, double d) {
    return priceFormatRule.fromScaled(d);
  }

  /**
   * Formats and parses prices with the scaling, decimals and rounding of its {@link PriceFormatRule}.
   */
  static final class DecimalPlaceFormatter extends NumberFormat{

    private final PriceFormatRule owner;

    DecimalPlaceFormatter(PriceFormatRule owner) {
      this.owner = owner;
    }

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
      Number n = PriceFormatRule.formatterOf(owner).parse(text, position);
      // Returning null when nothing was parsed makes NumberFormat.parse(String) throw
      // ParseException.
      if (n == null) {
        return null;
      }
      return new Double(PriceFormatRule.unscaleOf(owner, n.doubleValue()));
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
      // This check comes first, so unset decimals ignore TRUNCATE and NEAREST: at most the default
      // places, trailing zeros dropped, e.g. 1.5 shows as "1.5".
      if (PriceFormatRule.decimalsOf(owner) == PriceFormatRule.DEFAULT_DECIMALS) {
        formatter.setMaximumFractionDigits((PriceFormatRule.ruleOf(owner) != null) ? PriceFormatRule.ruleOf(owner).getDefaultDecimalPlaces() : 4);
        formatter.setMinimumFractionDigits(0);
      } else if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.TRUNCATE) {
        // One extra digit is formatted here and cut off again in trimBuffer.
        formatter.setMaximumFractionDigits(PriceFormatRule.decimalsOf(owner) + 1);
        formatter.setMinimumFractionDigits(PriceFormatRule.decimalsOf(owner) + 1);
      }
      else if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.NEAREST) {
        // With rules stored, the digits come from the minimum tick: 0.01 gives ceil(log10 0.01) =
        // -2, so 2 digits; 0.005 gives ceil(-2.30) = -2, also 2.
        int digits = PriceFormatRule.decimalsOf(owner);
        if (PriceFormatRule.ruleOf(owner) != null) {
          double q = Math.log10(PriceFormatRule.ruleOf(owner).getMinTick());
          q = Math.abs(Math.ceil(q));
          digits = (int) q;
        }
        formatter.setMaximumFractionDigits(digits);
        formatter.setMinimumFractionDigits(digits);
      } else {
        formatter.setMaximumFractionDigits(PriceFormatRule.decimalsOf(owner));
        formatter.setMinimumFractionDigits(PriceFormatRule.decimalsOf(owner));
      }
    }

    /**
     * Cuts off the extra truncation digit and removes the grouping separators.
     */
    StringBuffer trimBuffer(StringBuffer buffer) {
      // Example: decimals 2 with TRUNCATE formats 3 digits, so "1,234.567" is cut to "1,234.56"
      // and becomes "1234.56"; with decimals 0, "12.3" loses two characters to give "12".
      int start = buffer.length() - 1;
      if (PriceFormatRule.roundingTypeOf(owner) == RoundingType.TRUNCATE) {
        if (PriceFormatRule.decimalsOf(owner) >= 0) {
          // Without decimals the decimal point goes along with the extra digit.
          buffer.setLength(buffer.length() - (PriceFormatRule.decimalsOf(owner) == 0 ? 2 : 1));
        }
        start = buffer.length() - 1;
      }
      // Scanning from the end means a deletion never shifts characters not yet checked.
      for (int i = start; i >= 0; i--) {
        if (buffer.charAt(i) == ',') {
          buffer.deleteCharAt(i);
        }
      }
      return buffer;
    }
  }
}
