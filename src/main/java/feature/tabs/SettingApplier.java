package feature.tabs;

/**
 * Applies a saved setting, such as a layout name, to one desktop of a tab book.
 */
interface SettingApplier {
	/**
	 * @param table the desktop the setting is applied to
	 * @param name the saved value for that desktop, or null where none was saved
	 */
	void applySetting(ContentTable table, String name);
}
