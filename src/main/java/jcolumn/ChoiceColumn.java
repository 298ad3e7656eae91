package jcolumn;

/**
 * A column whose cells offer a choice, such as call or put, that the column menu switches.
 */
public class ChoiceColumn extends TickerColumn {

    public ChoiceColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }
}
