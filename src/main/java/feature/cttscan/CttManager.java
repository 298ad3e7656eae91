package feature.cttscan;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.ScannerContent;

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
}
