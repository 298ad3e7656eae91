/*
 * Turns a combo order's description (a Flags object and its legs) into styled text rows, and can
 * join those rows into one line of plain text. buildRows returns an empty list for empty input,
 * sends one-leg combos to a default handler and registered combo kinds to their handler from a
 * static map. Any other combo goes to buildLegDescriptions on a new instance that wraps the Flags.
 * A session setting chooses the layout there: one row per leg with its ratio, or a single header
 * from buildComboLines that groups leg tokens by security type and prints shared parts once.
 */
package jalrorio;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import feature.market.efp.EfpSupport;
import jclient.ClientApp;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledLabel;
import jcolumn.style.StyledText;
import jfix.CodeNames;
import jfix.FixMessage;
import jfix.SecurityDescriptor;
import jfix.SecurityType;
import jmarketrules.TickRules;
import elrelin.BatchDefinition;
import elrelin.ComboDefinition;
import jutils.CalendarWrapper;
import jutils.DecimalNumberFormat;
import jutils.Log;
import jutils.SimpleDateFormatter;
import jutils.SymbolFormat;
import jutils.pattern.functor.Functors;
import trader.common.PnLCalculations;
import trader.common.tag.TagType;

public class ComboDescriber {

  /**
   * SymbolFormat receives FORMAT_PARENS when describeLegFormatted is asked for the local form, and
   * FORMAT_PLAIN otherwise.
   */
  private static final int FORMAT_PLAIN = 44;
  private static final int FORMAT_PARENS = 40;

  private static final String MULTIPLY_SYMBOL = "x";

  /**
   * buildRows returns this one zero-capacity instance for null or leg-less input on every such
   * call, so anything a caller adds to it is seen by all later callers.
   */
  private final static List<StyledText> EMPTY_ROWS = new ArrayList<>(0);

  /**
   * Formats every number that appears in leg text: per-leg ratios, quantities and size prefixes.
   */
  private static final NumberFormat PRICE_FORMAT = new DecimalNumberFormat("#####.####");
  /**
   * Parses the yyyyMMdd text passed to isTradingDay.
   */
  private static final DateFormat DATE_FORMAT = new SimpleDateFormatter("yyyyMMdd");

  /**
   * Filled once in the static block and only read after that. Each _ALT kind gets its own new
   * instance of its base kind's handler class. Kinds missing from the map fall through to
   * buildLegDescriptions in buildRows, and isSupported and isSpecial report false for them.
   */
  private static final Map<ComboPanelKind, ComboTypeHandler> HANDLERS_BY_TYPE;

  /**
   * Set once in the constructor; every instance accessor below reads from it.
   */
  private final Flags source;

  static {

    final Map<ComboPanelKind, ComboTypeHandler> map = new HashMap<ComboPanelKind, ComboTypeHandler>();
    map.put(BotRequestTypes.COMBO_P, new ComboHandlerP());
    map.put(BotRequestTypes.COMBO_2, new ComboHandler2());
    map.put(BotRequestTypes.COMBO_3, new ComboHandler3());
    map.put(BotRequestTypes.COMBO_O, new ComboHandlerO());
    map.put(BotRequestTypes.COMBO_Q, new ComboHandlerQ());
    map.put(BotRequestTypes.COMBO_R, new ComboHandlerR());
    map.put(BotRequestTypes.COMBO_0, new ComboHandler0());
    map.put(BotRequestTypes.COMBO_X, new ComboHandlerX());
    map.put(BotRequestTypes.COMBO_S, new ComboHandlerS());
    map.put(BotRequestTypes.COMBO_Y, new ComboHandlerY());
    map.put(BotRequestTypes.COMBO_T, new ComboHandlerT());
    map.put(BotRequestTypes.COMBO_Z, new ComboHandlerZ());
    map.put(BotRequestTypes.COMBO_N, new ComboHandlerN());
    map.put(BotRequestTypes.COMBO_L, new ComboHandlerL());
    map.put(BotRequestTypes.COMBO_6, new ComboHandler6());
    map.put(BotRequestTypes.COMBO_5, new ComboHandler5());
    map.put(BotRequestTypes.COMBO_M, new ComboHandlerM());
    map.put(BotRequestTypes.COMBO_4, new ComboHandler4());
    map.put(BotRequestTypes.COMBO_U, new ComboHandlerU());
    map.put(BotRequestTypes.COMBO_2_ALT, new ComboHandler2());
    map.put(BotRequestTypes.COMBO_3_ALT, new ComboHandler3());
    map.put(BotRequestTypes.COMBO_O_ALT, new ComboHandlerO());
    map.put(BotRequestTypes.COMBO_Q_ALT, new ComboHandlerQ());
    map.put(BotRequestTypes.COMBO_R_ALT, new ComboHandlerR());
    map.put(BotRequestTypes.COMBO_X_ALT, new ComboHandlerX());
    map.put(BotRequestTypes.COMBO_6_ALT, new ComboHandler6());
    map.put(BotRequestTypes.COMBO_5_ALT, new ComboHandler5());
    map.put(BotRequestTypes.COMBO_4_ALT, new ComboHandler4());

    HANDLERS_BY_TYPE = map;

  }

  /**
   * buildRows uses this for every one-leg combo, whatever its kind, before the map is consulted.
   */
  private static final DefaultComboHandler DEFAULT_HANDLER = new DefaultComboHandler();

  private int getLegCount() {
    return source.getLegCount();
  }

