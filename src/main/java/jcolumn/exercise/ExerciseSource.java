package jcolumn.exercise;

import java.util.List;

import jfix.ExtraInfo;

/**
 * A row that brings extra exercise rows with it, such as the legs of a combo.
 */
public interface ExerciseSource {

    List<? extends ExerciseItem> getExtraActions();

    boolean hasExtra();

    int getExtraIndex();

    /** What the row's extra rows show about it. */
    ExtraInfo getExtraInfo();
}
