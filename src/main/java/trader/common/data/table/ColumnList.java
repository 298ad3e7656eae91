package trader.common.data.table;

import java.util.ArrayList;

import jcolumn.Column;

/**
 * The columns that a column table model shows, in the order they appear.
 */
public class ColumnList extends ArrayList<Column> {

    private static final long serialVersionUID = 1L;
}
