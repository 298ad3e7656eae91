package belvalio;

import java.util.LinkedHashMap;
import java.util.Map;

import jfa.ui.AdvisorValidationConfig;

import mivalia.ISetting;

/**
 * The settings of an advisor: which validation checks of the allocations are turned on.
 */
public class AdvisorSettings implements ISetting {
	private AdvisorValidationConfig m_validationConfig = new AdvisorValidationConfig();

	private String m_advisorDescription;
	private Map<String, String> m_values = new LinkedHashMap<String, String>();

	public AdvisorValidationConfig getValidationConfig() { return m_validationConfig; }

	/** Takes the description of the advisor entry the user applied. */
	public void update(String description) { m_advisorDescription = description; }

	/** Keeps a value under a key, for one advisor (account). */
	public void put(String key, String value, String advisor) { m_values.put(advisor + "/" + key, value); }
}
