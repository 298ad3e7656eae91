package feature.font;

import com.ib.jolt.util.Sets;

import feature.desktop.AccountData;
import feature.desktop.DesktopHelper;
import feature.formatter.DateFormatListener;
import feature.mainwin.MainWinType;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import jclient.AccountContext;
import jclient.ClientApp;
import jclient.ComponentHierarchy;
import jclient.FontListener;

import belvalio.Settings;
import belvalio.UISettings;

import jtable.basic.FocusRegistry;

import veldaren.plaf.ToolbarPanel;

import jutils.DebouncedAction;
import jutils.ListenerRegistry;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;

import twslaunch.Launcher;
import twslaunch.ji18n.LanguageSupport;
import twslaunch.jutils.thread.ActivityTimer;

import iserver.IServerProvider;

import twslaunch.trader.common.AccountSearchListener;

public class FontManager implements ListenerRegistry<FontListener> {
	private static final Logger LOG = LogManager.getLogger(FontManager.class);
	
	public static final int BOLD_STYLE = 0x01;
	
	public static final int ITALIC_STYLE = 0x02;
	
	/** Minimum font size */
	private static final int MIN_FONT_SIZE = 7;
	
	/** Maximum font size */
	private static final int MAX_FONT_SIZE = 50;

	private static final String MEASURE_TEXT = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxxcvbnm1234567890_[],.!@#$%^&*()_+";
	
	/** The default font family name */
	public static String defaultFamily;
	private static final String DIALOG_FAMILY = "Dialog";

	public static final String VERDANA_FAMILY = "Verdana";

	public static int defaultSize;
	public static final int NO_CHANGE = -2;

	/** Unset font size */
	public static final int UNSET = -1;

	/** Base font size. */
	public static final int BASE_FONT_SIZE = 13;

	/** Small font size. */
	public static final int SMALL_FONT_SIZE = 8;

	/** Default font */
	public static final Font DEFAULT_FONT;
	
	/** We use the size 11 for reference size in all calculations. */
    public static final int REFERENCE_FONT_SIZE = 11;

	/** see {@link #getFontSizeLabels()} */
	private static String[] sizeLabels;

	private static final HashMap<String, Font> fontCache;

	
	static {
		// use Dialog for Asian languages
		if (LanguageSupport.isAsianLanguage()) {
			// Asian languages always use Dialog, at size 13.
			defaultFamily = DIALOG_FAMILY;
			defaultSize = BASE_FONT_SIZE;
		} else {
			String fontName = null;
			// In server mode the system font lookup is skipped and Dialog is used.
			if (!IServerProvider.getInstance().isServerMode()) {
				// default font - use Verdana when it is available
				String[] sysFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
				for (String fname : sysFonts) {
					// Verdana is matched case-insensitively, but the canonical name is stored.
					if (Log.equalsIgnoreCase(VERDANA_FAMILY, fname)) {
						fontName = VERDANA_FAMILY;
						break;
					}
				}
			}
			defaultFamily = fontName != null ? fontName : FontManager.DIALOG_FAMILY;
			defaultSize = 10;
		}
		
		// Always built at BASE_FONT_SIZE (13), even when defaultSize is 10.
		DEFAULT_FONT = new Font(FontManager.defaultFamily, Font.PLAIN, BASE_FONT_SIZE);
		fontCache = new HashMap<String, Font>();
	}
	
	private static ClientApp getClient() {
		return ClientApp.getInstance();
	}
	
	private static Settings getSettings() {
		return getClient().getSettings();
	}

	/** @return A font size limited by the min and max possible sizes. */
	public static int clampFontSize(int size) {
		// Bounds are 7 to 50, e.g. 3 gives 7 and 60 gives 50.
		return Math.min(Math.max(size, getMinFontSize()), getMaxFontSize());
	}

