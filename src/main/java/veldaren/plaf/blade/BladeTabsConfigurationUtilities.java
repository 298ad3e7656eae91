package veldaren.plaf.blade;

/**
 * Shared definitions for storing the blade tabs of a window.
 */
public final class BladeTabsConfigurationUtilities {

	/** When a blade tabs configuration is saved: on an ordinary save, or while the window hibernates. */
	public enum SaveType {
		Default,
		OnHibernate
	}

	private BladeTabsConfigurationUtilities() {
	}
}