  private ComboDefinition getPricer() {
    return source.getComboDefinition();
  }

  private double getQuantity() {
    return source.getQuantity();
  }

  private boolean isRatioMode() {
    return source.isRatio();
  }

  private ComboLeg getFirstLeg() {
    return source.getFirstLeg();
  }

  private ComboLeg getSecondLeg() {
    return source.getSecondLeg();
  }

  public boolean isReversed() {
    return source.isReversed();
  }

  public ComboPanelKind getComboType() {
    return source.getComboType();
  }

  private List<ComboLeg> getLegs() {
    return source.getLegs();
  }

  public Iterator<ComboLeg> legIterator() {
    return source.iterator();
  }

  private double getRatio() {
    return source.getRatio();
  }

  private static ClientApp getSession() {
    return ClientApp.getInstance();
  }

  /**
   * Chooses the layout in buildLegDescriptions: true gives one row per leg, false gives the merged
   * header from buildComboLines.
   */
  private static boolean isFeatureOn() {
    return getSession().isSimpleComboDescription();
  }

  private static String formatNumber(double value) {
    return PRICE_FORMAT.format(value);
  }

  private ComboDescriber(Flags desc) {
    source = desc;
  }

  /**
   * Both conditions must hold: the settings must not hide combo descriptions, and the message must
   * carry combo info.
   */
  public static boolean isEligible(FixMessage msg) {
    return !getSession().getSettings().isComboDescriptionHidden() && msg.getComboInfo() != null;
  }

  /**
   * Each row from buildRows is converted to a string by a StyledRowText functor, and the strings
   * are joined with single spaces.
   */
  public static String describeCombo(Flags metadata) {
    final StyledRowText lastFound = new StyledRowText();
    return Log.join(Functors.map(buildRows(metadata), lastFound, new ArrayList<String>()), " ");
  }

  public static List<StyledText> buildRows(Flags metadata) {

    final List<StyledText> result = EMPTY_ROWS;

    if(metadata == null) {
      return result;
    }
    if(metadata.getLegCount() <= 0) {
      return result;
    }

    if(metadata.getLegCount() == 1) { // a single leg is described by the default handler
      return DEFAULT_HANDLER.describe(metadata);
    }

    // The one-leg check comes first, so a registered kind with a single leg still goes to the
    // default handler.
    final ComboPanelKind comboType = metadata.getComboType();

    final ComboTypeHandler comboHandler = HANDLERS_BY_TYPE.get(comboType);
    if(comboHandler != null) {
      return comboHandler.describe(metadata);
    }

    // Reached only by a kind with no registered handler and two or more legs.
    return new ComboDescriber(metadata).buildLegDescriptions();

  }

  /**
   * Unlike buildRows, this dereferences metadata without a null check. An unregistered kind gives
   * a null lookup and so false; otherwise the handler decides.
   */
  public static boolean isSupported(Flags metadata) {
    final ComboTypeHandler handler = HANDLERS_BY_TYPE.get(metadata.getComboType());
    return handler == null ? false : handler.supports(metadata);
  }

  public static boolean isSpecial(Flags metadata) {

    final ComboTypeHandler handler = HANDLERS_BY_TYPE.get(metadata.getComboType());
    if(handler != null) {
      return handler.isSpecial(metadata);
    } else {
      return false;
    }

  }

