/*
 * Describes a signal settings state: whether it is enabled, active or default, how it applies, how
 * it matches or excludes a signal selector, and its icon source.
 */
package feature.configure.data_holders;

import feature.selector.SignalSelector;

import trader.common.IconSource;

public interface SignalSettingsState
{
	boolean isEnabled();

	void apply();

	boolean isActive();

	boolean matchesSelector(SignalSelector consideredSignal);

	boolean excludesSelector(SignalSelector consideredSignal);

	IconSource getConfig();

	boolean isDefault();
}
