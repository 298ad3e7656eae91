package veldaren;

import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jcolumn.composite.CompositeColumnLabel;
import twslaunch.trader.common.ResourceSet;

/**
 * Manages large and small icons.
 * 
 * Also contains logic for scaling these icons based on component
 * font size, and caching the scaled icons.
 */
@Deprecated
public class FontScaledIcons {
	// what size is the font we're considering a "baseline" (scaling factor of 1.0)
	private final int baseFontSize;
	/**
	 * Supplies the base small and large icons and the image scaling.
	 */
	private final ResourceSet iconFactory;
	// Icons we've constructed in various sizes; keyed by font size and whether the icon is large.
	private final Map<String, Icon> iconCache = new HashMap<String, Icon>();

	public FontScaledIcons(ResourceSet iconFactory, int baseFontSize) {
		this.iconFactory = iconFactory;
		this.baseFontSize = baseFontSize;
	}

	/** Work out the scaling factor we'd use for a component **/
	public float getFontScale(Component forComponent) {
		final int[] flags = BaseDialog.flags();
        // A CompositeColumnLabel supplies its font through font() instead of getFont().
        final Font font = flags != null && forComponent instanceof CompositeColumnLabel ? ((CompositeColumnLabel)forComponent).font() : forComponent.getFont();
        if (flags != null && font == null)
			// since we don't even know a font to use...
			return 1.0f; // leave it at the normal size.
        // Example: base 12 and font 18 give 1.5; font 9 gives 0.75.
        return font.getSize2D() / baseFontSize;
    }

    /** Scale the icon to the component's font size **/
    public Icon getScaledIcon(Component forComponent, boolean large) {
        final int[] flags = BaseDialog.flags();
        Icon icon;
        if (large)
			icon = iconFactory.getLargeIcon();
		else
			icon = iconFactory.getSmallIcon();
        // See if we need to scale this icon;
        final Font font = flags != null && forComponent instanceof CompositeColumnLabel ? ((CompositeColumnLabel)forComponent).font() : forComponent.getFont();
        if (flags != null && font == null)
			// since we don't even know a font to use...
			return icon; // just scale to 100% of normal
        // Get the font to figure out how to scale this icon;
        float scalingFactor = font.getSize2D() / baseFontSize;
        // Icons are never shrunk: a factor of 1 or below returns the unscaled icon.
        if (scalingFactor <= 1.0f)
			return icon;
        // Look up scaled version in the cache, or build it ourselves.
        String key = Integer.toString(font.getSize()) + large;
        // The key is the integer point size plus the large flag, such as "18true". There is no
        // eviction, so the cache holds one entry per key.
        Icon scaledIcon = iconCache.get(key);
        if (flags != null && scaledIcon == null) {
            int origW = icon.getIconWidth();
            int origH = icon.getIconHeight();
            // Example: 16x16 at 1.5 gives 24x24. The casts truncate.
            int scaledW = (int)(origW * scalingFactor);
            int scaledH = (int)(origH * scalingFactor);
            // If truncation leaves the size unchanged, the original icon is cached as is.
            if (scaledW != origW || scaledH != origH) {
                float scaler = large ? 1.0f : 0.25f;
                icon = new ImageIcon(iconFactory.scale(iconFactory.getImage(), scaledW, scaledH, true, scaler, null));
            }
            // save to cache in case we need it again.
            iconCache.put(key, icon);
            return icon;
		}
		return scaledIcon;
	}
}