  /**
   * Builds rows for combos without a handler. In the non-simple mode it emits one merged header
   * line. In simple mode it returns early for the reversed, leg-summary and four-leg COMBO_M
   * cases, and otherwise emits one row per leg. The general path then adds a title row and an
   * optional extra-info row.
   */
  private List<StyledText> buildLegDescriptions() {

    final ComboPanelKind comboType = getComboType();

    // A zero ratio becomes 1 before it is used as the divisor for per-leg ratios and passed on as
    // ratio2Show.
    double ratio = getRatio();
    if(ratio == 0) {
      ratio = 1;
      Log.error("getIBLocalSymbolChain failed");
    }

    final List<StyledText> rows = new ArrayList<StyledText>();

    // The arrays are sized from getLegCount but filled from getLegs, so the two counts must agree;
    // more legs than the count would overflow the arrays.
    final double[] ratios = new double[getLegCount()];
    final char[] sides = new char[getLegCount()];
    final BatchDefinition[] legs = new BatchDefinition[(getLegCount())];

    final List<ComboLeg> allLegs = getLegs();

    int idx = 0;
    for(final ComboLeg leg : allLegs) {
      ratios[idx] = leg.getRatio();
      sides[idx] = leg.getSide();
      legs[idx] = leg.getContract();
      idx++;
    }

    // Tick size across all leg contracts; formatRatioLine uses it to scale the size prefix.
    final double legsTickSize = Flags.tickSize(legs);

    if(!isFeatureOn()) {
      // In ratio mode with a pricer present, the pricer's multiplier becomes legs2Add, which
      // buildComboLines uses as an extra divisor on each leg ratio; otherwise legs2Add is 1.
      final int legs2Add = isRatioMode() && getPricer() != null ? getPricer().getMultiplier() : 1;
      rows.addAll(buildComboLines(getComboType(), isReversed(), ratios, sides, legs, ratio, getQuantity(), legs2Add, source.getSuffix()));
    } else {

      final ComboLeg firstLeg = getFirstLeg();
      // A reversed combo whose first leg has an expiry is shown as one line headed by the expiry
      // label, plus a title unless the kind is GENERIC. It returns early, so no extra-info row is
      // added.
      if(isReversed() && firstLeg != null && firstLeg.getExpiry() != null) {

        final String label = SecurityType.expiryLabel((SecurityDescriptor) firstLeg.getContract());

        final List<StyledText> lines = formatRatioLine(label, ratios, getQuantity(), getComboType(), legsTickSize);
        if(comboType != BotRequestTypes.GENERIC) {
          lines.add(toTitleLabel(comboType.getDisplayName()));
        }
        return lines;
      }

      final ComboLeg leg;
      // leg is bound only when the kind is a leg-summary type. The second leg's symbol text and
      // description then form the single header line.
      if(Flags.LEG_SUMMARY_TYPES.contains(comboType) && (leg = getSecondLeg()) != null) {
        final List<StyledText> lines = formatRatioLine(describeLeg(leg.getContract()) + "  " + leg.getDescription(), ratios, getQuantity(), getComboType(), legsTickSize);
        if(comboType != BotRequestTypes.GENERIC) {
          lines.add(toTitleLabel(comboType.getDisplayName()));
        }
        return lines;
      } else if(comboType == BotRequestTypes.COMBO_M) {
        // Needs a second leg and exactly four legs after splitting. The header is the first split
        // leg's symbol, its strike and the third split leg's strike. If either condition fails,
        // control falls through to the per-leg rows.
        final List<ComboLeg> splittedLegs = Flags.splitLegs(allLegs);
        if(getSecondLeg() != null && splittedLegs.size() == 4) {
          final BatchDefinition legLeft = splittedLegs.get(0).getContract();
          final BatchDefinition legRight = splittedLegs.get(2).getContract();
          final List<StyledText> lines =
          formatRatioLine(describeLeg(legLeft) + legLeft.getStrike() + " " + legRight.getStrike(), ratios, getQuantity(), getComboType(), legsTickSize);
          if(comboType != BotRequestTypes.GENERIC) {
            lines.add(toTitleLabel(comboType.getDisplayName()));
          }
          return lines;
        }
      }

      for(final ComboLeg current : allLegs) {

        if(current == null) {
          continue;
        }

        // Example: combo ratio 2 and leg ratio -4 give ratio2Show 2. Multiplying back gives 4,
        // which equals |-4|, so the plain formatted 2 is kept. With direction -1 the row is a
        // minus sign, the 2 and then the leg's symbol text.
        double ratio2Show = current.getRatio() / ratio;
        ratio2Show = Math.abs(ratio2Show);

        String price = formatNumber(ratio2Show);
        if(ratio2Show != 0) {
          final double ticksScetch = ratio2Show * ratio;
          // If dividing and multiplying back does not reproduce the leg's ratio exactly, the
          // quotient is shown rounded to two places instead. A zero quotient always takes the
          // rounded path.
          if(ticksScetch != Math.abs(current.getRatio())) {
            price = formatNumber(TickRules.round(Math.abs(current.getRatio() / ratio), 2));
          }
        } else {
          price = formatNumber(TickRules.round(Math.abs(current.getRatio() / ratio), 2));
        }

        // Only a direction of exactly 1 gives "+"; every other value, zero included, gives "-".
        final String symb = current.getDirection() != 1 ? "-" : "+";
        price = symb + price;

        final StyledText label = newLabel(price + current.getSymbolText());
        rows.add(label);
      }
    }

    // Appended after the leg rows in both layouts. GENERIC gets no title, and toTitleLabel drops a
    // trailing "Spread".
    if(comboType != BotRequestTypes.GENERIC) {
      rows.add(toTitleLabel(comboType.getDisplayName()));
    }

    // Example: amount 5 yields " (<amount label>: 5 <details label>: <details>)". An amount of 0
    // leaves out the amount part, while the details part is always written.
    if(source.getExtraInfo() != null) {
      final StringBuilder sentence = new StringBuilder();
      sentence.append(" (");

      if(source.getExtraInfo().getAmount() != 0) {
        sentence.append(TagType.AMOUNT.label()).append(": ").append(source.getExtraInfo().getAmount()).append(" ");
      }

      sentence.append(TagType.DETAILS.label()).append(": ").append(source.getExtraInfo().getDetails());
      sentence.append(")");

      final StyledText infoRow = new StyledText(sentence.toString(), DecorationStyle.NORMAL);
      rows.add(infoRow);

    }

    return rows;

  }

  /**
   * Returns true only for a Friday that falls on day 15 through 21 of its month, which is the
   * third Friday. Any other day, or text that fails to parse, returns false; the catch also turns
   * parse errors into false.
   */
  public static boolean isTradingDay(String date) {

    try {

      final Calendar cal = Calendar.getInstance();
      cal.setTime(DATE_FORMAT.parse(date));

      // third Friday of the month
      final int day = (cal.get(Calendar.DAY_OF_MONTH));
      if(day <= 14 || day > 21) {
        return false;
      }

      return cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
    } catch (Exception e) {
      return false;
    }

  }

  private static String describeLeg(BatchDefinition legBaseDetails) {
    return describeLegFormatted(legBaseDetails, false);
  }

