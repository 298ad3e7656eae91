package feature.performance.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import veldaren.contract.QuoteElementCombo;

import trader.configuration.data.QuoteElement;

/**
 * The combo's choice of an element: its contract becomes the panel's reference contract.
 * Selecting it fires the combo again, which is ignored.
 */
class EditorActionHandler implements ActionListener
{
	private final PerformancePortfolioPanel panel;
	private final QuoteElementCombo combo;
	private boolean selecting;

	EditorActionHandler(PerformancePortfolioPanel panel, QuoteElementCombo combo)
	{
		this.panel = panel;
		this.combo = combo;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		QuoteElement element = combo.getCurrentElement();
		if (selecting || combo.getIgnoreChanges() || !QuoteElement.isValid(element))
		{
			return;
		}
		selecting = true;
		try
		{
			PerformancePortfolioPanel.selectContracts(panel, new Instrument2[] { element.getInstrument() });
		}
		finally
		{
			selecting = false;
		}
	}
}
