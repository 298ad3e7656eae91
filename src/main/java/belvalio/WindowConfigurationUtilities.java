/*
 * Static helpers that store a string value or a checkbox state on a WindowConfiguration as an
 * extended configuration under a key. An empty value or an unchecked box removes the entry instead
 * of storing it. So reading an absent key gives the same result as reading a cleared one: null for
 * values, false for checkboxes. Getters also return null or false when the key holds a
 * configuration of a different type.
 */
package belvalio;

import jutils.Log;

public class WindowConfigurationUtilities {


	public static void setContainerValue(WindowConfiguration wc, String key, String value) {
		// Empty values are never stored; the key is removed.
		if (Log.isEmpty( value)) {
			wc.removeExtendedConfiguration( key);
		} else {
			// The key must be absent or already hold a JtsContainerWindowConfiguration, because
			// the cast fails for any other type.
			JtsContainerWindowConfiguration ec = (JtsContainerWindowConfiguration) wc.getExtendedConfiguration( key);
			if (ec == null) {
				ec = new JtsContainerWindowConfiguration();
				wc.putExtendedConfiguration( key, ec);
			}
			ec.setValue( value);
		}
	}

	public static String getContainerValue(WindowConfiguration wc, String key) {
		String result = null;
		final ExtendedConfiguration ec = wc.getExtendedConfiguration( key);
		// An entry of another type under this key yields null rather than an exception.
		if (ec instanceof JtsContainerWindowConfiguration)
			result = ((JtsContainerWindowConfiguration) ec).getValue();
		return result;
	}

	public static String getContainerValueOrDefault(WindowConfiguration wc, String key, String defaultKey) {
		String result = getContainerValue( wc, key);
		// Example: if key holds no value (or an empty one) and defaultKey holds "A", the result is
		// "A"; if both are empty, the second lookup's result is returned.
		if (Log.isEmpty( result))
			result = getContainerValue( wc, defaultKey);
		return result;
	}


	public static void setCheckBox(WindowConfiguration wc, String key, boolean selected) {
		// Only true is stored; false removes the key, which getCheckBox reads as false. An
		// existing entry under the key must be a CheckBoxConfiguration for the cast to succeed.
		if (selected) {
			CheckBoxConfiguration cbConf = (CheckBoxConfiguration) wc.getExtendedConfiguration( key);
			if (cbConf == null) {
				cbConf = new CheckBoxConfiguration();
				wc.putExtendedConfiguration( key, cbConf);
			}
			cbConf.setSelected( true);
		} else {
			wc.removeExtendedConfiguration( key);
		}
	}

	public static boolean getCheckBox(WindowConfiguration wc, String key) {
		boolean result = false;
		final ExtendedConfiguration ec = wc.getExtendedConfiguration( key);
		if (ec instanceof CheckBoxConfiguration)
			result = ((CheckBoxConfiguration) ec).isSelected();
		return result;
	}

	public static void removeConfiguration(WindowConfiguration wc, String key) {
		wc.removeExtendedConfiguration( key);
	}
}