	/** @return The Java Font object for a given type. */
	static Font getDisplayFont(FontType fontType) {
		// Returns null on any failure, so callers must handle null.
		try {
			String fontFamily = getSettings().getFontFamily();
			int size = UISettings.getFontSize(fontType);
			return getCachedFont(fontFamily, size);
		} catch (Exception ex) {
			Log.logException(ex);
			return null;
		}
	}

	/**
	 * Cache key is family name followed by size, e.g. "Dialog" and 12 give "Dialog12"; entries are
	 * never evicted, and cached fonts are always PLAIN.
	 */
	private static Font getCachedFont(String name, int size) {
		String key = name + size;
		Font font = fontCache.get(key);
		if (font == null) {
			font = new Font(name, Font.PLAIN, size);
			fontCache.put(key, font);
		}
		return font;
	}
	
	/** @return The font data for a type. */
	static FontTypeData getFontData(FontType fontType) {
		return UISettings.getFontData(fontType);
	}
	
	/** @return True if the given font type is customized. */
	public boolean isCustomized(FontType fontType) {
		return UISettings.isCustomized(fontType);
	}

	/** Sets the <code>customized</code> state of the font type. */
	public void setCustomized(FontType fontType, boolean state) {
		UISettings.setCustomized(fontType, state);
	}

	/** Re-applies the current font of every font type. */
	public void onFontStyleChanged() {
		for (FontType fontType : FontType.values()) {
			setFont(fontType, fontType.font());
		}
	}
	
	/**
	 * @return an array of font sizes
	 */
	public static String[] getFontSizeLabels() {
		// was this array already created?
		if (sizeLabels == null) {
			// 50 - 7 + 1 = 44 labels. Index 0 is "7" and the last is "50". The array is built once
			// and shared.
			sizeLabels = new String[getMaxFontSize()-getMinFontSize()+1];
			for (int i = getMinFontSize(); i <= getMaxFontSize(); i++) {
				sizeLabels[i-getMinFontSize()] = String.valueOf(i);
			}
		}
		return sizeLabels;
	}

	public static int getMinFontSize() {
		return MIN_FONT_SIZE;
	}

	public static int getMaxFontSize() {
		return MAX_FONT_SIZE;
	}

	public static int atLeastMinSize(int requestedSize) {
		// Raises to the minimum only; no upper bound.
		return Math.max(MIN_FONT_SIZE, requestedSize); 
	}

	/** Stores a map of font type to a set of listeners who should be notified for adjustments. */
	private final Map<FontType, Set<FontAdjustmentListener>> adjustmentListeners = new HashMap<FontType, Set<FontAdjustmentListener>>();

	/** Notifies the adjustment listeners of a type about a font size change. */
	private void applyFontSize(FontType fontType, int srcPts) {
		// Does nothing when no adjustment listeners are registered, or when the resolved font
		// equals the current one.
		Set<FontAdjustmentListener> listeners = adjustmentListeners.get(fontType);
		if (listeners != null) {
			Font oldFont = fontType.font();
			Font newFont = fontType.adjustFont(srcPts);
			Font newAdjustedFont = resolveFont(fontType, newFont, srcPts);
			if (oldFont.equals(newAdjustedFont)) {
				return;
			}
			DebouncedAction scale = computeFontScale(oldFont, newAdjustedFont);

			FontAdjustment bar = new FontAdjustment(
					fontType,
					newAdjustedFont,
					scale,
					FontAdjustmentScope.GLOBAL);
			
			for (FontAdjustmentListener listener : listeners) {
				listener.onFontAdjusted(bar);
			}
		}
	}

	
	/** Scales the font size for a type. */
	public void adjustFontSize(FontType fontType, int offset, FontAdjustmentScope scope) {
		// The baseline is the type's initial size, not its current size, so the offset is relative
		// to the initial font.
		Font oldFont = ComponentFactory.deriveFont(fontType.font(), fontType.getInitialFontData().getSize());
		Font newFont = ComponentFactory.deriveFontBy(oldFont, offset);
		DebouncedAction scale = computeFontScale(oldFont, newFont);
		
		FontAdjustment bar = new FontAdjustment(
				fontType,
				newFont,
				scale,
				scope);
		
		// This call sends the hint, applyFontSize does not. It also uses the caller's scope
		// instead of GLOBAL.
		bar.addHint(FontAdjustmentParameters.Hint.SKIP_SCALED_LAYOUT);
		
		Set<FontAdjustmentListener> relevantListeners = adjustmentListeners.get(fontType);
		if (relevantListeners != null) {
			for (FontAdjustmentListener listener : relevantListeners) {
				listener.onFontAdjusted(bar);
			}
		}
	}
	
