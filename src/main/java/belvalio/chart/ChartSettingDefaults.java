package belvalio.chart;

import jclient.Instrument2;

/**
 * What a chart setting resolves to where it names no contract. DEFAULT has no contract.
 */
public final class ChartSettingDefaults {
	public static final ChartSettingDefaults DEFAULT = new ChartSettingDefaults(Instrument2.NONE);

	private final Instrument2 m_instrument;

	private ChartSettingDefaults(Instrument2 instrument) {
		m_instrument = instrument;
	}

	public Instrument2 getInstrument() {
		return m_instrument;
	}
}
