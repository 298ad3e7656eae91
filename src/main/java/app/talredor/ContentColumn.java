package app.talredor;

import com.ib.jolt.ref.MarketStatus;

import feature.volatilitylab.base.CustomDate;

import java.util.Collections;
import java.util.List;

import veldaren.wintab.ContentEvent;

/**
 * A column of term structure data as a chart gets it: one series a date.
 */
public interface ContentColumn extends ContentEvent {

	/** No series; a chart shows nothing. */
	ContentColumn EMPTY = new ContentColumn() {
		@Override
		public List<CustomDate> getSeriesNames() {
			return Collections.emptyList();
		}

		@Override
		public int getSeriesCount() {
			return 0;
		}

		@Override
		public MarketStatus getMarketStatus() {
			return MarketStatus.UNKNOWN;
		}
	};

	List<CustomDate> getSeriesNames();

	int getSeriesCount();

	MarketStatus getMarketStatus();
}
