package feature.fx;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;

/**
 * Describes an instrument as the FX cells title it: its description, marked delayed while the
 * quote read with the preference is delayed.
 */
public class InstrumentFormatter {

	public String format(Instrument2 instrument, KeepAlivePreference preference) {
		if (Instrument2.isEmpty(instrument)) {
			return "";
		}
		OptionQuote quote = instrument.getMarketData().getQuote(preference);
		String description = instrument.getDescription();
		return quote != null && quote.isDelayed() ? description + " (delayed)" : description;
	}
}
