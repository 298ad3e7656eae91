package belvalio.chart;

import java.util.LinkedHashMap;

/**
 * The graphs of a chart by their map keys (TwsGraphSettings.mapKey), in the order they were put.
 */
public class TwsGraphSettingsMap extends LinkedHashMap<String, TwsGraphSettings> {
	private static final long serialVersionUID = 1L;
}
