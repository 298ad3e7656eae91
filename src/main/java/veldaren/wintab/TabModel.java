package veldaren.wintab;

/**
 * The model of a table tab's table.
 */
public interface TabModel {
}
