package jcolumn.exercise;

/**
 * Something an exercise instruction can be given for.
 */
public interface Exercisable {

    boolean isExercisable();
}
