package jfa.profiles.clearing;

import billing.profiles.ClearingCallback;

/**
 * The description of an allocation profile's clearing: its label, followed by the profile's
 * name when the label is not the profile's own.
 */
public final class ClearingDescriber
{
	private ClearingDescriber() {}

	public static String describe( ClearingCallback callback)
	{
		String label = callback.getLabel();
		String name = callback.getProfile().getName();

		return label == null  ||  label.equals( name) ? name : label + " (" + name + ")";
	}
}
