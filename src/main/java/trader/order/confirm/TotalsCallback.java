package trader.order.confirm;

import java.util.Map;

import javax.swing.SwingUtilities;

import com.ib.jolt.ref.interest.Currency;

import ia.portfolio.ImpactListener;
import ia.portfolio.PortfolioImpact;

/**
 * Hears the portfolio impact of the confirmed order and shows it in the panel's table, on the
 * event thread.
 */
class TotalsCallback implements ImpactListener {
    final ConfirmPortfolioPanel panel;

    TotalsCallback(final ConfirmPortfolioPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onImpact(final Map<String, PortfolioImpact> exposures, final Currency currency) {
        SwingUtilities.invokeLater(() -> ConfirmPortfolioPanel.populateTable(panel, exposures, currency));
    }
}
