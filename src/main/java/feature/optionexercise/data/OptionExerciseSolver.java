package feature.optionexercise.data;

import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;

import jfix.OrderFormatter;

/**
 * What the option exercise page shows for one account: its long and its short option positions (in
 * the order they are listed) and the exercise suggestions for them. The page asks it what changed
 * against the rows it shows.
 */
public class OptionExerciseSolver {
    private final AccountSpec account;
    private final OptionExerciseMode mode;
    private final List<Instrument2> longPositions;
    private final List<Instrument2> shortPositions;
    private final ExerciseSuggestions suggestion;

    public OptionExerciseSolver(AccountSpec account, OptionExerciseMode mode, Collection<Instrument2> longPositions,
            Collection<Instrument2> shortPositions, ExerciseSuggestions suggestion) {
        this.account = account;
        this.mode = mode;
        this.longPositions = new ArrayList<>(longPositions);
        this.shortPositions = new ArrayList<>(shortPositions);
        this.suggestion = suggestion;
    }

    public AccountSpec getAccount() {
        return account;
    }

    /** The kind of exercise the rows are made for. */
    public OptionExerciseMode getSession() {
        return mode;
    }

    /** The suggestions for the positions; null while none came. */
    public ExerciseSuggestions getSuggestion() {
        return suggestion;
    }

    /** The same account, mode and positions with the suggestions that came last. */
    public OptionExerciseSolver withSuggestion(ExerciseSuggestions newSuggestion) {
        return new OptionExerciseSolver(account, mode, longPositions, shortPositions, newSuggestion);
    }

    /**
     * The positions of the side (LONG or SHORT) that have no row among the shown conids, and the
     * shown conids that the side no longer holds.
     */
    public SideChanges getChanges(OrderFormatter side, Set<Integer> shownConids) {
        List<Instrument2> positions = side == OrderFormatter.LONG ? longPositions : shortPositions;
        List<Instrument2> added = new ArrayList<>();
        Set<Integer> held = new HashSet<>();
        for (Instrument2 position : positions) {
            held.add(position.getConid());
            if (!shownConids.contains(position.getConid())) {
                added.add(position);
            }
        }
        Set<Integer> removed = new HashSet<>(shownConids);
        removed.removeAll(held);
        return new SideChanges(Collections.unmodifiableList(added), Collections.unmodifiableSet(removed));
    }

    /**
     * The place of the option in the solver's lists, long positions first, counting from 1; 0 for
     * an option the account does not hold.
     */
    public int getPriority(int conid) {
        int index = 0;
        for (Instrument2 position : longPositions) {
            ++index;
            if (position.getConid() == conid) {
                return index;
            }
        }
        for (Instrument2 position : shortPositions) {
            ++index;
            if (position.getConid() == conid) {
                return index;
            }
        }
        return 0;
    }
}