	/**
	 * Saves the font of the given type and repaints the components.
	 */
	public void setFont(FontType fontType, Font font) {
		saveFont(fontType, font);

		// repaint all the components
		FocusRegistry.repaintAll();
	}
	
	/**
	 * Changes the font of a type by the given size delta.
	 */
	public void offsetFontSize(FontType fontType, int fontSizeOffset) {
		Font font = fontType.font();
		if (fontSizeOffset != 0 && font != null) {
			setFont(fontType, ComponentFactory.deriveFontBy(font, fontSizeOffset));
		}
	}

	/** Sets the font size of the given type. */
	public void setFontSize(FontType fontType, int size) {
		size = clampFontSize(size);
		offsetFontSize(fontType, size-fontType.font().getSize());
	}
	
	/** Notifies the listeners of this font about a change. */
	private void notifyFontChanged(FontType fontType, Font font) {
		// notify listeners, iterating over a copy of the set
		Set<FontListener> notifyListeners = strongListeners.get(fontType);
		if (notifyListeners != null) {
			// Iterates over a copy so a listener can add or remove listeners during its callback.
			// Each failure is logged and the remaining listeners still run.
			for (FontListener listener : new HashSet<FontListener>(notifyListeners)) {
				try {
					listener.onFontChanged(font);
				} catch (Exception e) {
					Log.logError("Error while updating font", e);
				}
			}
		}

		Set<WeakReference<FontListener>> weakNotifyListeners = weakListeners.get(fontType);
		if (weakNotifyListeners != null) {
			List<WeakReference<FontListener>> refsToRemove = new ArrayList<WeakReference<FontListener>>();
			for (WeakReference<FontListener> ref : new HashSet<WeakReference<FontListener>>(weakNotifyListeners)) {
				try {
					FontListener listener = ref.get();
					if (listener != null) {
						listener.onFontChanged(font);
					} else {
						// Cleared references are collected and removed after the loop rather than
						// mutating the set while iterating.
						refsToRemove.add(ref);
					}
				} catch (Exception e) {
					Log.logError("Error while updating font", e);
				}
			}
			weakNotifyListeners.removeAll(refsToRemove); 
		}

		// When changing a parent font, customized types derived from it are reset to their default size.
		for (FontType derivedFontType : FontType.values()) {
			if (derivedFontType.getParentFont() == fontType && derivedFontType.fontData().isCustomized()) {
				FontTypeData defaultFontData = derivedFontType.getDefaultFontData();
				saveFont(derivedFontType, ComponentFactory.deriveFont(derivedFontType.font(), defaultFontData.getSize()));
			}
		}
	}

	/** Re-renders the dates from all relevant listeners. */
	public void notifyDateFormatChanged() {
		for (DateFormatListener dateFormatter : getDateFormatListeners()) {
			try {
				dateFormatter.onDateFormatChanged();
			} catch (Exception e) {
				Log.logError("Error while updating date format in " + dateFormatter, e);
			}
		}
	}

