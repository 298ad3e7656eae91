package feature.font;

import java.awt.Component;
import java.awt.Font;

import jclient.ComponentHierarchy;

import belvalio.ScaleFactor;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * The font types of the application. Each window family shows its text in the font of its type;
 * GLOBAL is the root, the other types derive from it and follow it unless they are customized.
 */
public enum FontType {
	GLOBAL(null, 0, false),
	ACCOUNT_FRAME,
	ANALYST_ACTIONS,
	BACKTESTING_TOOL,
	BLOTTER,
	CHART,
	COMPARABLE_TABLE,
	CONFIGURATION,
	CROSS_ENTRY,
	DAILY_LINEUP,
	EVENT_CALENDARS,
	FUNDAMENTALS,
	FX_MATRIX,
	IB_BOT,
	LIVE_TV,
	MAIN_TOOLBAR,
	MARKET_DEPTH_TRADER,
	/** Mosaic starts two points below the global font and is sized on its own. */
	MOSAIC(GLOBAL, -2, true),
	MOSAIC_SCANNER(MOSAIC, -2, false),
	MOSAIC_SCANNER_SIDECAR(MOSAIC, -2, false),
	NEWS,
	OPTION_CHAIN,
	OPTION_EXERCISE,
	OPTION_PORTFOLIO,
	OPTION_TRADER,
	ORDER_ENTRY,
	POSITION_ROLLOVER,
	PRICE_HISTORY,
	PROBABILITY_LAB,
	QUOTE_DETAILS,
	RISKNAV,
	SCANNER,
	TOOLBOX,
	TRADERS_JOURNAL,
	TRADE_LOG,
	UNIFIED_CALENDAR,
	WATCHLIST;

	private final FontType m_parent;
	/** Default size relative to the base font size. */
	private final int m_defaultOffset;
	private final boolean m_customizedByDefault;

	FontType() {
		this(null, 0, false);
	}

	FontType(FontType parent, int defaultOffset, boolean customizedByDefault) {
		m_parent = parent;
		m_defaultOffset = defaultOffset;
		m_customizedByDefault = customizedByDefault;
	}

	/** @return The type this one derives from, null for GLOBAL. */
	public FontType getParentFont() {
		return m_parent != null || this == GLOBAL ? m_parent : GLOBAL;
	}

	/** @return The current font of this type. */
	public Font font() {
		Font font = FontManager.getDisplayFont(this);
		return font != null ? font : ComponentFactory.deriveFont(FontManager.DEFAULT_FONT, fontData().getSize());
	}

	/** @return The stored size and customized state of this type. */
	public FontTypeData fontData() {
		FontTypeData data = FontManager.getFontData(this);
		return data != null ? data : getDefaultFontData();
	}

	/** @return The size and customized state a reset gives this type. */
	public FontTypeData getDefaultFontData() {
		return new FontTypeData(FontManager.BASE_FONT_SIZE + m_defaultOffset, m_customizedByDefault);
	}

	/** @return The size this type starts from, before any scaling by the user. */
	public FontTypeData getInitialFontData() {
		return getDefaultFontData();
	}

	/** @return The points the current font is away from the initial size. */
	public int getOffsetFromInitial() {
		return font().getSize() - getInitialFontData().getSize();
	}

	public boolean isIncreased() {
		return getOffsetFromInitial() > 0;
	}

	/** @return The current font changed by the given number of points. */
	public Font adjustFont(int points) {
		return ComponentFactory.deriveFontBy(font(), points);
	}

	public Font biggerFont() {
		return adjustFont(1);
	}

	public Font largeFont() {
		return adjustFont(2);
	}

	public Font smallerFont() {
		return adjustFont(-1);
	}

	/** @return The smaller font in the given style. */
	public Font smallerFont(int style) {
		return smallerFont().deriveFont(style);
	}

	public Font smallerBoldFont() {
		return smallerFont(Font.BOLD);
	}

	public Font smallestFont() {
		return adjustFont(-2);
	}

	/** @return The factor that damps height changes when this type's font is measured. */
	public float heightScaleFactor() {
		return FontManager.getScaleFactor(font().getSize());
	}

	/** @return The scale of this type's font against its initial size. */
	public ScaleFactor calculateScaleFactor() {
		return new ScaleFactor(FontManager.computeTypeScale(this, heightScaleFactor()));
	}

	/** @return The width scaled by this type's font against its initial size. */
	public int getScaledWidth(int width) {
		return FontManager.scaleForType(width, this);
	}

	/** @return An adapter that hands out fonts of this type. */
	public FontAdapter bladeFontAdapter() {
		return new FontAdapter(this);
	}

	public static boolean isDebug() {
		return Log.isDebug();
	}

	/** @return The type of the nearest {@link FontAware} ancestor of the component, else the fallback. */
	public static FontType getFontType(Component c, FontType fallback) {
		FontAware aware = ComponentHierarchy.findAncestor(FontAware.class, c, true);
		FontType type = aware == null ? null : aware.getFontType();
		return type == null ? fallback : type;
	}
}
