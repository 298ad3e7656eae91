package feature.font;

import java.awt.Font;

/**
 * A window whose dialogs show a font of its own instead of its font type's.
 */
public interface FontAware2 {
	/** @return The font the window's dialogs show, null for the font type's. */
	Font getFontOverride();
}
