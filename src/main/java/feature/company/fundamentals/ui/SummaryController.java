package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.company.fundamentals.logic.CompanyData;

import jclient.Instrument2;

import jutils.Log;

/**
 * Keeps what the company summary shows for the instrument on display: a value under its key, and
 * the dividends paid in the last year and in the year before (Double.MAX_VALUE while none are
 * known). Results for another instrument are dropped by their tasks; a stored result is shown by
 * refresh, which tells the view only when the summary text has changed.
 */
class SummaryController {

  /** The view of the summary; refresh reads the controller's text again. */
  interface View {
    void refresh();
  }

  private final CompanyData logic;
  private final View view;
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
  private volatile Instrument2 instrument;
  private double value = Double.MAX_VALUE;
  private String key;
  private double lastYearDividends = Double.MAX_VALUE;
  private double priorYearDividends = Double.MAX_VALUE;
  private String dividendCurrency;
  /** The text the view was last told of; null before the first refresh. */
  private String shownText;

  SummaryController(final CompanyData logic, final View view) {
    this.logic = logic;
    this.view = view;
    logic.addListener(new QuoteChangeHandler(this));
  }

  /** Shows the summary of another instrument: what was known of the previous one is cleared. */
  void setInstrument(final Instrument2 instrument) {
    this.instrument = instrument;
    value = Double.MAX_VALUE;
    key = null;
    clearDividends();
    if (refresh()) {
      notifyChanged();
    }
  }

  void addChangeListener(final ChangeListener listener) {
    listeners.add(listener);
  }

  void removeChangeListener(final ChangeListener listener) {
    listeners.remove(listener);
  }

  /**
   * The summary: "key value", then the dividends of the last year and of the year before, each
   * left out while unknown.
   */
  String getText() {
    final StringBuilder text = new StringBuilder();
    if (key != null && value != Double.MAX_VALUE) {
      text.append(key).append(' ').append(value);
    }
    appendDividends(text, "Dividends_12M", lastYearDividends);
    appendDividends(text, "Dividends_Prior_12M", priorYearDividends);
    return text.toString();
  }

  private void appendDividends(final StringBuilder text, final String label, final double amount) {
    if (amount == Double.MAX_VALUE) {
      return;
    }
    if (text.length() > 0) {
      text.append(", ");
    }
    text.append(ji18n.Language.get(label)).append(' ').append(amount);
    if (!Log.isEmpty(dividendCurrency)) {
      text.append(' ').append(dividendCurrency);
    }
  }

  private void clearDividends() {
    lastYearDividends = Double.MAX_VALUE;
    priorYearDividends = Double.MAX_VALUE;
    dividendCurrency = null;
  }

  /** Tells the view when the summary text has changed; true when it has. */
  private boolean refresh() {
    final String text = getText();
    if (text.equals(shownText)) {
      return false;
    }
    shownText = text;
    view.refresh();
    return true;
  }

  private void notifyChanged() {
    final ChangeEvent event = new ChangeEvent(this);
    for (final ChangeListener listener : listeners) {
      listener.stateChanged(event);
    }
  }

  static Instrument2 getInstrument(final SummaryController controller) {
    return controller.instrument;
  }

  static CompanyData getLogic(final SummaryController controller) {
    return controller.logic;
  }

  static View getView(final SummaryController controller) {
    return controller.view;
  }

  static void setValue(final SummaryController controller, final double value) {
    controller.value = value;
  }

  static void setKey(final SummaryController controller, final String key) {
    controller.key = key;
  }

  static boolean refresh(final SummaryController controller) {
    return controller.refresh();
  }

  static void notifyChanged(final SummaryController controller) {
    controller.notifyChanged();
  }

  /** Stores the dividend totals and shows them. */
  static void setDividends(final SummaryController controller, final double lastYear,
      final double priorYear, final String currency) {
    controller.lastYearDividends = lastYear;
    controller.priorYearDividends = priorYear;
    controller.dividendCurrency = currency;
    if (controller.refresh()) {
      controller.notifyChanged();
    }
  }

  /** Drops the dividend totals, so the summary stops showing them. */
  static void clearDividends(final SummaryController controller) {
    controller.clearDividends();
    if (controller.refresh()) {
      controller.notifyChanged();
    }
  }
}
