package feature.optionexercise.instruction;

import feature.optionexercise.data.OptionExerciseMode;

import java.util.List;

import jclient.OpenOrder;

import norrivio.Attributes;

/**
 * An exercise instruction order as the exercise columns edit it; OptionExerciseOrder is the one.
 */
public interface OptionExerciseHandler {
    Attributes getAttributes();

    OptionExerciseMode getExerciseMode();

    List<OpenOrder> getOrders();

    String getTimeToExerciseText();

    boolean isClosed();

    boolean isExercisePending();

    boolean isLocked();

    /** Whether the instruction may not be edited now: a change sent for it waits for its answer. */
    static boolean isLocked(OptionExerciseHandler handler) {
        return handler.isLocked();
    }
}
