package jtable.row;

/**
 * What a row view reports to about its rows, such as a scan.
 */
public interface RowOwner {
}
