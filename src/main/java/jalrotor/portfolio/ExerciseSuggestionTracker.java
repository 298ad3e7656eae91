package jalrotor.portfolio;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jcolumn.exercise.ExerciseAction;

import jfix.ExerciseData;

import jutils.Log;
import jutils.ValueListener;

import trader.exercise.ExerciseManager;

/**
 * The option exercise suggestions of the accounts a portfolio table shows, while the table tracks
 * exercises (start to stop): each row reads its instruction and exercisable quantity from the
 * latest suggestions of its account; new suggestions repaint the table.
 */
class ExerciseSuggestionTracker implements twslaunch.trader.common.AccountSearchListener {
  private final PortfolioTableModel model;
  private final Map<AccountSpec, SuggestionListener> listeners = new ConcurrentHashMap<AccountSpec, SuggestionListener>();
  private final Map<AccountSpec, ExerciseSuggestions> suggestions = new ConcurrentHashMap<AccountSpec, ExerciseSuggestions>();

  ExerciseSuggestionTracker(PortfolioTableModel model) {
    this.model = model;
  }

  /** Subscribes to the suggestions of every account that has a row in the table. */
  void start() {
    ExerciseManager manager = manager();
    if (manager == null) {
      return;
    }
    for (int ii = 0; ii < model.getRowCount(); ii++) {
      AggregatedPosition row = model.rowAt(ii);
      AccountSpec account = row == null ? null : row.getAccount();
      if (account != null && !listeners.containsKey(account)) {
        SuggestionListener listener = new SuggestionListener(account);
        listeners.put(account, listener);
        manager.subscribe(account, listener);
      }
    }
  }

  void stop() {
    ExerciseManager manager = manager();
    for (SuggestionListener listener : listeners.values()) {
      if (manager != null) {
        manager.unsubscribe(listener.account, listener);
      }
    }
    listeners.clear();
    suggestions.clear();
  }

  @Override
  public void destroy() {
    stop();
  }

  OptionExerciseInstruction getInstruction(AggregatedPosition row) {
    ExerciseSuggestions s = suggestionsOf(row);
    return s != null ? s.getInstruction(conid(row)) : OptionExerciseInstruction.NONE;
  }

  /** The row's exercisable quantity; null when its account suggests nothing for the contract. */
  ExerciseData getExerciseData(AggregatedPosition row) {
    ExerciseSuggestions s = suggestionsOf(row);
    int conid = conid(row);
    if (s == null || !s.getConids().contains(conid)) {
      return null;
    }
    return new ExerciseData(conid, s.isExercisable(conid) ? s.getQuantity(conid) : 0, null);
  }

  /** The row's extra exercise rows. */
  List<? extends ExerciseAction> getActions(AggregatedPosition row) {
    List<ExerciseAction> actions = new ArrayList<ExerciseAction>();
    for (AggregatedPosition child : row.getChildren()) {
      if (child instanceof ExerciseAction) {
        actions.add((ExerciseAction) child);
      }
    }
    return actions;
  }

  boolean hasExercise(AggregatedPosition row) {
    ExerciseSuggestions s = suggestionsOf(row);
    return s != null && s.getConids().contains(conid(row));
  }

  /** Where the row's contract stands among its account's suggestions; 0 when it is not there. */
  int getExerciseIndex(AggregatedPosition row) {
    ExerciseSuggestions s = suggestionsOf(row);
    if (s == null) {
      return 0;
    }
    int index = new ArrayList<Integer>(s.getConids()).indexOf(conid(row));
    return Math.max(index, 0);
  }

  private ExerciseSuggestions suggestionsOf(AggregatedPosition row) {
    AccountSpec account = row.getAccount();
    return account == null ? null : suggestions.get(account);
  }

  private static int conid(AggregatedPosition row) {
    return row.getPosition().getConid();
  }

  private static ExerciseManager manager() {
    try {
      return (ExerciseManager) ClientApp.getInstance().getServices().getService("OptionExerciseMgr");
    } catch (Exception ex) {
      Log.error(ex);
      return null;
    }
  }

  /** Keeps the latest suggestions of one account and repaints the table. */
  private final class SuggestionListener implements ValueListener<ExerciseSuggestions> {
    final AccountSpec account;

    SuggestionListener(AccountSpec account) {
      this.account = account;
    }

    @Override
    public void onValue(ExerciseSuggestions value) {
      suggestions.put(account, value);
      SwingUtilities.invokeLater(model::fireTableDataChanged);
    }
  }
}