  private static String describeLegFormatted(BatchDefinition legBaseDetails, boolean isLocalSymbol) {

    // The one-day check applies only when the leg has a local symbol. EFP and DAILY legs ask
    // SecurityType.isDailyExpiry, and other types test whether the plain symbol parses as a
    // third-Friday date. Without a local symbol the answer is false.
    final boolean isAtSingleDay =
    Log.hasText(legBaseDetails.getLocalSymbol()) ?
    (legBaseDetails.getSecType() == SecurityType.EFP || legBaseDetails.getSecType() == SecurityType.DAILY ?
    SecurityType.isDailyExpiry((SecurityDescriptor) legBaseDetails) :
    isTradingDay(legBaseDetails.getSymbol())) :
    false;

    final int format =
    isLocalSymbol ? FORMAT_PARENS : FORMAT_PLAIN;

    // A one-day leg is shown by its local symbol; any other leg is shown by its plain symbol, in
    // the format chosen above.
    return isAtSingleDay ?
    SymbolFormat.formatLocal(legBaseDetails.getLocalSymbol(), format) :
    SymbolFormat.formatSymbol(legBaseDetails.getSymbol(), format);

  }

  /**
   * Builds a one-row list holding header, optionally prefixed by a size such as "10x ". The size
   * is first divided by the legs' tick size when Log.isValid accepts that tick size.
   */
  private static List<StyledText> formatRatioLine(String header, double[] ratios, double size, ComboPanelKind type, double legsTS) {

    final List<StyledText> result = new ArrayList<StyledText>();

    String withSize = header;

    // All-ones reference array: the first prefix rule applies only when every leg ratio equals 1.
    final double[] stubRatios = new double[ratios.length];
    Arrays.fill(stubRatios, 1);

    double finalSize = size;
    if(Log.isValid(legsTS)) {
      finalSize = size / legsTS;
    }

    // Example: size 10, tick size 1 and ratios {1,1} leave finalSize at 10, so the row is "10x
    // header". With size 1 there is never a prefix.
    if(finalSize != 1 && (legsTS == 1 || legsTS == Double.MAX_VALUE) && size != 1 && Arrays.equals(ratios, stubRatios)) {
      withSize = formatNumber(finalSize) + MULTIPLY_SYMBOL + " " + header;
    } else if(size != 1 && Flags.RATIO_TYPES.contains(type)) {
      withSize = formatNumber(finalSize) + MULTIPLY_SYMBOL + " " + header;
    }

    final StyledText combinedRow = newLabel(withSize);
    result.add(combinedRow);

    return result;

  }

