package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import portfolio.PortfolioManager;

/**
 * The position books (models) that the client keeps open, in the order they were opened, with
 * the portfolio manager that applies the server's portfolio updates to them.
 */
public class PositionBooks
{
	private final List<PositionModel> books = new CopyOnWriteArrayList<PositionModel>();
	private volatile PortfolioManager portfolio;

	public PositionBooks(PortfolioManager portfolio) {
		this.portfolio = portfolio;
	}

	public void add(PositionModel book) {
		if (!books.contains(book)) {
			books.add(book);
		}
	}

	public void remove(PositionModel book) {
		books.remove(book);
	}

	public int size() {
		return books.size();
	}

	public PositionModel get(int index) {
		return books.get(index);
	}

	/**
	 * The manager that takes portfolio update messages, or null before one is set.
	 */
	public PortfolioManager getPortfolio() {
		return portfolio;
	}

	public void setPortfolio(PortfolioManager portfolio) {
		this.portfolio = portfolio;
	}

	/** Whether the benchmarker may be opened (its tool says when it is offered). */
	public boolean benchmarkerAllowed() {
		return feature.benchmarker.ShowBenchmarkerToolAction.isAvailable();
	}

	/** Whether the portfolio builder may be opened (its tool says when it is offered). */
	public boolean portfolioBuilderAllowed() {
		return feature.pb.ui.ShowPortfolioBuilderAction.isAvailable();
	}

	/** Whether the portfolio performance window may be opened (its tool says when it is offered). */
	public boolean portfolioPerformanceAllowed() {
		return feature.performance.portfolio.ShowPortfolioPerformanceAction.isAvailable();
	}

	/** Whether keys may be bound to windows: hotkeys are not turned off. */
	public boolean hotkeysAllowed() {
		return !ClientApp.isHotkeysDisabled();
	}

	/** Whether the stock loan (SLB) window may be opened: the session has SLB. */
	public boolean slbAllowed() {
		return ClientApp.isSlbEnabled();
	}
}