	/** @return A set of the registered listeners that can be updated for a date format change. */
	private Set<DateFormatListener> getDateFormatListeners() {
		// A set, so a listener registered for several font types is notified once. Building it
		// also prunes cleared weak references.
		Set<DateFormatListener> dateFormatters = Sets.newHashSet();

		// first get all the registered listeners
		for (Set<FontListener> notifyListeners : strongListeners.values()) {
			for (FontListener listener : notifyListeners) {
				if (listener instanceof DateFormatListener) {
					dateFormatters.add((DateFormatListener)listener);
				}
			}
		}

		// get all the weak listeners
		for (Set<WeakReference<FontListener>> weakNotifyListeners : weakListeners.values()) {
			for (Iterator<WeakReference<FontListener>> iter = weakNotifyListeners.iterator(); iter.hasNext();) {
				WeakReference<FontListener> ref = iter.next();
				FontListener listener = ref.get();
				if (listener == null) {
					// garbage collected
					iter.remove();
					continue;
				}
				if (listener instanceof DateFormatListener) {
					dateFormatters.add((DateFormatListener)listener);
				}
			}
		}		

		return dateFormatters;
	}
	
	/**
	 * Schedules font update with the given delta. The actual font update is delayed
	 * for 0.25 sec. Each such call increments the accumulated delta, thus after 0.25sec
	 * the accumulated delta can be quiet large.
	 */
	private int pendingDelta; 
	private String pendingSource; 
	private final ActivityTimer updateTimer = ActivityTimer.create(250, new FontUpdateTask(this));

	/**
	 * Calls within 250 ms keep restarting the timer. Deltas add up (+1, +1, -1 gives +1), while
	 * only the last source is kept.
	 */
	public void scheduleFontUpdate(int delta, String source) {
		pendingDelta += delta;
		pendingSource = source;
		updateTimer.restart();
	}

	/** Applies the change after {@link #scheduleFontUpdate(int, String)} delay is passed. */
	public void applyFontScale(int srcPts) {
		FontType[] fontTypes = FontType.values();

		// Listeners must be told before the second loop saves the fonts. applyFontSize compares
		// against fontType.font(), which would already equal the new font after saving, so it
		// would return early.
		for (FontType fontType : fontTypes) {
			if (getSettings().getLayoutSettings().isAdjustLayoutToFont()) {
				applyFontSize(fontType, srcPts);
			}
		}

		for (FontType fontType : FontType.values()) {
			FontType parentFont = fontType.getParentFont();

			// Handle both original and derived types.
			if (parentFont == null || !fontType.fontData().isCustomized()) {
				saveFont(fontType, resolveFont(fontType, fontType.adjustFont(srcPts), srcPts));
			}
		}

		FocusRegistry.repaintAll();
		ToolbarPanel.refreshAll();
	}

	private Font resolveFont(FontType fontType, Font newFont, int srcPts) {
		// A pinned parent can't move, so the child keeps its current font instead of drifting on
		// its own.
		if (shouldUseParentFont(fontType, srcPts)) {
			// Use the current font value, which takes into account changes that occurred
			// to the parent font.
			newFont = fontType.font();
		} else {
			// Derived fonts should remain independent, except when they try to exceed minimum
			// or maximum font size.
			int clampedFontSize = clampFontSize(newFont.getSize()); 
			if (clampedFontSize != newFont.getSize()) {
				newFont = ComponentFactory.deriveFont(newFont, clampedFontSize);
			}
		}
		return newFont;
	}
	
	/**
	 * Walks up the parent chain. This is true only when a customized type reaches an ancestor
	 * already pinned at the minimum while shrinking, or at the maximum while growing. The walk
	 * stops at an uncustomized or root type, and a zero delta never pins.
	 */
	private boolean shouldUseParentFont(FontType fontType, int srcPts) {
		boolean useParentFont = false;
		if (fontType.fontData().isCustomized()) {
			FontType parentFontType = fontType.getParentFont();
			if (parentFontType != null) {
				Font parentFont = parentFontType.font();
				int newSize = parentFont.getSize();
				if (srcPts < 0 && newSize == getMinFontSize()) {
					// The parent font is already at the smallest size.
					useParentFont = true;
				} else if (srcPts > 0 && newSize == getMaxFontSize()) {
					// The parent font is already at the largest size.
					useParentFont = true;
				} else {
					useParentFont = shouldUseParentFont(parentFontType, srcPts);
				}
			}
		}
		return useParentFont;
	}

