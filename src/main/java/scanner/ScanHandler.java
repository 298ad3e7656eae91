package scanner;

import java.util.ArrayList;
import java.util.List;

import belvalio.ScannerContent;

import trader.common.TraderException;

/**
 * A scan that works out its filters before it starts. Its results start the handler's work with
 * the scan's result; a scan whose filters cannot be resolved starts it under the error's name
 * instead, and runs no scan.
 */
public abstract class ScanHandler extends ScannerSubscription
{
	protected ScanHandler(ScannerContent content) {
		super(content);
	}

	/** The content the scan was made for. */
	public ScannerContent getScannerContent() {
		return content();
	}

	/** Works out the filters that the scan runs with; throws when the scan is not permitted. */
	public abstract void resolveFilters() throws TraderException;

	/** The scan delivered its result. */
	public abstract void start(ScanResult result);

	/** The scan ended under a name (its error) without a result. */
	public abstract void startNamed(String name);

	@Override
	public void start() {
		try {
			resolveFilters();
		}
		catch (TraderException e) {
			startNamed(e.getMessage());
			return;
		}
		super.start();
	}

	@Override
	public Contracts processResponse(ScanResponse response) {
		Contracts contracts = super.processResponse(response);
		List<ScanItem> items = new ArrayList<ScanItem>();
		if (contracts != null) {
			for (Contract contract : contracts) {
				items.add(new ScanItem(contract, contract.instrument()));
			}
		}
		start(new ScanResult(items));
		return contracts;
	}
}
