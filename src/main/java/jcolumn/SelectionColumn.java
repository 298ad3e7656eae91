package jcolumn;

/**
 * A column that can show the row's selection state, as the column menu switches it.
 */
public class SelectionColumn extends TickerColumn {

    public SelectionColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }
}
