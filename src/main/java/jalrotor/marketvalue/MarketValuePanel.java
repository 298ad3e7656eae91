package jalrotor.marketvalue;

import javax.swing.SwingUtilities;

import belvalio.IContentProvider;

import jalrotor.MarketValueRow;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.base.AccountTableView;

/**
 * The market value section as a portfolio panel shows it: the cash positions of its portfolio,
 * taken again each time the portfolio's cash changes while it is started.
 */
public class MarketValuePanel extends MarketValueSection {

    private final PortfolioType m_portfolioType;
    private volatile boolean m_started;

    public MarketValuePanel(IContentProvider contentProvider, PortfolioType portfolioType) {
        super(contentProvider, portfolioType);
        m_portfolioType = portfolioType;
        portfolioType.portfolio().addCashListener(e -> {
            if (m_started) {
                SwingUtilities.invokeLater(() -> { if (m_started) { loadPositions(); } });
            }
        });
    }

    public AccountTableView getPanel() {
        return contentFrame;
    }

    public void startUpdates() {
        m_started = true;
        loadPositions();
    }

    public void stopUpdates() {
        m_started = false;
    }

    private void loadPositions() {
        for (PortfolioCashPosition position : m_portfolioType.currencyPositionMap().values()) {
            addPosition(position);
        }
    }

    @Override
    public void destroy() {
        m_started = false;
        super.destroy();
    }

    public void onModelsChanged() {
        refreshData();
    }

    public void resetColumns() {
        resetContent();
    }

    public void relayout() {
        refreshView();
    }

    public void onPendingStateChanged() {
        refreshView();
    }

    /** Stores the row's values; applyRow shows them. */
    public void updateRow(MarketValueRow row) {
        if (row instanceof PortfolioCashPosition) {
            addPosition((PortfolioCashPosition) row);
        }
    }

    public void applyRow(MarketValueRow row) {
        refreshData();
    }
}
