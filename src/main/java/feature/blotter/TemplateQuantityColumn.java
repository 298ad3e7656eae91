package feature.blotter;

import jcolumn.Column;

/**
 * The blotter column of the quantity that a template gives its orders. The blotter's header draws
 * the sort label over it (ColumnSortRenderer).
 */
public class TemplateQuantityColumn extends Column {

    public TemplateQuantityColumn(int id) {
        super(id);
    }
}
