package feature.performance.portfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

import brokerage.PriceUtils;

import feature.font.FontType;

import jalrotor.PortfolioType;

import jclient.ClientApp;
import jclient.Instrument2;

import ji18n.Language;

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

	/** The window of the portfolio's performance, over this source. */
	public static JFrame open(ClientApp app)
	{
		JFrame frame = new JFrame(Language.get("Portfolio_Performance"));
		PortfolioPerformance source = new PortfolioPerformance();
		PerformancePortfolioPanel panel = new PerformancePortfolioPanel(source, frame, FontType.ACCOUNT_FRAME, UIManager.getColor("Panel.background"), true);
		frame.getContentPane().add(panel, BorderLayout.NORTH);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				panel.destroy();
				source.destroy();
			}
		});
		frame.setSize(700, 120);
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
