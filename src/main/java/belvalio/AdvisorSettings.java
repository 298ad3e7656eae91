package belvalio;

import jfa.ui.AdvisorValidationConfig;

import mivalia.ISetting;

/**
 * The settings of an advisor: which validation checks of the allocations are turned on.
 */
public class AdvisorSettings implements ISetting {
	private AdvisorValidationConfig m_validationConfig = new AdvisorValidationConfig();

	public AdvisorValidationConfig getValidationConfig() { return m_validationConfig; }
}
