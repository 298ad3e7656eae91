package jcolumn;

/**
 * A ticker column that is shown in two column lists at once, known in both by one id.
 */
public interface SharedTickerColumn {

    int getSharedColumnId();
}
