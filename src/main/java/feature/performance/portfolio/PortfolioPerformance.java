package feature.performance.portfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

import brokerage.PriceUtils;

import feature.font.FontType;

import jalrotor.PortfolioType;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;

import ji18n.Language;

import jutils.Log;

import trader.configuration.data.ArQuoteElements;

/**
 * The source of the portfolio performance window: the contracts of the session's portfolio, as
 * the server's position updates bring them; each change, and each refresh, tells the window.
 */
public class PortfolioPerformance extends PortfolioPerformanceBase
{
	/** The page of the window, as ShowPortfolioPerformanceAction and the tools menu open it. */
	public static final String NAME = "PortfolioPerformance";

	private final ChangeListener portfolioListener = e -> refresh();

	public PortfolioPerformance()
	{
		PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
	}

	/** The window of the portfolio's performance, over this source: its contracts' toolbar above the chosen one's positions. */
	public static JFrame open(ClientApp app)
	{
		JFrame frame = new JFrame(Language.get("Portfolio_Performance"));
		PortfolioPerformance source = new PortfolioPerformance();
		PerformancePortfolioPanel panel = new PerformancePortfolioPanel(source, frame, FontType.ACCOUNT_FRAME, UIManager.getColor("Panel.background"), true);
		// the performance of the chosen contract's positions: the embedded monitor's rows, narrowed
		// to the contract at each refresh of the source
		PortfolioActivityMonitor positions = new PortfolioActivityMonitor(null, null);
		positions.setPerformanceMode(PerformanceMode.PORTFOLIO, false, false);
		CustomTable table = positions.createTable();
		table.setAutoCreateColumnsFromModel(true);
		table.createDefaultColumnsFromModel();
		source.addListener(e -> Log.runLater(() -> {
			// the contracts the portfolio took after the panel filled its list (or kept it from the
			// settings) join the list
			ArQuoteElements elements = panel.getTraderConfig().getQuoteElements();
			int known = elements.size();
			for (Instrument2 contract : source.getContracts())
			{
				elements.addContract(panel, contract);
			}
			if (elements.size() > known)
			{
				PerformancePortfolioPanel.contractEditorOf(panel).setQuoteElements(PerformancePortfolioPanel.filterValidElements(panel, elements));
			}
			Instrument2 chosen = PerformancePortfolioPanel.contractEditorOf(panel).getSelection();
			positions.setFilterText(Instrument2.isEmpty(chosen) ? "" : chosen.getLocalSymbol());
			positions.rebuild(false);
		}));
		frame.getContentPane().add(panel, BorderLayout.NORTH);
		frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				panel.destroy();
				source.destroy();
				positions.destroy();
			}
		});
		frame.setSize(700, 300);
		frame.setVisible(true);
		return frame;
	}

	@Override
	public List<Instrument2> getContracts()
	{
		List<Instrument2> contracts = new ArrayList<Instrument2>();
		for (Iterator<PriceUtils> it = PortfolioType.IB.portfolio().positions(); it.hasNext();)
		{
			Instrument2 contract = it.next().getContract();
			if (contract != null && !contracts.contains(contract))
			{
				contracts.add(contract);
			}
		}
		return contracts;
	}

	@Override
	public void refresh()
	{
		fireEvent(PortfolioPerformanceEvent$Type.REFRESH_GRAPH);
	}

	@Override
	public boolean isReady()
	{
		return !getContracts().isEmpty();
	}

	@Override
	protected void onDispose()
	{
		PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
	}
}
