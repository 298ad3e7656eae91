package belvalio.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings of an indicator of a chart: its class, the indicator that owns it (for a
 * sub-indicator), its parameters by key and its sub-indicators.
 */
public class TwsIndicatorSettings {
	private String m_className;
	private String m_owner;
	private final Map<String, Object> m_parameters = new LinkedHashMap<String, Object>();
	private final List<TwsIndicatorSettings> m_subIndicators = new ArrayList<TwsIndicatorSettings>();

	public String getClassName() {
		return m_className;
	}

	public void setClassName(String className) {
		m_className = className;
	}

	/** The class name of the indicator this one is a sub-indicator of; null for a main one. */
	public String getOwner() {
		return m_owner;
	}

	public void setOwner(String owner) {
		m_owner = owner;
	}

	public List<TwsIndicatorSettings> getSubIndicators() {
		return m_subIndicators;
	}

	/** The value of the parameter (a Boolean, Double, Integer or String); null when not set. */
	public Object getParameter(String key) {
		return m_parameters.get(key);
	}

	public void setBoolean(String key, boolean value) {
		m_parameters.put(key, Boolean.valueOf(value));
	}

	public void setDouble(String key, double value) {
		m_parameters.put(key, Double.valueOf(value));
	}

	public void setInt(String key, int value) {
		m_parameters.put(key, Integer.valueOf(value));
	}

	public void setString(String key, String value) {
		m_parameters.put(key, value);
	}
}
