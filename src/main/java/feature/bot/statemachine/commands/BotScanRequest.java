package feature.bot.statemachine.commands;

import belvalio.ScannerContent;

import scanner.BaseScannerLayout;
import scanner.ScanParameterResponse;

/**
 * A scan the bot ran: its content and the scanner parameters it was mapped onto.
 */
class BotScanRequest implements BaseScannerLayout.Source {

	private final ScannerContent content;
	private final ScanParameterResponse parameters;

	BotScanRequest(ScannerContent content, ScanParameterResponse parameters) {
		this.content = content;
		this.parameters = parameters;
	}

	@Override
	public ScannerContent getContent() {
		return content;
	}

	ScanParameterResponse getParameters() {
		return parameters;
	}
}
