package feature.fyi;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import feature.font.FontScaler;
import feature.font.FontType;

/**
 * The spacing of the FYI sidecar's parts: each constant is the spacing at the base font size, and
 * create gives it scaled to the sidecar's font.
 */
class SidecarBorders {
	static final EmptyBorder ROW = new EmptyBorder(2, 4, 2, 4);
	static final EmptyBorder TEXT = new EmptyBorder(4, 6, 4, 6);
	static final EmptyBorder TITLE = new EmptyBorder(6, 6, 4, 6);
	static final EmptyBorder SECTION = new EmptyBorder(6, 6, 6, 6);
	static final EmptyBorder PANEL = new EmptyBorder(4, 6, 4, 6);
	static final EmptyBorder CONTENT = new EmptyBorder(0, 6, 6, 6);
	static final EmptyBorder BOTTOM = new EmptyBorder(4, 0, 8, 0);

	private final FontType fontType;

	SidecarBorders(FontType fontType) {
		this.fontType = fontType;
	}

	/** The spacing scaled to the font. */
	Border create(EmptyBorder base) {
		Insets i = base.getBorderInsets();
		return new EmptyBorder(FontScaler.scale(i.top, fontType), FontScaler.scale(i.left, fontType),
				FontScaler.scale(i.bottom, fontType), FontScaler.scale(i.right, fontType));
	}
}
