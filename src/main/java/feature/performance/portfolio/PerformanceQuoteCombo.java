package feature.performance.portfolio;

import feature.company.fundamentals.logic.FundamentalsListener;

import java.awt.Color;

import jclient.Instrument2;

import veldaren.contract.ContractFieldTagProvider;
import veldaren.contract.QuoteElementCombo;

import trader.configuration.data.QuoteElement;

/**
 * The panel's contract combo: it lists the quote elements that its keeper holds, and a contract
 * it selects is kept among them.
 */
class PerformanceQuoteCombo extends QuoteElementCombo
{
	private static final long serialVersionUID = 1L;

	private final transient PerformancePortfolioPanel panel;
	private final transient FundamentalsListener elements;

	PerformanceQuoteCombo(PerformancePortfolioPanel panel, FundamentalsListener elements, Color background)
	{
		super(null, new ContractFieldTagProvider(), false, null, background);
		this.panel = panel;
		this.elements = elements;
		setQuoteElements(elements.getQuoteElements());
	}

	/** The panel the combo chooses the reference contract of. */
	PerformancePortfolioPanel getPanel()
	{
		return panel;
	}

	@Override
	public void selectInstrument(Instrument2 instrument)
	{
		// the panel resolves its saved reference contract by contract id and exchange: the listed
		// element of that contract stands for it, whatever symbol the server's definition gives it
		for (QuoteElement element : getFilteredItems())
		{
			if (QuoteElement.isDefined(element) && element.getConidExchange().equals(QuoteElement.of(instrument).getConidExchange()))
			{
				instrument = element.getInstrument();
			}
		}
		elements.addContract(this, instrument);
		super.selectInstrument(instrument);
	}
}