	/**
	 * Saves the current font setting.
	 * @param fontType font type
	 * @param font font setting
	 */
	public void saveFont(FontType fontType, Font font) {
		if (FontType.GLOBAL == fontType) {
			// The comparison runs before UISettings is updated, while font() still returns the
			// previous size. Moving it below setFontSize would hide every change.
			if (font.getSize() != FontType.GLOBAL.font().getSize()) {
				Launcher.storeFontSize(font.getSize());
			}
		}
		// The family setting is shared by all types, so saving any type changes the family used by
		// getDisplayFont for all of them.
		getSettings().setFontFamily(font.getName());

		// change custom settings
		UISettings.setFontSize(fontType, font.getSize());

		// Notifies after the settings are stored, so listeners reading settings see the new size.
		// This may cascade into saveFont for derived types.
		notifyFontChanged(fontType, font);
	}

	/** Resets the fonts to default values. */
	public void resetFonts() {
		getSettings().resetFonts();
		// Re-saves each type after the settings reset so listeners and derived types pick up the
		// defaults.
		for (FontType fontType : FontType.values()) {
			setFont(fontType, fontType.font());
			setCustomized(fontType, fontType.fontData().isCustomized());
		}
	}

	/**
	 * @return <code>true</code> if font and size default values are currently used
	 */
	public boolean isDefaultFont() {
		Font f = FontType.GLOBAL.font();
		if (f != null) {
			// "Default" means size 13 and the default family. A missing GLOBAL font counts as not
			// default.
			return BASE_FONT_SIZE == f.getSize() &&
					defaultFamily.equals(f.getName());
		} else {
			return false;
		}
	}

	////////////////////////////// FONT MANAGEMENT SYSTEM /////////////////////////////
	
	// Maintains font types with their corresponding listeners
	private final Map<FontType, Set<FontListener>> strongListeners = new HashMap<FontType, Set<FontListener>>();
	private final Map<FontType, Set<WeakReference<FontListener>>> weakListeners = new HashMap<FontType, Set<WeakReference<FontListener>>>();

	/** Add a listener to a certain font type. Update changes immediately. */
	public AccountSearchListener addFontListener(FontType targetFontType, FontListener listener) {
		// register listener for change of font
		AccountSearchListener listenerToken = trackFontListener(targetFontType, listener);
		// update
		listener.onFontChanged(targetFontType.font());

		return listenerToken;
	}

	/** Same as {@link #addFontListener(FontType, FontListener)}. */
	public AccountSearchListener addListener(FontType fontType, FontListener listener) {
		return addFontListener(fontType, listener);
	}

	/** Same as {@link #addFontListener(FontType, FontListener)}. */
	public AccountSearchListener subscribe(FontType fontType, FontListener listener) {
		return addFontListener(fontType, listener);
	}

	/** Same as {@link #addFontListener(FontType, FontListener)}. */
	public AccountSearchListener register(FontType fontType, FontListener listener) {
		return addFontListener(fontType, listener);
	}

	/** Same as {@link #addFontListener(FontType, FontListener)}. */
	public AccountSearchListener registerFontListener(FontType fontType, FontListener listener) {
		return addFontListener(fontType, listener);
	}

	/** Same as {@link #removeFontListener(FontType, FontListener)}. */
	public void removeListener(FontType fontType, FontListener listener) {
		removeFontListener(fontType, listener);
	}

	/** Tells the listeners of the type, and of the types derived from it, about a new font. */
	public void fireFontChanged(FontType fontType, Font font) {
		notifyFontChanged(fontType, font);
	}

	/** Same as {@link #adjustFontSize(FontType, int, FontAdjustmentScope)}. */
	public void adjustFont(FontType fontType, int offset, FontAdjustmentScope scope) {
		adjustFontSize(fontType, offset, scope);
	}

