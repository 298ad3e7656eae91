package belvalio;

/**
 * The UI settings that listeners can watch one by one.
 */
public enum UISettingEnum {
	FA_IBROKER_UNGROUPED
}
