/*
 * Builds an ESignalSettings copy of another settings object and compares settings by value. The
 * constructor copies the flag, the four strings and the four nested groups. equals checks the same
 * fields, so a copy equals its source until either one changes.
 */
package feature.configure.data_holders;

import rallero.ESignalSettings;

import jutils.Log;

public class ESignalRestartRequiredSettings extends ESignalSettings
{
	public ESignalRestartRequiredSettings(ESignalSettings config)
	{
		normalize();
		setAllowed(config.isAllowed());
		setHost(config.getHost());
		setPassword(config.getPassword());
		setUsername(config.getUsername());
		setSigtext(config.getSigtext());
		// The nested groups are filled through copyFrom into this object's own group instances
		// instead of taking over the source's references.
		getOpt().copyFrom(config.getOpt());
		getStk().copyFrom(config.getStk());
		getFut().copyFrom(config.getFut());
		getInd().copyFrom(config.getInd());
	}

	/**
	 * Any ESignalSettings can compare equal, not only this subclass. Strings are compared through
	 * Log.areEqual, and nested groups through their own equals.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof ESignalSettings))
			return false;

		ESignalSettings other = ((ESignalSettings) obj);

		return other.isAllowed() == isAllowed() &&
						Log.areEqual(other.getUsername(), getUsername()) &&
						Log.areEqual(other.getPassword(), getPassword()) &&
						Log.areEqual(other.getHost(), getHost()) &&
						Log.areEqual(other.getSigtext(), getSigtext()) &&
						getStk().equals(other.getStk()) &&
						getOpt().equals(other.getOpt()) &&
						getInd().equals(other.getInd()) &&
						getFut().equals(other.getFut());
	}
}
