package feature.font;

import java.util.EnumMap;

/**
 * The font data stored per font type; a type without an entry reads its default data.
 */
public class FontTypeMap extends EnumMap<FontType, FontTypeData> {
	/** Logs the source of each scheduled font update. */
	public static boolean logFontUpdates = Boolean.getBoolean("logFontUpdates");

	/** Logs the font size buttons' clicks with their call path. */
	public static final boolean DEBUG_ENABLED = Boolean.getBoolean("debugFontSize");

	public FontTypeMap() {
		super(FontType.class);
	}

	/** @return The stored data of the type, else its default data. */
	public FontTypeData dataFor(FontType fontType) {
		FontTypeData data = get(fontType);
		return data != null ? data : fontType.getDefaultFontData();
	}

	public void setFlag(FontType fontType, boolean customized) {
		FontTypeData data = dataFor(fontType);
		data.setCustomized(customized);
		put(fontType, data);
	}

	public void setSize(FontType fontType, int size) {
		FontTypeData data = dataFor(fontType);
		data.setSize(size);
		put(fontType, data);
	}
}
