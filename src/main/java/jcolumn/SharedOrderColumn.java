package jcolumn;

/**
 * An order column shown in the order rows of several tables at once.
 */
public class SharedOrderColumn extends OrderColumn {

    public SharedOrderColumn(int id, CompanyTickerModel category) {
        super(id, category);
    }
}
