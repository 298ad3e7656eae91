package feature.company.fundamentals.logic;

/**
 * The header cell of a fundamentals table column: its title, and how the cells of the column are
 * aligned.
 */
public class FundamentalsHeaderCell extends FundamentalsCell {

    private final FundamentalsTableModel.Alignement alignment;

    public FundamentalsHeaderCell(String text, FundamentalsTableModel.Alignement alignment) {
        super(text);
        this.alignment = alignment;
    }

    public FundamentalsTableModel.Alignement getAlignment() {
        return alignment;
    }
}