  /**
   * Builds the single header line. It first tries three shortcut headers (reversed EFP,
   * leg-summary option, four-option COMBO_M). Otherwise it tokenizes every leg and keeps tokens
   * shared by legs of the same security type, printing those once. All results go through
   * formatRatioLine.
   */
  private static List<StyledText> buildComboLines(ComboPanelKind type, boolean isSystematic, double[] ratios, char[] sides, BatchDefinition[] legs,
  double ratio2Show, double size, int legs2Add, String suffix) {

    final double legsTickSize = Flags.tickSize(legs);

    boolean isECBO = false;
    BatchDefinition firstLeg;

    // Takes the first EFP leg. The format flags depend on EfpSupport.isEfp, and the text is
    // lowercased and then capitalized. If no EFP leg has a symbol, control continues to the later
    // cases.
    if(isSystematic) {
      firstLeg = null;
      for(final BatchDefinition l : legs) {
        isECBO = SecurityType.EFP.equals(l.getSecType());
        if(isECBO) {
          firstLeg = l;
          break;
        }
      }
      if(firstLeg != null && firstLeg.getSymbol() != null) {
        final int formatFlags = EfpSupport.isEfp(firstLeg) ? 136 : 8;
        final String prefix = SecurityType.format(firstLeg, formatFlags).toLowerCase();
        return formatRatioLine(Log.capitalize(prefix), ratios, size, type, legsTickSize);
      }
    }

    // Uses the first option leg: its short symbol plus its formatted expiry. With no option leg,
    // control continues.
    if(Flags.LEG_SUMMARY_TYPES.contains(type)) {

      firstLeg = null;
      for(final BatchDefinition l : legs) {
        final boolean isOption = l.getSecType().isOption();
        if(isOption) {
          firstLeg = l;
          break;
        }
      }

      if(firstLeg != null) {
        final String shortSymbol = describeLeg(firstLeg) + " " + PnLCalculations.format(firstLeg.getSecType(), firstLeg.getExpiry());
        return formatRatioLine(shortSymbol, ratios, size, type, legsTickSize);
      }

    }

    // Applies only with exactly four option legs. The header shows the first option's expiry and
    // the third option's expiry joined by "-", both formatted with the first option's security
    // type.
    if(type == BotRequestTypes.COMBO_M) {

      BatchDefinition firstOption = null;
      final List<BatchDefinition> optionLegs = new ArrayList<BatchDefinition>();
      for(final BatchDefinition l : legs) {
        final boolean isOption = (l.getSecType().isOption());
        if(isOption) {
          optionLegs.add(l);
          if(firstOption == null) {
            firstOption = l;
          }
        }
      }

      if(firstOption != null) {
        isECBO = optionLegs.size() == 4;
        if(isECBO) {
          BatchDefinition firstLegInGrp = optionLegs.get(0);
          BatchDefinition thirdLegInGrp = optionLegs.get(2);
          final String shortSymbol =
          describeLeg(firstOption) + " " + PnLCalculations.format(firstLegInGrp.getSecType(), firstLegInGrp.getExpiry()) + "-" +
          PnLCalculations.format(firstLegInGrp.getSecType(), thirdLegInGrp.getExpiry());
          return formatRatioLine(shortSymbol, ratios, size, type, legsTickSize);
        }
      }

    }

    // For COMBO_U, right-code tokens get kind 0 instead of 2, so they never reach the shared tail.
    // A kind-0 token marked common logs an error instead of being printed.
    boolean printExtraInfo = (type == BotRequestTypes.COMBO_U);

    // True when every leg is a FUTURE; an empty array also leaves it true.
    boolean isSAEOnly = true;
    for(final BatchDefinition l : legs) {
      if(l.getSecType() != SecurityType.FUTURE) {
        isSAEOnly = false;
        break;
      }
    }

    final Map<SecurityType, List<List<ComboToken>>> legsByProduct = new HashMap<SecurityType, List<List<ComboToken>>>();
    final List<ComboToken> legsDetails = new LinkedList<ComboToken>();
    boolean isInstructionSent = false;
    String lastFuturePrinted = null;

    // true when no leg needs an explicit ratio prefix
    boolean isECBOLike = true;
    // Ratio prefixes are forced when the tick size is valid and not 1, except for an all-futures
    // combo of size 1. Otherwise they are needed only if some leg ratio differs from 1.
    if(Log.isValid(legsTickSize) && legsTickSize != 1 && !(isSAEOnly && size == 1)) {
      isECBOLike = false;
    } else {
      for(int i = 0; i < ratios.length; i++) {
        if(ratios[i] != 1) {
          isECBOLike = false;
          break;
        }
      }
    }

    // Each leg becomes a token list: lead (kind 0), underlying (4), symbol (1), expiry date (3),
    // right code (2, or 0 for COMBO_U) and note (0). Later steps use these kinds to place each
    // token.
    for(int i = 0; i < legs.length; i++) {

      final List<ComboToken> buffer = new LinkedList<ComboToken>();
      final StringBuilder localSymbol = new StringBuilder();
      final SecurityType product = legs[i].getSecType();

      // Side character '1' prints " +"; any other character prints " -".
      localSymbol.append(sides[i] == '1' ? " +" : " -");
      if(!isECBOLike) {

        String qty;

        // RATIO_TYPES show the raw leg ratio. Other kinds divide it by ratio2Show times legs2Add:
        // ratio 4, ratio2Show 2 and legs2Add 1 give 2, and multiplying back gives 4, so the prefix
        // is "2x". A result of exactly 1 prints nothing. A result that does not multiply back
        // exactly is rounded to two places and printed with String.valueOf.
        if(Flags.RATIO_TYPES.contains(type)) {
          qty = formatNumber(ratios[i]) + MULTIPLY_SYMBOL;
        } else {
          final double convertedQty = Math.abs(ratios[i] / (ratio2Show * legs2Add));
          double humanQty = convertedQty;
          if(humanQty != 1) {
            if(humanQty != 0 && humanQty * ratio2Show * legs2Add == Math.abs(ratios[i])) {
              qty = formatNumber(humanQty) + MULTIPLY_SYMBOL;
            } else {
              humanQty = TickRules.round(convertedQty, 2);
              qty = String.valueOf(humanQty) + MULTIPLY_SYMBOL;
            }
          } else {
            qty = "";
          }
        }

        localSymbol.append(qty);

      }

      // When a quantity is shown, the empty separator makes the next printed token follow it with
      // no space.
      final ComboToken legNode = new ComboToken(localSymbol.toString(), 0);
      if(!isECBOLike) {
        legNode.setSeparator(Log.EMPTY);
      }

      buffer.add(legNode);
      // legsDetails records only the first leg's tokens. The underlying sits at index 1 in both
      // that list and every leg's buffer, and the index comparison below depends on this
      // alignment.
      if(!isInstructionSent) {
        legsDetails.add(legNode);
      }
      buffer.add(new ComboToken(legs[i].getUnderlying(), 4));

      if(!isInstructionSent) {
        // A separate instance is marked common up front. The check below clears the mark as soon
        // as any leg's underlying is blank or differs from the first leg's.
        final ComboToken l = new ComboToken(legs[i].getUnderlying(), 4);
        l.setCommon(true);
        legsDetails.add(l);
        lastFuturePrinted = legs[i].getUnderlying();
      }

      // The value is the same for every leg. It is true when some future leg's symbol starts with
      // a year other than the current one, which selects the parenthesized symbol format.
      final boolean isPrintFullyLocal = hasCurrentYearLeg(legs);
      if(Log.hasText(legs[i].getSymbol())) {
        final String symbolToPrint = describeLegFormatted(legs[i], isPrintFullyLocal);
        buffer.add(new ComboToken(symbolToPrint, 1));
        if(!isInstructionSent) {
          legsDetails.add(new ComboToken(symbolToPrint, 1));
        }
      }

      // The expiry date is added only when the leg has a valid strike.
      if(Log.isValid(legs[i].getStrike())) {
        final String dateToPrint = PnLCalculations.format(legs[i].getSecType(), legs[i].getExpiry());
        buffer.add(new ComboToken(dateToPrint, 3));

        if(!isInstructionSent) {
          legsDetails.add(new ComboToken(dateToPrint, 3));
        }
      }

      // COMBO_Y and COMBO_S never show a right code, and a right code of 50 is also skipped.
      if(type != BotRequestTypes.COMBO_Y && type != BotRequestTypes.COMBO_S) {
        if(Log.isSet(legs[i].getRightCode()) && legs[i].getRightCode() != 50) {
          final int printFlags = printExtraInfo ? 0 : 2;
          buffer.add(new ComboToken(CodeNames.text(legs[i].getRightCode()), printFlags));
          if(!isInstructionSent) {
            legsDetails.add(new ComboToken(CodeNames.text(legs[i].getRightCode()), printFlags));
          }
        }
      }
      if(Log.hasText(legs[i].getNote())) {
        buffer.add(new ComboToken("(" + legs[i].getNote() + ")", 0));
        if(!isInstructionSent) {
          legsDetails.add(new ComboToken("(" + legs[i].getNote() + ")", 0));
        }
      }

      // Legs are grouped by security type. The first buffer in a group is the reference that later
      // legs of that type are compared against.
      List<List<ComboToken>> group = legsByProduct.get(product);
      if(group == null) {
        group = new LinkedList<List<ComboToken>>();
        legsByProduct.put(product, group);
      }

      final List<ComboToken> header = group.isEmpty() ? null : group.get(0);

      // True exactly when the current leg is the second of its security type. Matches are marked
      // common only then, and mismatches at the third leg or later clear the mark.
      final boolean isCommonLeg = group.size() == 1;

      for(int k = 0; k < buffer.size(); k++) {

        final ComboToken currentEntry = buffer.get(k);

        // Example: first leg underlying "ES" and a later leg "NQ" clear the common mark on the
        // first leg's underlying token, while a later "ES" leaves it set.
        if(currentEntry.getKind() == 4) {
          final ComboToken local = legsDetails.get(k);
          if(Log.isBlank(currentEntry.getText())) {
            local.setCommon(false);
          } else if(Log.isBlank(local.getText())) {
            local.setCommon(false);
          } else if(!currentEntry.getText().equals(local.getText())) {
            local.setCommon(false);
          }
          continue;
        }

        // The reference token is marked common only when texts match, are non-blank and the
        // current token is comparable. A mismatch at the third leg or later clears the mark, and a
        // mismatch at the second leg leaves it unset.
        if(!group.isEmpty()) {
          final ComboToken commonLeadComponent = k < header.size() ? header.get(k) : null;
          if(commonLeadComponent != null) {
            if(Log.hasText(currentEntry.getText()) && currentEntry.isComparable() && Log.hasText(commonLeadComponent.getText()) &&
            currentEntry.getText().equals(commonLeadComponent.getText())) {
              if(isCommonLeg) {
                commonLeadComponent.setCommon(true);
              }
            } else if(!isCommonLeg) {
              commonLeadComponent.setCommon(false);
            }
          }
        }

      }

      // From here on legsDetails is frozen as the first leg's snapshot.
      isInstructionSent = true;
      group.add(buffer);

    }

    final StringBuilder finalHeader = new StringBuilder();

    // Products are printed in Flags.TYPE_ORDER; legs whose type is not listed there are dropped
    // from the header.
    for(final SecurityType product : Flags.TYPE_ORDER) {

      final List<List<ComboToken>> legsWithAProduct = legsByProduct.get(product);
      if(legsWithAProduct == null || legsWithAProduct.isEmpty()) {
        continue;
      }

      final StringBuilder leadSymbolBuffer = new StringBuilder();
      final StringBuilder secondLeadSymbolBuffer = new StringBuilder();

      final StringBuilder tailSymbolBuffer = new StringBuilder();
      final StringBuilder tailTailSymbolBuffer = new StringBuilder();

      ComboToken lastComponent = null;
      ComboToken secondLastComponent = null;
      ComboToken thirdLastComponent = null;
      ComboToken tailTailComponent = null;

      final List<ComboToken> orignalDescriptorsV0 = legsWithAProduct.get(0);

      // common elements are printed once, taken from the first leg of the group
      boolean isLeadPrinted = false;

      for(final List<ComboToken> descriptorsList : legsWithAProduct) {
        for(int i = 0; i < descriptorsList.size(); i++) {

          final ComboToken currentDetail = descriptorsList.get(i);

          // Only the group's first leg routes its common tokens: symbols go to the lead, right
          // codes to the tail-tail, dates to the tail. A common kind-0 token logs an error and is
          // dropped.
          if(!isLeadPrinted && currentDetail.isCommon()) {

            switch(currentDetail.getKind()) {

              case 0:
              Log.error("Combo Description: wrong instruction for common element");
              break;

              case 1:
              // Each buffer joins its texts using the previous component's separator, or a single
              // space before its first text.
              leadSymbolBuffer.append((lastComponent == null ? " " : lastComponent.getSeparator())).append(currentDetail.getText());
              lastComponent = currentDetail;
              break;

              case 2:
              tailTailSymbolBuffer.append((tailTailComponent == null ? " " : tailTailComponent.getSeparator())).append(currentDetail.getText());
              tailTailComponent = currentDetail;
              break;

              case 3:
              tailSymbolBuffer.append((thirdLastComponent == null ? " " : thirdLastComponent.getSeparator())).append(currentDetail.getText());
              thirdLastComponent = currentDetail;
              break;

              default:
              break;

            }

            continue;
          }

          final int inst = currentDetail.getKind();

          // When the underlying is common to all legs, it is printed only as the FUTURE word. This
          // happens only for futures whose underlying equals the first leg's; in every other case
          // it is suppressed.
          if(inst == 4 && legsDetails.get(i).isCommon()) {
            if(product == SecurityType.FUTURE && currentDetail.getText().equals(lastFuturePrinted)) {
              secondLeadSymbolBuffer.append((secondLastComponent == null ? " " : secondLastComponent.getSeparator()))
              .append(SecurityType.FUTURE.toString());
              secondLastComponent = currentDetail;
            }
            continue;
          }

          // A token is skipped for every leg when the token at the same position in the group's
          // first leg is common. The position is found by indexOf, so it is the first equal token
          // in the list.
          if(descriptorsList.indexOf(currentDetail) < orignalDescriptorsV0.size() &&
          orignalDescriptorsV0.get(descriptorsList.indexOf(currentDetail)).isCommon()) {
            continue;
          }

          // Everything not shared is written in leg order after the lead.
          secondLeadSymbolBuffer.append((secondLastComponent == null ? " " : secondLastComponent.getSeparator())).append(currentDetail.getText());
          secondLastComponent = currentDetail;

        }
        // After the group's first leg, common tokens are no longer routed to the lead or tail
        // buffers.
        isLeadPrinted = true;
      }

      // Dates go before the right codes when both exist; otherwise they follow the lead symbol.
      if(tailSymbolBuffer.length() > 0) {
        if(tailTailSymbolBuffer.length() > 0) {
          tailTailSymbolBuffer.insert(0, tailSymbolBuffer);
        } else {
          leadSymbolBuffer.append(tailSymbolBuffer);
        }
      }

      finalHeader.append(leadSymbolBuffer);
      finalHeader.append(secondLeadSymbolBuffer);
      finalHeader.append(tailTailSymbolBuffer);

    }

    // The suffix goes last. trim removes the leading space that the first separator produced.
    finalHeader.append(suffix);

    final String withSize = finalHeader.toString().trim();
    return formatRatioLine(withSize, ratios, size, type, legsTickSize);

  }

