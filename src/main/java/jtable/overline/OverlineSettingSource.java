package jtable.overline;

/**
 * A table whose overlines the user can switch on and off.
 */
public interface OverlineSettingSource {
    boolean overlineSettingEnabled();
}
