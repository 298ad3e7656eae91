/*
 * Puts the localized Divest_Amount header and tooltip on column 94 of its layout.
 */
package portfolio;

import jcolumn.LayoutConstants;

final class DivestAmountColumnSet extends PortfolioColumnSet{
    DivestAmountColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
        addColumn(94, "Divest_Amount");
    }
}