  /**
   * Formatted expiry of leg i, by that leg's security type.
   */
  private static String describeLegAt(List<ComboLeg> legs, int i) {
    BatchDefinition leg = legs.get(i).getContract();
    return PnLCalculations.format(leg.getSecType(), leg.getExpiry());
  }

  /**
   * Example: ratio 2 gives "2x" followed by the expiry text. Only a ratio of exactly 1 has no
   * prefix, so -1 still gets "-1x".
   */
  private static String describeLegWithQty(List<ComboLeg> legs, int i) {
    BatchDefinition l = legs.get(i).getContract();
    String result = PnLCalculations.format(l.getSecType(), l.getExpiry());
    final int qty = legs.get(i).getRatio();
    if(qty != 1) {
      result = qty + MULTIPLY_SYMBOL + result;
    }
    return result;
  }

  private static String legSideSymbol(List<ComboLeg> legs, int legIdx) {
    BatchDefinition bBaseDetails = legs.get(legIdx).getContract();
    // Action code '2' yields an empty string; any other code yields its CodeNames text.
    return bBaseDetails.getActionCode() != '2' ?
    CodeNames.text(bBaseDetails.getActionCode()) : Log.EMPTY;
  }

  private static StyledText newLabel(String txt) {
    return new StyledLabel(txt, DecorationStyle.NORMAL);
  }

