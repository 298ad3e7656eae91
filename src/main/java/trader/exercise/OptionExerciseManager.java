package trader.exercise;

import jalrotor.def.AccountSpec;

import twslaunch.jutils.MessageWriter;

/**
 * The option exercise service ("OptionExerciseMgr") as the diagnostics and the option model see
 * it: it dumps its subscriptions and refreshes its listeners after reference data was edited.
 */
public class OptionExerciseManager extends ExerciseManager {

    public void dump(MessageWriter writer) {
        writer.writeLine("Option exercise subscriptions:");
        subscriptions().forEach((AccountSpec account, Integer count) ->
            writer.writeLine("  " + account + " listeners=" + count + " suggestions=" + hasSuggestions(account)));
    }

    /** Manual edits of reference data (dividends, prices) change what the views show. */
    public void onManualEditReferenceData() {
        refresh();
    }
}
