package jclient;

import java.awt.Font;

/**
 * Told when the font that a window or component shows changes.
 */
public interface FontListener
{
	void onFontChanged(Font font);
}
