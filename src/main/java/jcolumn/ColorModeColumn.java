package jcolumn;

/**
 * A column whose cells are colored by their values unless the user fixes its colors in the
 * style dialog.
 */
public class ColorModeColumn extends TickerColumn {

    private boolean fixedColors;

    public ColorModeColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** True when the column keeps the colors set in the style dialog. */
    public boolean hasFixedColors() {
        return fixedColors;
    }

    public void setFixedColors(boolean fixed) {
        this.fixedColors = fixed;
    }
}
