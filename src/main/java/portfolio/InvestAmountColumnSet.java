/*
 * Puts the localized Invest_Amount header and tooltip on column 94 of its layout.
 */
package portfolio;

import jcolumn.LayoutConstants;

final class InvestAmountColumnSet extends PortfolioColumnSet{
    InvestAmountColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
        addColumn(94, "Invest_Amount");
    }
}
