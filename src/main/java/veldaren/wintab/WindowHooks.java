package veldaren.wintab;

import java.awt.Font;

/**
 * What a window tells the content it hosts: a font change, activation and deactivation, a
 * refresh and minimising; and whether the content's window is enabled at all.
 */
public abstract class WindowHooks {

	public abstract void onFontChanged(Font font);

	public abstract void onActivate();

	public abstract void onDeactivate();

	public abstract boolean isEnabled();

	public abstract void onRefresh();

	public abstract void onMinimize();
}
