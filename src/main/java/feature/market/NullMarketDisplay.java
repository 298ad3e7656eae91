package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * The display of no contract: never active, and every size is blank.
 */
public final class NullMarketDisplay extends MarketDataProvider {
	public static final NullMarketDisplay INSTANCE = new NullMarketDisplay();

	private NullMarketDisplay() {
		super(Instrument2.EMPTY, TopView.NONE, KeepAlivePreference.NONE);
	}

	@Override
	public MarketDataState getState() {
		return MarketDataState.INACTIVE;
	}

	@Override
	public String format(int size) {
		return "";
	}
}