  private static StyledText spreadLabel(Flags desc) {
    return toTitleLabel(desc.getStrategyName());

  }

  /**
   * Example: " Box Spread " is trimmed, then its last six characters are cut, giving "Box " with
   * the inner space kept. The label uses the FONT_M2B style, while newLabel uses NORMAL.
   */
  private static StyledText toTitleLabel(String raw) {
    StyledText result;
    final String pretty = raw.trim();
    final String localized = pretty.endsWith("Spread") ? pretty.substring(0, pretty.length() - 6) : pretty;
    result = new StyledLabel(localized, DecorationStyle.FONT_M2B);
    return result;
  }

  private static String legLabelWith(List<ComboLeg> legs, int index) {
    // An empty list yields TagType.NONE's text. Otherwise the leg at index uses the parenthesized
    // format when hasCurrentYearLegs is true.
    if(legs.isEmpty()) {
      return TagType.NONE.text();
    }
    return describeLegFormatted(legs.get(index).getContract(), hasCurrentYearLegs(legs));
  }

  private static final LegFilter FILTER_A = new ComboFilterA();
  private static final LegFilter FILTER_B = new ComboFilterB();

  private static final Comparator<ComboLeg> SORT_DEFAULT = new SortDefault();
  private static final Comparator<ComboLeg> SORT_BY_B = new SortByB();
  private static final Comparator<ComboLeg> SORT_BY_C = new SortByC();
  private static final Comparator<ComboLeg> SORT_LAST = new SortLast();

  private static boolean allSameSymbol(List<ComboLeg> legs) {

    // Lists of fewer than two legs count as all the same. Otherwise every symbol is compared with
    // the first leg's symbol using equals.
    if(legs.size() < 2) {
      return true;
    }

    final String optionSymbol = legs.get(0).getContract().getSymbol();

    for(int i = 1; i < legs.size(); i++) {
      final boolean sameSymb = optionSymbol.equals(legs.get(i).getContract().getSymbol());
      if(!sameSymb) {
        return false;
      }
    }

    return true;

  }

