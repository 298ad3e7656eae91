package feature.pb.ui;

import jcolumn.Layout;

/**
 * The column layout of the backtesting tool's investments table. It replaces the saved layout of
 * that name when the layouts load, keeping the saved name and columns.
 */
public class BacktestingToolInvestmentsLayout extends Layout {

    public BacktestingToolInvestmentsLayout(Layout saved) {
        super(saved.getName());
        copyFrom(saved);
    }
}
