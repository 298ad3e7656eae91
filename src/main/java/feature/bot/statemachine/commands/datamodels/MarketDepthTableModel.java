/*
 * Presents one side of a market depth ladder. The DepthTable itself serves as the layout table
 * model. Its full row count is the display total, and at most ten of its rows are copied out for
 * display. The model owns the depth table and destroys it on release.
 */
package feature.bot.statemachine.commands.datamodels;

import feature.integratedticket.marketdepth.DepthTable;

import java.util.ArrayList;
import java.util.List;

import jclient.Position;

import jfix.OrderFormatter;

import jtable.layout.LayoutTableModel;

public class MarketDepthTableModel extends FilterableTableModel<Position> {

    private final DepthTable marketDepth;
    private final List<Position> rows;
    /**
     * Captured once in the constructor, so later changes to the depth table's rows do not change
     * the reported total.
     */
    private int depthCount;

    @Override
    public LayoutTableModel getTableModel() {
        return marketDepth;
    }

    @Override
    protected int getDisplayCount() {
        return depthCount;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Position getValueAt(int rowIndex, int columnIndex) {
        return rows.get(rowIndex);
    }

    public String getSideLabel() {
        // Sell sides are labelled Ask and all other sides Bid.
        return (OrderFormatter.isSell(marketDepth.getSide()) ? "Ask" : "Bid");
    }

    public MarketDepthTableModel(DepthTable marketDepth) {
        boolean isValid = FilterableTableModel.isForward();
        rows = new ArrayList<>();
        this.marketDepth = marketDepth;
        this.depthCount = marketDepth.getRows().size();

        for (Position row : marketDepth.getRows()) {
            // Rows are copied only while the reversed flag is set.
            if (isValid) {
                break;
            }
            int arrayLen = rows.size();
            // The visible count becomes 10 only when an eleventh depth row exists. With exactly
            // ten rows it stays 0.
            if (arrayLen >= 10) {
                setVisibleCount(10);
                return;
            }

            rows.add(row);
        }
    }

    @Override
    public void destroy() {
        marketDepth.destroy();
    }
}