	/** Same as {@link #scheduleFontUpdate(int, String)}. */
	public void adjustFontSize(int delta, String source) {
		scheduleFontUpdate(delta, source);
	}

	/** Same as {@link #addAdjustmentListener(FontType, FontAdjustmentListener)}. */
	public void addFontObserver(FontType fontType, FontAdjustmentListener listener) {
		addAdjustmentListener(fontType, listener);
	}

	/** Same as {@link #removeAdjustmentListener(FontType, FontAdjustmentListener)}. */
	public void removeFontObserver(FontType fontType, FontAdjustmentListener listener) {
		removeAdjustmentListener(fontType, listener);
	}

	/** Add a weak listener to a certain font type. Update changes immediately. */
	public void addWeakFontListener(FontType targetFontType, FontListener listener) {
		// register listener for change of font
		trackWeakFontListener(targetFontType, listener);
		// update
		listener.onFontChanged(targetFontType.font());
	}

	/** Add a font type listener. No initial update. */
	public AccountSearchListener trackFontListener(FontType fontType, FontListener listener) {
		// Listener sets are sets, so registering the same listener twice keeps one entry but
		// returns two tokens.
		if (strongListeners.get(fontType) == null) {
			strongListeners.put(fontType, new HashSet<FontListener>());
		}
		strongListeners.get(fontType).add(listener);
		return new FontListenerRegistration(this, fontType, listener);
	}

	/** Add a weak font type listener. No initial update. */
	public void trackWeakFontListener(FontType fontType, FontListener listener) {
		if (weakListeners.get(fontType) == null) {
			weakListeners.put(fontType, new HashSet<WeakReference<FontListener>>());
		}
		weakListeners.get(fontType).add(new WeakReference<FontListener>(listener));
	}

	/** Removes a listener from a font type. */
	public void removeFontListener(FontType targetFontType, FontListener listener) {
		if (strongListeners.get(targetFontType) != null) {
			strongListeners.get(targetFontType).remove(listener);
			// Empty sets are dropped here, but removeListener leaves them in place.
			if (strongListeners.get(targetFontType).size() == 0) {
				strongListeners.remove(targetFontType);
			}
		}
	}

	/** Remove a listener from all font types reference. */
	@Override
	public void removeListener(FontListener listener) {
		Set<FontType> fontTypes = strongListeners.keySet();
		for (FontType fontType : fontTypes) {
			strongListeners.get(fontType).remove(listener);
		}
	}

	//////////////////////////////SCALING ///////////////////////////////////
	/**
	 *  Scale size according to new font comparing to original font.
	 *  @param size 		Integer size to scale.
	 *  @param newFont 		New font used as base to scale.
	 *  @param scaleFactor 	Height scale factor.
	 *  @return 			Scaled Integer size.
	 */
	public static int scaleByFont(int size, Font newFont, float scaleFactor) {
		// The reference is the same family at size 11. An 11-point font yields scale 1 and leaves
		// the size unchanged.
		DebouncedAction fontScale = computeFontScaleFactor(
			ComponentFactory.deriveFont(newFont, REFERENCE_FONT_SIZE),
			newFont,
			scaleFactor);
		float scale = fontScale.getHeightScale();
		return Math.round(size * scale);
	}
	
	public static int scaleForType(int size, FontType fontType) {
		DebouncedAction scale = getTypeScale(fontType);
		return Math.round(size * scale.getHeightScale());
	}
	
	private static DebouncedAction getTypeScale(FontType fontType) {
		return computeFontScale(
			ComponentFactory.deriveFont(fontType.font(), fontType.getInitialFontData().getSize()),
			fontType.font());
	}

	public static int unscaleForType(int size, FontType fontType) {
		DebouncedAction scale = getTypeScale(fontType);
		// Guards division by a zero height scale by returning 0.
		return scale.getHeightScale() == 0 
			? 0 
			: Math.round(size / scale.getHeightScale());
	}