  /**
   * Returns true as soon as a future leg's expiry starts with a year other than the first four
   * characters of today's string. Non-future legs and expiries shorter than four characters are
   * ignored.
   */
  private static boolean hasCurrentYearLegs(List<ComboLeg> legs) {
    final String now = CalendarWrapper.todayString();
    final String nowYear = now.substring(0, 4);
    for(final ComboLeg leg : legs) {

      final boolean isFutureType = leg.getSecurityType().isFuture();
      if(!isFutureType) {
        continue;
      }

      if(leg.getExpiry().length() >= 4 && !leg.getExpiry().substring(0, 4).equals(nowYear)) {
        return true;
      }

    }
    return false;
  }

  /**
   * Same test as hasCurrentYearLegs but reads each contract's symbol instead of its expiry, and
   * skips null symbols.
   */
  private static boolean hasCurrentYearLeg(BatchDefinition[] legs) {
    final String now = CalendarWrapper.todayString();
    final String nowYear = now.substring(0, 4);
    for(int i = 0; i < legs.length; i++) {

      final boolean isFutureType = legs[i].getSecType().isFuture();
      if(!isFutureType) {
        continue;
      }

      if(legs[i].getSymbol() != null && legs[i].getSymbol().length() >= 4 && !legs[i].getSymbol().substring(0, 4).equals(nowYear)) {
        return true;
      }

    }
    return false;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static List<ComboLeg> sortedLegs(Flags desc, Comparator sort) {
    return sortedCopy(desc.getAllLegs(), sort);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static List<ComboLeg> sortedCopy(List<ComboLeg> source, Comparator sort) {
    // Sorts a new list, so the caller's list keeps its order; Collections.sort is stable, so legs
    // that compare equal keep their relative order.
    final List<ComboLeg> result = new ArrayList<ComboLeg>(source);
    Collections.sort(result, sort);
    return result;
  }

  @SuppressWarnings("unused")
  private static List<ComboLeg> filteredLegs(Flags desc, LegFilter filter) {
    // Keeps the accepted legs in their original order.
    final List<ComboLeg> result = new ArrayList<ComboLeg>();
    for(final ComboLeg leg : desc.getAllLegs()) {
      final boolean satisfactory = filter.accept(leg);
      if(satisfactory) {
        result.add(leg);
      }
    }
    return result;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static <T> Comparator<T> nullSafeComparator(Comparator<T> real) {
    return new NullSafeComparator(real);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static final <T> Comparator<T> chainComparators(Comparator<T> first, Comparator<T> second) {
    return new ChainedComparator(first, second);
  }

  // The combo summaries (ButterflySummary, VerticalSummary, ...) reach the helpers above through
  // these accessors.

  static StyledLabel labelFor(String txt) {
    return (StyledLabel) newLabel(txt);
  }

  static StyledLabel styleFor(String txt) {
    return labelFor(txt);
  }

  static StyledLabel spreadLabelFromText(String raw) {
    return (StyledLabel) toTitleLabel(raw);
  }

  static StyledLabel spreadLabelOf(Flags desc) {
    return (StyledLabel) spreadLabel(desc);
  }

  static String legLabel(List<ComboLeg> legs, int index) {
    return legLabelWith(legs, index);
  }

  static String legQtyLabel(List<ComboLeg> legs, int i) {
    return describeLegWithQty(legs, i);
  }

  static String legDescriptionAt(List<ComboLeg> legs, int i) {
    return describeLegAt(legs, i);
  }

  static String legSideSymbolAt(List<ComboLeg> legs, int legIdx) {
    return legSideSymbol(legs, legIdx);
  }

  static String describeLegShort(BatchDefinition legBaseDetails) {
    return describeLeg(legBaseDetails);
  }

  static boolean allSameSymbolFor(List<ComboLeg> legs) {
    return allSameSymbol(legs);
  }

  @SuppressWarnings("rawtypes")
  static List<ComboLeg> sortedLegsFor(Flags desc, Comparator sort) {
    return sortedLegs(desc, sort);
  }

  /** The styles' name for sortedLegsFor: a sorted copy of the legs. */
  static List<ComboLeg> filteredLegsFor(Flags desc, Comparator<ComboLeg> sort) {
    return sortedLegs(desc, sort);
  }

  @SuppressWarnings("rawtypes")
  static List<ComboLeg> sortedCopyFor(List<ComboLeg> source, Comparator sort) {
    return sortedCopy(source, sort);
  }

  static <T> Comparator<T> chainComparatorsFor(Comparator<T> first, Comparator<T> second) {
    return chainComparators(first, second);
  }

  static Comparator<ComboLeg> getDefaultComparator() {
    return SORT_DEFAULT;
  }

  /** The legs of a rate-based combo are ordered by expiry, the nearest first. */
  static Comparator<ComboLeg> getRateComparator() {
    return SORT_BY_B;
  }

  /**
   * Returns the same instance as getRateComparator.
   */
  static Comparator<ComboLeg> getSecondComparator() {
    return SORT_BY_B;
  }

  static Comparator<ComboLeg> getThirdComparator() {
    return SORT_BY_C;
  }

  static Comparator<ComboLeg> getLastComparator() {
    return SORT_LAST;
  }

  /**
   * Returns the same instance as getThirdComparator.
   */
  static Comparator<ComboLeg> getPairComparator() {
    return SORT_BY_C;
  }

  /**
   * Always uses the instance path, skipping buildRows' empty, one-leg and handler checks, so the
   * legs must be non-empty and match the leg count.
   */
  static List<StyledText> legRows(Flags desc) {
    return new ComboDescriber(desc).buildLegDescriptions();
  }

}
