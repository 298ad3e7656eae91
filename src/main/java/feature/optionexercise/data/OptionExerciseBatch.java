package feature.optionexercise.data;

import feature.optionexercise.OptionExerciseContent.FilterType;
import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import java.util.ArrayList;
import java.util.List;

import jutils.CalendarWrapper;

/**
 * The exercise orders of the new rows of one refresh of the option exercise page. When the batch
 * completes, each order whose expiry is in the filter's date range (all of them for ALL) gets its
 * row, the others are dropped, and then the completion runs.
 */
public class OptionExerciseBatch {
    private final OptionExerciseTable table;
    private final FilterType filterType;
    private final CalendarWrapper from;
    private final CalendarWrapper to;
    private final ExerciseSuggestions suggestion;
    private final List<OptionExerciseOrder> orders = new ArrayList<>();

    /**
     * @param suggestion applied to each order as its row is added; null when the orders hold
     *        their suggestion already
     */
    public OptionExerciseBatch(OptionExerciseTable table, FilterType filterType, CalendarWrapper from, CalendarWrapper to,
            ExerciseSuggestions suggestion) {
        this.table = table;
        this.filterType = filterType;
        this.from = from;
        this.to = to;
        this.suggestion = suggestion;
    }

    public static void addOrder(OptionExerciseBatch batch, OptionExerciseOrder order) {
        batch.orders.add(order);
    }

    /** Adds the rows of the batch to the table, then runs the completion. */
    public static void onComplete(OptionExerciseBatch batch, Runnable completion) {
        for (OptionExerciseOrder order : batch.orders) {
            if (batch.filterType == FilterType.ALL || order.isExpirationInRange(batch.from, batch.to)) {
                batch.table.updateExerciseState(order, batch.suggestion, true);
            } else {
                order.dispose();
            }
        }
        batch.orders.clear();
        completion.run();
    }
}