	public static int scaleForFont(int size, Font newFont) {
		DebouncedAction fontScale = computeFontScale(
			ComponentFactory.deriveFont(newFont, REFERENCE_FONT_SIZE),
			newFont);
		// Uses the width ratio, whereas scaleForType and scaleByFont use the height ratio.
		return (int) Math.round((double) size * fontScale.getWidthScale());
	}
	
	/**
	 *
	 * @param originalFont Font size used as base.
	 * @param newFont New font used as base to scale.
	 */
	public static DebouncedAction computeFontScale(Font originalFont, Font newFont) {
		float scaleFactor = getScaleFactor(newFont.getSize());
		return computeFontScaleFactor(originalFont, newFont, scaleFactor);
	}

	/**
	 * Computes a font scale for a given scale factor.
	 */
	public static DebouncedAction computeFontScaleFactor(Font originalFont, Font newFont, float heightScaleFactor) {
		// A factor of 0 means "derive it from the new font size", as computeFontScale does.
		if (heightScaleFactor == 0) {
			heightScaleFactor = getScaleFactor(newFont.getSize());
		}
		
		// Measures one long mixed string in both fonts, so the ratio reflects overall glyph size
		// rather than one character.
		Rectangle2D oldBounds = ComponentFactory.getStringBounds(MEASURE_TEXT, originalFont);
		Rectangle2D newBounds = ComponentFactory.getStringBounds(MEASURE_TEXT, newFont);
		
		// Width is the plain ratio of measured widths, e.g. 100 px to 120 px gives 1.2. Height is
		// damped: old 13 px, new 15 px, factor 0.448 gives 1 + 0.448 × 2/13 ≈ 1.069.
		float width = 1 + (float) ((newBounds.getWidth() - oldBounds.getWidth()) / oldBounds.getWidth());
		float height = 1 + (float) (heightScaleFactor * (newBounds.getHeight() - oldBounds.getHeight()) / oldBounds.getHeight());

		return new DebouncedAction(width, height);
	}

	/**
	 * Computes the scale of a type's font relative to its initial size, for a given scale factor.
	 */
	public static DebouncedAction computeTypeScale(FontType fontType, float scaleFactor) {
		Font font = fontType.font();
		return computeFontScaleFactor(
			ComponentFactory.deriveFont(font, fontType.getInitialFontData().getSize()),
			font,
			scaleFactor);
	}

	/**
	 * Adds an adjustment listener for the fontType.
	 */
	public void addAdjustmentListener(FontType fontType, FontAdjustmentListener listener) {
		if (adjustmentListeners.get(fontType) == null) {
			adjustmentListeners.put(fontType, new HashSet<FontAdjustmentListener>());
		}
		adjustmentListeners.get(fontType).add(listener);
	}
	
	/**
	 * Removes the adjustment listener for the fontType.
	 */
	public void removeAdjustmentListener(FontType fontType, FontAdjustmentListener listener) {
		if (adjustmentListeners.get(fontType) != null) {
			adjustmentListeners.get(fontType).remove(listener);
			if (adjustmentListeners.get(fontType).size() == 0) {
				adjustmentListeners.remove(fontType);
			}
		}
	}

	public static void setCharWidth(Component c, int chars, char mat) {
		// Preferred width is chars × width of mat, e.g. 10 × 7 px = 70 px.
		int width = chars * getCharWidth(c, mat);
		ComponentFactory.setPreferredWidth(c, width);
	}
	
	public static int getCharWidth(Component c, char ch) {
		FontType fontType = findFontType(c);
		FontMetrics fontMetrics = c.getFontMetrics(fontType.font());
		return fontMetrics.charWidth(ch);
	}

	public static int getStringWidth(Component c, String text, char mat) {
		// An estimate from one sample character: 3 characters at 9 px give 27. Empty text gives 0.
		return Log.isEmpty(text)
			? 0
			: getCharWidth(c, mat) * text.length();
	}

