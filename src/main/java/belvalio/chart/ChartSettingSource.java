package belvalio.chart;

import jclient.Instrument2;

/**
 * Makes what a chart setting resolves to, such as a text, from the setting's contract.
 */
public interface ChartSettingSource<T> {

	T resolve(Instrument2 instrument);
}
