package jcolumn;

/**
 * A column that can show returns instead of amounts, as the column menu switches it.
 */
public class ReturnColumn extends TickerColumn {

    public ReturnColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }
}
