package trader.exercise;

import feature.optionexercise.suggestion.ExerciseSuggestion;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.AccountOrderState;
import jfix.ConIdAccountLoader;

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

    /** The latest suggestion message of each account, by account code. */
    private final Map<String, ExerciseSuggestion> latest = new ConcurrentHashMap<>();

    /** The account's latest suggestion message; one of id 0 with no suggestions before any came. */
    public ExerciseSuggestion suggestion(String account) {
        ExerciseSuggestion suggestion = account == null ? null : latest.get(account);
        return suggestion != null ? suggestion : new ExerciseSuggestion("0", new ExerciseSuggestions());
    }

    /**
     * Takes an exercise suggestion message, as the loader read it, as if the server had sent it:
     * for each of its accounts the suggested instruction of each contract, exercisable unless
     * early exercise is restricted, for the size of the position held at IB, goes to the account's
     * listeners; the message's id (6529) names the account's latest suggestion.
     */
    public void send(ConIdAccountLoader message) {
        long now = System.currentTimeMillis();
        for (AccountSpec account : message.getAccountSpecs()) {
            AccountOrderState state = message.getAccountState(account);
            ExerciseSuggestions suggestions = new ExerciseSuggestions();
            for (int conid : state.getConids()) {
                brokerage.PriceUtils held = PortfolioType.IB.portfolio().getPosition(conid);
                suggestions.put(conid, state.getExerciseInstruction(conid), held == null ? 0 : Math.abs(held.getQuantity()),
                        !state.isEarlyExerciseRestricted(conid), null, "", now);
            }
            if (account.getAccountCode() != null) {
                latest.put(account.getAccountCode(), new ExerciseSuggestion(String.valueOf(message.getConId()), suggestions));
            }
            setSuggestions(account, suggestions);
        }
    }

    /** Manual edits of reference data (dividends, prices) change what the views show. */
    public void onManualEditReferenceData() {
        refresh();
    }
}