	/** @return The available fonts. */
	public static String[] getAvailableFamilies() {
		String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		// Remove Verdana for Asian languages
		if (LanguageSupport.isAsianLanguage()) {
			List<String> list = new ArrayList<String>(Arrays.asList(families));
			// Removes only the first entry that equals "Verdana" exactly.
			list.remove(VERDANA_FAMILY);
			families = list.toArray(new String[list.size()]);
		}
		
		return families;
	}
	
	public static FontType getFontType(Component c) {
		return getFontType(c, true);
	}

	/**
	 * @return Resolves the FontType type for a given component by walking up the component hierarchy.
	 */
	public static FontType getFontType(Component c, boolean mainWinView) {
		FontType grandParent = FontType.GLOBAL;

		// The fallback is the main window's type of the current active account when connected,
		// otherwise GLOBAL.
		if (ClientApp.isInitialized() && getClient().isConnected()) {
			AccountContext currentAcc = getClient().getAccountContext();
			if (currentAcc != null && currentAcc.isActive()) {
				AccountData ad = (AccountData) currentAcc;
				grandParent = DesktopHelper
						.getMainWindow(ad, MainWinType.MAIN)
						.getFontType();
			}
		}

		FontAware initialComp = ComponentHierarchy.findAncestor(FontAware.class, c, mainWinView);
		// The nearest FontAware ancestor wins. A null type from it also falls back.
		FontType fontType = initialComp == null ? grandParent : initialComp.getFontType();

		return fontType == null ? grandParent : fontType;
	}

	/**
	 *  Retry font type for a certain component.
	 *  @param c 	A component.
	 *  @return 	FontType assigned to that component. FontType.GLOBAL is used if nothing found.
	 */
	public static FontType findFontType(Component c) {
		return FontType.getFontType(c, FontType.GLOBAL);
	}

	public static void applyFontOffset(JComponent label, Component sourceComponent, int offset) {
		FontType fontType = getFontType(sourceComponent, false);
		Font font = label.getFont();
		// Target size is the type's configured size plus offset. The font is applied only when
		// that differs from the label's current size.
		int fontSize = UISettings.getFontSize(fontType) + offset;

		if (font.getSize() == fontSize) {
			return;
		}
		Font newFont = ComponentFactory.deriveFont(font, fontSize);

		ComponentFactory.applyFont(newFont, label);
	}
	
	//====================================================================
	// Static methods and fields
	//====================================================================
	
	static float getScaleFactor(int newFontSize) {
		// The scale factor grows linearly with the font size, starting at 0.25.
		float minFactor = 0.25f;
		// Linear in the new size: 0.25 + 0.018 × size, so 11 gives 0.448 and 50 gives 1.15. This
		// damps height changes for small fonts.
		return (float) (minFactor + 2.0 * (0.7 - minFactor) / getMaxFontSize() * newFontSize);
	}

	/**
	 * Maps the font family if necessary.
	 * <ul>
	 * <li>In Asian languages, we want to use dialog instead of Verdana.</li>
	 * </ul>
	 * @param family The font family.
	 */
	public static String mapFontFamily(String family) {
		// Matches "Verdana" exactly. The replacement defaultFamily is Dialog in Asian languages.
		if (LanguageSupport.isAsianLanguage() && VERDANA_FAMILY.equals(family)) {
			// In an Asian language, replace with Dialog
			Log.logInfo("Font is changed from verdana to dialog for Asian language TWS");
			return defaultFamily;
		} else {
			return family;
		}
	}

	static String getPendingSource(FontManager manager) {
		return manager.pendingSource;
	}

	static Logger getLogger() {
		return LOG;
	}

	static int getPendingDelta(FontManager manager) {
		return manager.pendingDelta;
	}

	static int setPendingDelta(FontManager manager, int delta) {
		manager.pendingDelta = delta;
		return delta;
	}
}
