package feature.optionexercise.data;

import feature.optionexercise.OptionExerciseContent.FilterType;
import feature.optionexercise.instruction.OptionExerciseOrder;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jutils.CalendarWrapper;

/**
 * The exercise orders of the new rows of one refresh of the option exercise page, loaded by a
 * PendingExerciseLoader: once the liquid hours and contract details of the orders are in, each
 * order that passes the page's filter gets its row, and then the completion runs. NEXT_DAY keeps
 * an order outside the date range whose underlying pays a dividend the account holds, N_DAYS
 * drops it.
 */
public class OptionExerciseBatch {
    private final PendingExerciseLoader loader;

    /**
     * @param suggestion not used: the loader takes the suggestion of the page's session
     */
    public OptionExerciseBatch(OptionExerciseTable table, FilterType filterType, CalendarWrapper from, CalendarWrapper to,
            ExerciseSuggestions suggestion) {
        loader = new PendingExerciseLoader(new ExerciseManager(table), toLoaderFilter(filterType), from, to);
    }

    private static FilterType toLoaderFilter(FilterType filterType) {
        switch (filterType) {
        case NEXT_DAY:
            return FilterType.EXERCISE_DATE_OR_PORTFOLIO;
        case N_DAYS:
            return FilterType.EXERCISE_DATE;
        default:
            return filterType;
        }
    }

    public static void addOrder(OptionExerciseBatch batch, OptionExerciseOrder order) {
        batch.loader.addInstruction(order);
    }

    /** The completion runs once the rows of the batch are in the table. */
    public static void onComplete(OptionExerciseBatch batch, Runnable completion) {
        batch.loader.setOnComplete(completion);
    }
}
