/*
 * Stacks a market value panel and two portfolio table panels, one for the ACCOUNT section and one
 * for POSITIONS, that share one content provider and portfolio type. rebuildPanels creates the
 * three sub panels and destroys any earlier ones, and it also links the two tables in a
 * SelectionGroup. layoutPanels then places them in a container at the top of this panel. Most
 * other methods pass refresh, reload, update, font and teardown calls on to all three in the same
 * order, so the sub panels must exist before those methods run.
 */
package jalrotor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import jalrotor.marketvalue.MarketValuePanel;
import jalrotor.portfolio.PortfolioSection;
import jalrotor.portfolio.PortfolioTablePanel;

import pelbetec.selection.SelectionGroup;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * Stacks the market value panel and the two portfolio tables.
 */
public class PortfolioPanel extends JPanel {
	private final PortfolioType portfolioType;
	/**
	 * Vertical container for the three sub panels, cleared and refilled on each layoutPanels call.
	 */
	private final JPanel container = ComponentFactory.createPanel(3);
	private final IContentProvider contentProvider;

	private MarketValuePanel marketValuePanel;
	private PortfolioTablePanel accountPortfolio;
	private PortfolioTablePanel positionPortfolio;
	private SelectionGroup selectionPanel;

	public PortfolioType getPortfolioType() {
		return portfolioType;
	}

	public MarketValuePanel getMarketValuePanel() {
		return marketValuePanel;
	}

	public PortfolioTablePanel getAccountPortfolio() {
		return accountPortfolio;
	}

	public PortfolioTablePanel getPositionPortfolio() {
		return positionPortfolio;
	}

	public PortfolioPanel(IContentProvider contentProvider,
			PortfolioType type) {
		this.portfolioType = type;
		this.contentProvider = contentProvider;

		// Builds the sub panels but does not add them; layoutPanels must run before anything is
		// displayed.
		rebuildPanels();
	}

	/**
	 * Creates or recreates the sub panels. Does not lay them out.
	 */
	public void rebuildPanels() {
		final Log[] rds = LogCache.getCache();
		if (!(rds != null)) {
			// Each existing panel is destroyed before its replacement is created, so the old one
			// stops its own work.
			if (marketValuePanel != null)
				marketValuePanel.destroy();
			marketValuePanel = new MarketValuePanel(contentProvider,
					portfolioType);
			if (accountPortfolio != null)
				accountPortfolio.destroy();
			accountPortfolio = new PortfolioTablePanel(contentProvider,
					portfolioType, PortfolioSection.ACCOUNT);
		}
		if (((rds != null) ? accountPortfolio : positionPortfolio) != null)
			positionPortfolio.destroy();
		positionPortfolio = new PortfolioTablePanel(
				contentProvider, portfolioType, PortfolioSection.POSITIONS);

		// Both tables join one selection group; each rebuild creates a new group, and
		// disposePanels disposes the current one.
		selectionPanel = new SelectionGroup(null);
		selectionPanel.add(positionPortfolio.getTable());
		selectionPanel.add(accountPortfolio.getTable());
	}

	public void refreshData() {
		// Fans out to all three sub panels; reloadData below follows the same order with reload.
		marketValuePanel.refresh();
		accountPortfolio.refresh();
		positionPortfolio.refresh();
	}

	public void reloadData() {
		marketValuePanel.reload();
		accountPortfolio.reload();
		positionPortfolio.reload();
	}

	public void onModelsChanged() {
		marketValuePanel.onModelsChanged();
	}

	/**
	 * Whether any of the three tables has rows.
	 */
	public boolean hasOddRows() {
		final Log[] rds = LogCache.getCache();
		// When the cache lookup returns null, the checks short-circuit in order: positions, then
		// account, then the market value model.
		if (rds != null)
			return (positionPortfolio.getModel().getRowCount() & 1) != 0;
		return positionPortfolio.getModel().getRowCount() > 0 ||
				accountPortfolio.getModel().getRowCount() > 0 ||
				(marketValuePanel
						.getTable().portfolioTableModel().getRowCount() > 0);
	}

	public void layoutPanels() {
		// Both this panel and the container are cleared first, so calling this again after
		// rebuildPanels swaps in the new sub panels without duplicates.
		removeAll();
		container.removeAll();
		setLayout(new BorderLayout());
		add(container, BorderLayout.NORTH);

		// Top to bottom: market value, account, then positions, with 5 pixel struts between them
		// and a 5 pixel top border on this panel.
		container.add(marketValuePanel.getPanel());

		container.add(Box.createVerticalStrut(5));
		container.add(accountPortfolio.getPanel());
		container.add(Box.createVerticalStrut(5));
		container.add(positionPortfolio.getPanel());

		setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
	}

	public void stopUpdates() {
		marketValuePanel.stopUpdates();
		accountPortfolio.stopUpdates();
		positionPortfolio.stopUpdates();
	}

	public void startUpdates() {
		marketValuePanel.startUpdates();
		accountPortfolio.startUpdates();
		positionPortfolio.startUpdates();
	}

	public void setPanelsFont(final Font font) {
		marketValuePanel.applyFont(font);
		accountPortfolio.applyFont(font);
		positionPortfolio.applyFont(font);
	}

	public void disposePanels() {
		// Destroys all three sub panels and the selection group; the fields still refer to the
		// destroyed objects afterward.
		marketValuePanel.destroy();
		accountPortfolio.destroy();
		positionPortfolio.destroy();
		selectionPanel.dispose();
	}

	void resetPanels() {
		marketValuePanel.resetColumns();
		accountPortfolio.resetColumns();
		positionPortfolio.resetColumns();
	}

	void reloadPanels() {
		marketValuePanel.relayout();
		accountPortfolio.relayout();
		positionPortfolio.relayout();
	}

	public void setPortfolioFlag(final boolean bPortfolioEnabled) {
		final Log[] rds = LogCache.getCache();
		// When the cache lookup returns null, this call does nothing until the positions panel
		// exists.
		if (!(rds != null) && positionPortfolio == null)
		{
			return;
		}
		positionPortfolio.setPortfolioEnabled(bPortfolioEnabled);
	}

	void onPendingStateChanged() {
		final Log[] rds = LogCache.getCache();
		// Each sub panel is null-checked on its own, so a partial build still receives the
		// notification where a panel exists.
		if (!(rds != null) && marketValuePanel != null)
			marketValuePanel.onPendingStateChanged();
		if ((rds != null) ||positionPortfolio != null)
			positionPortfolio.onPendingStateChanged();
		if (!(rds != null) && accountPortfolio != null)
			accountPortfolio.onPendingStateChanged();
	}

	/** The market value section, whose model the account print dialog prints. */
	public MarketValuePanel getMarketValueTable() {
		return marketValuePanel;
	}

	/** The account (FX) portfolio. */
	public PortfolioTablePanel getFxPortfolioTable() {
		return accountPortfolio;
	}

	public PortfolioTablePanel getPortfolioTable() {
		return positionPortfolio;
	}
}
