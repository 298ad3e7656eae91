package veldaren.plaf;

/**
 * A component drawn in the colours of a theme key, which can be changed.
 */
public interface Themeable {

	String getThemeKey();

	void setThemeKey(String key);
}
