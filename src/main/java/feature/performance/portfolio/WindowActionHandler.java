package feature.performance.portfolio;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import veldaren.contract.QuoteElementCombo;

/**
 * Enter in the combo's editor: the contract typed there becomes the panel's reference contract,
 * and the window the panel sits in takes the focus back.
 */
class WindowActionHandler implements ActionListener
{
	private final PerformancePortfolioPanel panel;
	private final QuoteElementCombo combo;
	private final Window window;

	WindowActionHandler(PerformancePortfolioPanel panel, QuoteElementCombo combo, Window window)
	{
		this.panel = panel;
		this.combo = combo;
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Instrument2 contract = combo.getSelection();
		if (Instrument2.isUndefined(contract))
		{
			return;
		}
		PerformancePortfolioPanel.selectContracts(panel, new Instrument2[] { contract });
		if (window != null)
		{
			window.requestFocus();
		}
	}
}
