package veldaren.table;

import jclient.Position;

/**
 * A row that spans its table (a section header, a placeholder) instead of holding a value in each
 * column; such rows do not count when column widths are fitted to the values.
 */
public abstract class BaseRow extends Position {
}
