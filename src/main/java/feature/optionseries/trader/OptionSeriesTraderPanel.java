package feature.optionseries.trader;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import trader.option.gui.ContentColumn;
import trader.option.gui.ContentTable;

/**
 * The content column of the option series trader: it shows the trader's current content table.
 */
public class OptionSeriesTraderPanel extends ContentColumn {
    private final OptionSeriesTrader trader;
    private final OptionSeriesContext context;
    private final JScrollPane scrollPane = new JScrollPane();

    public OptionSeriesTraderPanel(final OptionSeriesTrader trader, final OptionSeriesContext context) {
        this.trader = trader;
        this.context = context;
        add(scrollPane, BorderLayout.CENTER);
        update();
    }

    public OptionSeriesContext getContext() {
        return context;
    }

    /** Shows the trader's table, which initialize may have replaced. */
    public void update() {
        final ContentTable table = trader.getContentTable();
        if (scrollPane.getViewport().getView() != table) {
            scrollPane.setViewportView(table);
        }
        revalidate();
        repaint();
    }
}
