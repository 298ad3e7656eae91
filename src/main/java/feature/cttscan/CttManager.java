package feature.cttscan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.ScannerContent;

import jclient.Instrument2;

import jutils.Log;

import scanner.ScannerHandle;

/**
 * Runs the CTT scanner of one scanner content and the questions it puts: a timer opens the
 * questions again on each refresh and makes them blink.
 */
class CttManager
{
  static final long REFRESH_PERIOD = 1000L;
  static final long BLINK_PERIOD = 500L;

  private final List<ScanQuestion> questions = new CopyOnWriteArrayList<ScanQuestion>();
  private final Timer timer = new Timer("CTT", true);
  private final CttScanner scanner;
  /** The scan's subscriptions by key; a DelayedUnsubscribeTask takes one out. */
  private final Map<Long, CttQuoteSession> subscriptions = new HashMap<Long, CttQuoteSession>();
  /** The instruments the scan shows. */
  private final List<Instrument2> instruments = new CopyOnWriteArrayList<Instrument2>();

  CttManager(ScannerContent content, boolean enabled) {
    scanner = new CttScanner(this, content, enabled);
  }

  CttScanner getScanner() {
    return scanner;
  }

  /** Starts the refresh and the blinking of the questions. */
  void start() {
    timer.schedule(new RefreshTask(this, null), REFRESH_PERIOD, REFRESH_PERIOD);
    timer.schedule(new ToggleNotifyTask(this, null), BLINK_PERIOD, BLINK_PERIOD);
  }

  void stop() {
    timer.cancel();
  }

  void addQuestion(ScanQuestion question) {
    questions.add(question);
  }

  void removeQuestion(ScanQuestion question) {
    questions.remove(question);
  }

  static List<ScanQuestion> getQuestions(CttManager manager) {
    return manager.questions;
  }

  static Timer getTimer(CttManager manager) {
    return manager.timer;
  }

  void attach(Instrument2 instrument) {
    if (!instruments.contains(instrument)) {
      instruments.add(instrument);
    }
  }

  void detach(Instrument2 instrument) {
    instruments.remove(instrument);
  }

  /** Whether the scanner still shows its scan: not suspended. */
  static boolean isScanActive(CttManager manager, ScannerHandle scanner) {
    return scanner != null && !scanner.isSuspended();
  }

  static void logMessage(CttManager manager, String message) {
    Log.info(message);
  }

  static Map<Long, CttQuoteSession> getSubscriptions(CttManager manager) {
    return manager.subscriptions;
  }

  static Instrument2[] getInstruments(CttManager manager) {
    return manager.instruments.toArray(new Instrument2[0]);
  }

  /** The requester under which the scan's ticks are asked for on each instrument: its scanner. */
  static Object getKey(CttManager manager) {
    return manager.scanner;
  }

  /** The kind of tick the scan asks for. */
  static BondTypeManager.TickTagType getTagType(CttManager manager) {
    return BondTypeManager.TickTagType.CTT;
  }

  static void notifyRemoved(CttManager manager, Instrument2 instrument) {
    Log.info("CTT scan dropped " + instrument.getSymbol());
  }

  /** The scanner shows the change on its next refresh. */
  static void notifyChanged(CttManager manager, Instrument2 instrument) {
    manager.scanner.onUpdate();
  }
}
