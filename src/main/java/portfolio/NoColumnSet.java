/*
 * Column set whose initColumns changes nothing, so the layout keeps the columns its constants
 * created.
 */
package portfolio;

import jcolumn.LayoutConstants;

final class NoColumnSet extends PortfolioColumnSet{
    NoColumnSet(LayoutConstants constants) {
        super(constants);
    }

    @Override
    void initColumns() {
    }
}
