package jtable.basic;

/**
 * A column of a grouped table, as its sort models see it.
 */
public interface TableColumnInfo {
}
