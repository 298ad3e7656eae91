/*
 * Applied to a window configuration, this loads the instrument a window group currently holds into
 * the window's spread scanner as its only quote element.
 */
package feature.tabs;

import feature.group.GroupManager;
import feature.spreadscanner.SpreadScannerContent;

import java.util.function.Consumer;

import jclient.Instrument2;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

class SpreadScannerGroupSetter implements Consumer<WindowConfiguration> {
	final WindowGroup group;
	
	SpreadScannerGroupSetter(WindowGroup group) {
		this.group = group;
	}

	@Override
	public void accept(WindowConfiguration ac) {
		SpreadScannerContent content = ac.findContent(SpreadScannerContent.class);
		if (content!=null) {
			Instrument2 contract = GroupManager.instance().getInstrument(group);
			// An empty group instrument leaves the scanner's existing quote elements as they were
			// rather than clearing them.
			if (!Instrument2.isEmpty(contract)) {
				ArQuoteElements value = new ArQuoteElements();
				value.add(QuoteElement.of(contract));
				content.setQuoteElements(value);
			}
		} // if
	}
}
