package veldaren.plaf;

/**
 * A component whose look is chosen by a UI key and a theme key.
 */
public interface TableUiHook {

	String getUiKey();

	void setThemeKey(String key);
}
