package feature.tabs;

import belvalio.ExtendedConfiguration;
import belvalio.desktoptab.DesktopTabConfigurationList;

import mivalia.DontObfuscate;

/**
 * The desktop tabs that a new tab can be made from, kept with the window's settings so that the
 * workspace file saves and restores them.
 */
public class DesktopTabTemplatesConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private DesktopTabConfigurationList m_templates = new DesktopTabConfigurationList();
}
