package veldaren.wintab;

/**
 * The table of a table tab, and the model it shows.
 */
public interface WinTable {

	TabModel getModel();
}
