package jcolumn.exercise;

/**
 * Marks an exercise table column whose cells are highlighted for options in the money.
 */
public interface InTheMoneyColumn {
}
