/*
 * Puts localized Divest_Amount and Divest_Percentage headers and tooltips on columns 94 and 95,
 * the layout chosen for MultiDivest.
 */
package portfolio;

import jcolumn.LayoutConstants;

final class DivestAmountPercentColumnSet extends PortfolioColumnSet{
    DivestAmountPercentColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
        addColumn(94, "Divest_Amount");
        addColumn(95, "Divest_Percentage");
    }
}
