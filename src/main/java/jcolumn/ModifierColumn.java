package jcolumn;

/**
 * A column shown in a primary or a secondary mode, as the column menu switches it.
 */
public class ModifierColumn extends TickerColumn {

    public ModifierColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }
}
