/*
 * Contract for the volatility tool's data sources: update takes the implied and historical flags,
 * underlying, label and colours, and getVolatilities returns the table.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.DataTable;

import java.awt.Color;
import java.util.Map;

import jclient.Instrument2;

import twslaunch.trader.common.AccountSearchListener;

public interface VolatilityProvider extends AccountSearchListener {

	void update(boolean flag, boolean flag1,
			Instrument2 instrument, String name, Map<Instrument2, Color> map);

	DataTable<String, Integer, Double> getVolatilities();

	void onDeactivate();
}
