package feature.performance.portfolio;

import java.awt.Window;

import elrelin.CachedValue;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.ResponseHandler;

import jutils.Log;

import veldaren.contract.ContractComboEnterListener;
import veldaren.contract.QuoteElementCombo;

/**
 * Enter in the combo's editor: the server's first definition of the symbol typed there becomes
 * the panel's reference contract, and the window the panel sits in takes the focus back; Enter
 * with no text goes on to the combo.
 */
class WindowActionHandler extends ContractComboEnterListener
{
	private final PerformancePortfolioPanel panel;
	private final QuoteElementCombo combo;
	private final Window window;

	WindowActionHandler(PerformancePortfolioPanel panel, QuoteElementCombo combo, Window window)
	{
		super(combo);
		this.panel = panel;
		this.combo = combo;
		this.window = window;
	}

	@Override
	protected void onTextEntered(final String text)
	{
		ClientApp.getInstance().contractRequests().requestDetailsAs(text, "PortfolioPerformance", new ResponseHandler() {
			@Override
			public void process(CachedValue value)
			{
				Log.runLater(() -> {
					if (value.getDefinitions().isEmpty())
					{
						onError("No contract found for " + text);
						return;
					}
					Instrument2 contract = ContractLookup.getInstance().fromDefinition(value.getDefinitions().get(0));
					PerformancePortfolioPanel.selectContracts(panel, new Instrument2[] { contract });
					if (window != null)
					{
						window.requestFocus();
					}
				});
			}

			@Override
			public void onError(String errorMessage)
			{
				Log.warn("portfolio performance " + text + ": " + errorMessage);
				Log.runLater(() -> combo.watermark(errorMessage));
			}

			@Override
			public void onCancel(String cancelledMessage)
			{
				Log.debug("portfolio performance " + text + " cancelled: " + cancelledMessage);
			}
		});
	}
}
