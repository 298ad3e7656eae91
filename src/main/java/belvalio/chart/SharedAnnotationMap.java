package belvalio.chart;

import java.util.HashMap;

/**
 * The chart annotations shared between charts, by share key.
 */
public class SharedAnnotationMap extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
