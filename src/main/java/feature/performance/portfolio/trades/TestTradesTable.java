package feature.performance.portfolio.trades;

import javax.swing.JTable;

/**
 * The table of the trades to test against the portfolio; its position column is headed as the
 * quantity of the trades.
 */
public class TestTradesTable extends JTable {

    public TestTradesTable(TradesBranch branch) {
        super(branch);
    }
}
