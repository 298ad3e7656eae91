/*
 * Listener the fetcher registers with the scan manager: it names the IBot parameter context and
 * forwards each non-empty parameter response to its fetcher through the package accessor.
 */
package feature.bot.statemachine;

import scanner.ScanListenerAdapter;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;

class ScanParameterListener extends ScanListenerAdapter {
	final BotScanDataFetcher botScanDataFetcher;
	ScanParameterListener(BotScanDataFetcher botScanDataFetcher2) {
		botScanDataFetcher = botScanDataFetcher2;
	}
	@Override
	public void onScanParameters(ScanParameterResponse resp) {
		if (!ScanParameterResponse.isEmpty(resp)) {
			BotScanDataFetcher.forwardParameters(botScanDataFetcher, resp);
		}
	}
	@Override
	public ScanParametersContext getContext() {
		return ScanParametersContext.IBot;
	}
}
