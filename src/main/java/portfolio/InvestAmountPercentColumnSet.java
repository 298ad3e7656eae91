/*
 * Puts localized Invest_Amount and Invest_Percentage headers and tooltips on columns 94 and 95,
 * the layout chosen for MultiInvest.
 */
package portfolio;

import jcolumn.LayoutConstants;

final class InvestAmountPercentColumnSet extends PortfolioColumnSet {
    InvestAmountPercentColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
        addColumn(94, "Invest_Amount");
        addColumn(95, "Invest_Percentage");
    }
}
