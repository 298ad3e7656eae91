/*
 * Builds the Greek portfolio panel as a vertical box at the top of its content. The box holds the
 * header controller's title bar, then a top row with an empty label beside the header component,
 * then the toolbar. Last comes a bottom row with the quote table beside a summary panel that shows
 * the header's legend and chart. Quote, spot and content updates go to both the table and the
 * header controller or its chart, so the two stay in step.
 */
package feature.greekportfolio;

import feature.font.FontType;
import feature.ui.FeaturePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.greekportfolio.GreekContent;

import trader.common.TraderException;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Greek期权组合
 */
public class GreekPortfolioPanel extends FeaturePanel {
    private final PortfolioSource portfolio;

    public PortfolioSource getPortfolio() {
        return portfolio;
    }

    private final JPanel topPanel = new JPanel(new GridLayout(1, 2));

    public JPanel getTopPanel() {
        return topPanel;
    }

    private final JPanel bottomPanel = new JPanel(new GridLayout(1, 2));

    public JPanel getBottomPanel() {
        return bottomPanel;
    }

    /**
     * Created with a null argument; its legend and chart are set in the constructor from the
     * header controller.
     */
    private final SummaryPanel summaryPanel = new SummaryPanel(null);

    public SummaryPanel getSummaryPanel() {
        return summaryPanel;
    }

    private final GreekTablePanel quoteTable;

    public GreekTablePanel getQuoteTable() {
        return quoteTable;
    }

    private final HeaderController headerController;

    public HeaderController getHeaderController() {
        return headerController;
    }

    @Override
    public FontType getFontType() {
        return FontType.OPTION_PORTFOLIO;
    }

    public GreekPortfolioPanel(PortfolioSource portfolio) {
        super(TagType.GREEK_PORTFOLIO, new JPanel());
        getTitleLabel().setVisible(true);
        this.portfolio = portfolio;
        this.quoteTable = new GreekTablePanel(portfolio, true);
        // The header controller must exist before the lines below, which read its component,
        // legend, chart, title bar and toolbar.
        this.headerController = new HeaderController(this);
        this.topPanel.add(new JLabel());
        this.topPanel.add(headerController.getHeaderComponent());
        this.summaryPanel.setLegend(headerController.getLegend());
        this.summaryPanel.setChart(headerController.getChart());
        this.bottomPanel.add(quoteTable);
        this.bottomPanel.add(summaryPanel);

        Box overallPanel = Box.createVerticalBox();
        overallPanel.add(Box.createVerticalStrut(1));
        overallPanel.add(headerController.getTitleBar());
        overallPanel.add(topPanel);
        overallPanel.add(headerController.getToolBar());
        overallPanel.add(bottomPanel);

        getContent().setLayout(new BorderLayout());
        getContent().add(overallPanel, BorderLayout.NORTH);

        // Runs after the layout is assembled, so the table and header are filled once during
        // construction.
        refresh();
    }

    public void updateQuote(TagDescription tagDescription) {
        quoteTable.updateQuote(tagDescription);
    }
    public void updateSpot(double spot) {
        quoteTable.updateSpot(spot);
        headerController.getChart().updateSpot(spot);
    }

    void updateQuoteSeries(TagDescription tagDescription, Object series[], Object rawSeries[], String dateTimeText, String source) {
        quoteTable.updateQuoteSeries(tagDescription, series, rawSeries, dateTimeText, source);
        // The chart gets the same series but null for the date-time text and the source.
        headerController.getChart().updateQuoteSeries(tagDescription, series, rawSeries, null, null);
        // The refresh is queued with invokeLater, so it runs later on the Swing event thread
        // rather than inline.
        SwingUtilities.invokeLater(new RefreshRunnable(this));
    }

    public void refresh() {
        quoteTable.refresh();
        headerController.refresh();
        invalidate();
    }

    public void refreshHeader() throws TraderException {
        // The header is rebuilt only when the portfolio's query content reports no active query,
        // or when getFlags() is non-null.
        if (GreekPortfolioData.getFlags()!=null||!portfolio.getQueryModel().getContent().isQueryActive()) {
            headerController.updateHeader();
        }
    }

    public void setContent(GreekContent content) {
        quoteTable.setContent(content);
        headerController.setContent(content);
    }
    public void updateContent(GreekContent content) throws TraderException {
        quoteTable.updateContent(content);
        headerController.updateContent(content);
    }

    static HeaderController getHeaderControllerOf(GreekPortfolioPanel panel) {
        return panel.headerController;
    }
}
