package feature.cttscan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;

import scanner.ScanSection;

/**
 * Keeps the open CTT questions by instrument and the tasks that cancel the questions still
 * pending; a quote update of an instrument tells its questions whether they may be answered.
 */
class CttController
{
  private final Map<Long, PendingQuestionsTask> tasks = new HashMap<Long, PendingQuestionsTask>();
  private final Map<Instrument2, List<ScanQuestion>> questions = new HashMap<Instrument2, List<ScanQuestion>>();

  /** Puts a question about the order; its answer removes it from the instrument's list again. */
  ScanQuestion ask(OpenOrder order, ScanSection action) {
    ScanQuestion question = new ScanQuestion(order, new QuestionCallback(this), action);
    synchronized (questions) {
      questions.computeIfAbsent(order.getInstrument(), k -> new ArrayList<ScanQuestion>()).add(question);
    }
    return question;
  }

  /** Registers the task that cancels the questions still pending under the key. */
  PendingQuestionsTask pending(long key) {
    synchronized (tasks) {
      return tasks.computeIfAbsent(Long.valueOf(key), k -> new PendingQuestionsTask(this, key));
    }
  }

  /** The questions about the quote's instrument are ready while the record lets them be answered. */
  void onQuoteUpdate(OptionQuote quote) {
    List<ScanQuestion> list;
    synchronized (questions) {
      List<ScanQuestion> found = questions.get(quote.instrument());
      list = found == null ? new ArrayList<ScanQuestion>() : new ArrayList<ScanQuestion>(found);
    }
    for (ScanQuestion question : list) {
      question.setReady(question.isAnswerable());
    }
  }

  static Map<Long, PendingQuestionsTask> taskByID(CttController controller) {
    return controller.tasks;
  }

  static Map<Instrument2, List<ScanQuestion>> questionsByKey(CttController controller) {
    return controller.questions;
  }

  /** The requester under which the controller's ticks are asked for on an instrument: the controller. */
  static Object scannerKey(CttController controller) {
    return controller;
  }

  /** The kind of tick the controller asks for. */
  static BondTypeManager.TickTagType scannerTag(CttController controller) {
    return BondTypeManager.TickTagType.CTT;
  }
}
