package jcolumn.exercise;

/**
 * An extra exercise row of a position.
 */
public interface ExerciseAction extends ExerciseItem {
}
