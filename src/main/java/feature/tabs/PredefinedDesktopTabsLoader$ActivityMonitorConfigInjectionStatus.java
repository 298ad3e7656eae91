package feature.tabs;

/**
 * Whether the activity monitor configuration of a predefined desktop was injected into the
 * settings before its tabs are restored.
 */
public enum PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus {
	NOT_INJECTED,
	NEW_CONFIG_INJECTED,
	ERROR_DURING_INJECTION
}
