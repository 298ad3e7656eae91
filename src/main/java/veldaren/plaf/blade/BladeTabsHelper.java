package veldaren.plaf.blade;

import javax.swing.JComponent;

import belvalio.BladeTabsConfiguration;
import belvalio.ExtendedConfiguration;
import belvalio.WindowConfiguration;

/**
 * Reads and stores the blade tabs of a window: in its window configuration, as the extended
 * configuration under {@link #KEY}, and on a live tabs component, as a client property.
 */
public final class BladeTabsHelper {

	/** Key of the blade tabs among a window configuration's extended configurations. */
	public static final String KEY = "BladeTabs";

	private BladeTabsHelper() {
	}

	/** The blade tabs stored in the window configuration, or null. */
	public static BladeTabsConfiguration getConfiguration(WindowConfiguration wc) {
		final ExtendedConfiguration ec = wc == null ? null : wc.getExtendedConfiguration(KEY);
		return ec instanceof BladeTabsConfiguration ? (BladeTabsConfiguration) ec : null;
	}

	public static BladeTabsConfiguration getBladeTabs(WindowConfiguration wc) {
		return getConfiguration(wc);
	}

	/** The blade tabs that the tabs component shows, or null when it is no blade tabs component. */
	public static BladeTabsConfiguration getConfiguration(JComponent tabsComponent) {
		final Object c = tabsComponent == null ? null : tabsComponent.getClientProperty(KEY);
		return c instanceof BladeTabsConfiguration ? (BladeTabsConfiguration) c : null;
	}

	/** Marks the tabs component as showing the blade tabs. */
	public static void setConfiguration(JComponent tabsComponent, BladeTabsConfiguration config) {
		tabsComponent.putClientProperty(KEY, config);
	}

	/** Stores the blade tabs in the window configuration; null removes them. */
	public static void setConfiguration(WindowConfiguration wc, BladeTabsConfiguration config, BladeTabsConfigurationUtilities.SaveType saveType) {
		if (config == null) {
			wc.removeExtendedConfiguration(KEY);
		} else {
			wc.putExtendedConfiguration(KEY, config);
		}
	}

	public static void saveConfiguration(WindowConfiguration wc, BladeTabsConfiguration config, BladeTabsConfigurationUtilities.SaveType saveType) {
		setConfiguration(wc, config, saveType);
	}

	public static void save(WindowConfiguration wc, BladeTabsConfiguration config, BladeTabsConfigurationUtilities.SaveType saveType) {
		setConfiguration(wc, config, saveType);
	}

	public static void apply(WindowConfiguration wc, BladeTabsConfiguration config, BladeTabsConfigurationUtilities.SaveType saveType) {
		setConfiguration(wc, config, saveType);
	}

	/**
	 * Brings settings of older versions up to date: blade tabs without any contents show nothing
	 * and are dropped, so the window opens with its own contents.
	 */
	public static void upgrade(WindowConfiguration wc) {
		final BladeTabsConfiguration config = getConfiguration(wc);
		if (config != null && (config.getContents() == null || config.getContents().size() == 0)) {
			wc.removeExtendedConfiguration(KEY);
		}
	}
}
