/*
 * Builds a pack-or-bundle order panel where the user picks a quarterly start contract and a number
 * of years, then expands that choice into four quarterly legs per year. The month combo is filled
 * from the loaded contract list, keeping only symbols that contain one of the quarterly month
 * codes, and both combos start on a blank item. Combo changes go to a MarketDepthSection listener,
 * and updateResult shows the last covered contract and sets the owner proxy's validity.
 * requestBundleData asks for the generated symbols, and fillValues then adds one grid row per leg
 * at ratio 1.0 on the chosen side.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.models.Callback;
import ji18n.Language;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

/**
 * Pack/bundle combination order panel with month/year selectors.
 */
public class BundlePanel extends StrategyPanel {

  /**
   * Marker shown in the result label when the computed last contract is not in the contract list;
   * updateResult compares against it to decide validity.
   */
  private static final String INVALID_VALUE = Language.get("Invalid");

  // quarterly positions in the month code array
  private static final int[] FUTURES_MONTH_INDICES = new int[]{2, 5, 8, 11};

  /**
   * Choices for the number of years; each year covers four quarterly legs, so selecting 3 gives 12
   * legs.
   */
  private static final Object[] YEARS = new Object[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

  /**
   * Column widths are shared by the header row and the input row so labels and combos line up.
   */
  private static final int COLUMN_WIDTH_1 = 50;
  private static final int COLUMN_WIDTH_2 = 90;
  private static final int COLUMN_WIDTH_3 = 90;

  private JComboBox monthCombo;
  private JComboBox yearCombo;

  private JLabel resultLabel;
  private JLabel sideLabel;

  public BundlePanel(IndexedElement origin) {
    super(origin);

    // The contract list is loaded first, because buildLayout fills the month combo from that list.
    onNewMultiplier();
    initialize();
  }

  @Override
  ComboPanelKind getPanelType() {
    return BotRequestTypes.BUNDLE;
  }

  @Override
  void setTitles() {
    setHeaderTexts(
            Language.get("Pack") + " " + Language.get("or"),
            Language.get("Bundle")
    );
  }

  @Override
  void refreshSideLabel() {
    super.refreshSideLabel();

    String labelText = buy ? "Buy" : "Sell";
    sideLabel.setText(labelText);
  }

  @Override
  void buildLayout() {
    setContentPanel(new JPanel());
    getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPanel().setLayout(new XYLayout());

    // offsets
    int c1 = 6;
    int c2 = 6;

    int y = 10;
    int h = getRowHeight() - 1;

    // header row
    getContentPanel().add(TagType.SIDE_HEADER.createLabel(), new XYConstraints(c1, y, -1, h));
    c1 += COLUMN_WIDTH_1;

    // Alternate bid and ask header labels are used when the owner reports it is fully loaded.
    TagLabel bidTag = getOwner().isFullyLoaded() ? TagType.BID_HEADER_ALT.createLabel() : TagType.BID_HEADER.createLabel();
    TagLabel askTag = getOwner().isFullyLoaded() ? TagType.ASK_HEADER_ALT.createLabel() : TagType.ASK_HEADER.createLabel();

    getContentPanel().add(bidTag, new XYConstraints(c1 + 4, y, -1, h));
    c1 += COLUMN_WIDTH_2;

    getContentPanel().add(TagType.MID_HEADER.createLabel(), new XYConstraints(c1 + 4, y, -1, h));
    c1 += COLUMN_WIDTH_3;

    getContentPanel().add(askTag, new XYConstraints(c1, y, -1, h));

    sideLabel = new JLabel("Buy");

    // A blank entry goes in at index 0 of both combos so clearSelections can select it and
    // hasValidSelection can treat it as no choice.
    monthCombo = new JComboBox(getMonthItems());
    monthCombo.insertItemAt(LayoutHelper.BLANK, 0);

    yearCombo = new JComboBox(YEARS);
    yearCombo.insertItemAt(LayoutHelper.BLANK, 0);

    resultLabel = new JLabel();

    y += getRowHeight() + 8;

    // input row
    getContentPanel().add(sideLabel, new XYConstraints(c2 + 6, y, -1, h));
    c2 += COLUMN_WIDTH_1;

    getContentPanel().add(monthCombo, new XYConstraints(c2, y, -1, h));
    c2 += COLUMN_WIDTH_2;

    // Only the year combo gets an explicit width: the field width less four pixels.
    getContentPanel().add(yearCombo, new XYConstraints(c2, y, getFieldWidth() - 2 * 2, h));
    c2 += COLUMN_WIDTH_3;

    getContentPanel().add(resultLabel, new XYConstraints(c2, y, -1, h));

    // Starts with both combos blank, which also marks the owner proxy invalid until a full
    // selection is made.
    clearSelections();

    // event handler
    MarketDepthSection listener = new MarketDepthSection(this);
    monthCombo.addActionListener(listener);
    yearCombo.addActionListener(listener);
  }

  @Override
  public void refreshState() {
    super.refreshState();
    clearSelections();
  }

  @Override
  boolean onNewMultiplier() {
    // Loads contracts for the owner's security type, symbol, multiplier and context code and
    // returns the load call's result.
    return getContracts().load(
            getOwner().getSecurityType(),
            "",
            getOwner().getSymbol(),
            "",
            "",
            "",
            getOwner().getMultiplier(),
            getOwner().getContextCode(),
            true
    );
  }

  @Override
  void fillValues() {
    // for each leg instrument
    int numRows = 4 * getSelectedYear();

    for (int i = 0; i < numRows; i++) {
      // Side code '1' is used for buy and '2' for sell.
      char side = buy ? '1' : '2';
      getEntryGrid().addRow(1.0, side, getContracts().get(i));
    }
  }

  /**
   * Requests bundle contract descriptors, invokes callback.
   */
  @Override
  void requestBundleData(Callback<Boolean> callback) {
    getContracts().request(
            getOwner().getSecurityType(),
            getOwner().getSymbol(),
            getOwner().getMultiplier(),
            getOwner().getContextCode(),
            getSelectedMonthCodes(),
            new ScannerSection(this, callback)
    );

    // After the request the contract count must equal four per selected year, e.g. 12 for 3 years;
    // otherwise the error text is shown and the callback gets false.
    if ((getContracts() == null) || (getContracts().size() != 4 * getSelectedYear())) {
      showStatus(getErrorText(), true);
      callback.execute(false);
    } else {
      callback.execute(true);
    }
  }

  @Override
  public boolean validate(String bundleCode, String bundleName,
                          String coefficient, LayoutHelper calc) {
    // No input parameters, always valid
    return true;
  }

  private void clearSelections() {
    monthCombo.setSelectedItem(LayoutHelper.BLANK);
    yearCombo.setSelectedItem(LayoutHelper.BLANK);
    resultLabel.setText("");
    getOwner().getProxy().setValid(false);
  }

  private Object[] getMonthItems() {
    // Keeps each contract whose symbol contains a quarterly month code; a symbol containing
    // several such codes is added once per matching code.
    Object[] allMonths = getContracts().list(Constants.TYPES[4]);

    ArrayList monthList = new ArrayList();

    for (int i = 0; i < allMonths.length; i++) {
      String symbol = allMonths[i].toString();

      for (int j = 0; j < FUTURES_MONTH_INDICES.length; j++) {
        int pos = symbol.indexOf(jutils.Log.MONTH_CODES[FUTURES_MONTH_INDICES[j]]);

        if (pos >= 0) {
          monthList.add(allMonths[i]);
        }
      }
    }

    return monthList.toArray();
  }

  /** Returns set of selected contracts' trading symbols. */
  private HashSet<String> getSelectedMonthCodes() {
    String contractCode = monthCombo.getSelectedItem().toString();
    // The start year and start month index both come from the selected month symbol; legs then
    // step forward three months at a time.
    int yearA = parseYear(contractCode);

    int currentMonth = getMonthIndex(contractCode);
    int currentYear = getSelectedYear();
    HashSet<String> result = new HashSet<String>();

    // for each selected year
    for (int i = 0; i < currentYear; i++) {
      // for each quarterly contract month
      for (int j = 0; j < 4; j++) {
        int month = currentMonth + j * 3;
        int year;

        // Example: start index 5, start year 24, one selected year: j = 0 to 3 give months 5, 8
        // and 11 in year 24, then 14 wraps to 2 with year 25.
        if (month >= 12) {
          month = month - 12;
          year = yearA + i + 1;
        } else {
          year = yearA + i;
        }

        // The symbol is the month code plus the two-digit year; the set drops any repeats.
        String symbol = jutils.Log.MONTH_CODES[month % 12] + formatTwoDigits(year);
        result.add(symbol);
      }

    }

    return result;
  }

  /**
   * Returns the index of the first month code found anywhere in the text; if none matches it logs
   * a warning and falls back to index 0.
   */
  private static int getMonthIndex(String month) {
    // find the month code contained in the symbol
    for (int i = 0; i < jutils.Log.MONTH_CODES.length; i++) {
      int pos = month.indexOf(jutils.Log.MONTH_CODES[i]);

      if (pos >= 0) {
        return i;
      }
    }

    jutils.Log.warn("BundlePanel.getFirstMonth " +
            month);

    return 0;
  }

  private static int parseYear(String month) {
    // Parses the text from the fourth character on as the year.
    return jutils.NumberUtil.parseInt(month.substring(3));
  }

  // pads single-digit values with a leading zero
  private static String formatTwoDigits(int val) {
    // Values of 10 or more, and negatives, come back unchanged, e.g. 7 gives "07" and 124 gives
    // "124".
    return (val < 10) ? ("0" + val) : String.valueOf(val);
  }

  /**
   * Returns the symbol of the last contract covered by the selection,
   * or the invalid marker if no such contract is known.
   */
  private String getContractCode() {
    int year = getSelectedYear();

    String contractCode = monthCombo.getSelectedItem().toString();
    int yearA = parseYear(contractCode);

    int month = getMonthIndex(contractCode);
    // The last leg is nine months after the start. Example: start index 5, year 24, 2 years: month
    // 14 wraps to 2 and the year is 26. With start index 2 the year drops to 25 and the month is
    // 11, since the last leg stays in the same calendar year.
    int matchIndex = yearA + year;

    if (month > 2) {
      month = month + 9;
    } else {
      matchIndex = matchIndex - 1;
      month = month + 9;
    }

    String result = jutils.Log.MONTH_CODES[month % 12] +
            formatTwoDigits(matchIndex);

    // The symbol is accepted only if it appears in the contract list.
    if (isKnownContract(result)) {
      return result;
    } else {
      // invalid result code
      return INVALID_VALUE;
    }
  }

  private boolean isKnownContract(String symbol) {
    Object[] contracts = getContracts().list(Constants.TYPES[4]);

    for (int i = 0; i < contracts.length; i++) {
      if (symbol.equals(contracts[i].toString())) {
        return true;
      }
    }

    return false;
  }

  /**
   * When both combos are filled the label shows the last contract code, and validity also needs
   * that code to be known; an unknown code shows the invalid marker and leaves the proxy invalid.
   */
  private void updateResult() {
    boolean valid = hasValidSelection();
    String resultText = "";

    if (valid) {
      resultText = getContractCode();
      resultLabel.setText(resultText);
      // Bad result code
      valid = !INVALID_VALUE.equals(resultText);
    } else {
      resultLabel.setText("");
    }

    getOwner().getProxy().setValid(valid);
  }

  /**
   * False when either combo has no selection or still shows the blank entry.
   */
  private boolean hasValidSelection() {
    Object monthValue = monthCombo.getSelectedItem();
    Object yearValue = yearCombo.getSelectedItem();

    if ((monthValue == null) || (yearValue == null)) {
      return false;
    }

    if (LayoutHelper.BLANK.equals(monthValue.toString())) {
      return false;
    }

    if (LayoutHelper.BLANK.equals(yearValue.toString())) {
      return false;
    }

    return true;
  }

  private int getSelectedYear() {
    return jutils.NumberUtil.parseInt(yearCombo.getSelectedItem().toString());
  }

  /**
   * Static accessors let other classes in the package read the month combo and year count and
   * trigger a result refresh.
   */
  static JComboBox getMonthCombo(BundlePanel panel) {
    return panel.monthCombo;
  }

  static void updateResult(BundlePanel panel) {
    panel.updateResult();
  }

  static int getSelectedYear(BundlePanel panel) {
    return panel.getSelectedYear();
  }

}
