/*
 * Holds one set of user font choices: font name, a size adjustment, large menu text, the font
 * option check box and per-type sizes in a FontTypeMap. The constructor gives an empty map and the
 * default name. initFontTypes fills sizes from a base of 13 plus the adjustment, while
 * fromSettings and loadFromSettings copy the name and menu flag from the running client's
 * settings. getFontSize, getCustomizedCount and logFontSize then read the map.
 */
package belvalio;

import feature.font.FontNames;
import feature.font.FontType;
import feature.font.FontTypeData;
import feature.font.FontTypeMap;

import jclient.ClientApp;

import mivalia.DontObfuscate;

import twslaunch.belvalio.MarketDepthSection;

public class FontSettings implements DontObfuscate
{
    private FontTypeMap m_fontTypeMap;
    /**
     * Built in the static block; since the constructor already gives a non-null map,
     * refreshFontName only validates the default name for it.
     */
    public static final FontSettings DUMMY;
    private String m_fontName;
    private int m_defaultFontAdjustment;
    private boolean m_largeMenuText;
    private boolean m_fontOptionEnabled;
    
    public boolean isLargeMenuText() {
        return this.m_largeMenuText;
    }
    
    /** The font size panel's check box, written on each click and read when the panel is built. */
    public boolean isFontOptionEnabled() {
        return this.m_fontOptionEnabled;
    }
    
    public void setFontOptionEnabled(final boolean fontOptionEnabled) {
        this.m_fontOptionEnabled = fontOptionEnabled;
    }
    
    public int getDefaultFontAdjustment() {
        return this.m_defaultFontAdjustment;
    }
    
    /**
     * Notifies the client's font style listener right away; the other setters only store their
     * value.
     */
    public void setLargeMenuText(final boolean largeMenuText) {
        this.m_largeMenuText = largeMenuText;
        client().fontStyleListener().onFontStyleChanged();
    }
    
    public void setFontName(final String fontName) {
        this.m_fontName = fontName;
    }
    
    public void setDefaultFontAdjustment(final int defaultFontAdjustment) {
        this.m_defaultFontAdjustment = defaultFontAdjustment;
    }
    
    public FontTypeData getFontTypeData(final FontType fontType) {
        return this.m_fontTypeMap.dataFor(fontType);
    }

    /** The size of the global font, which the other font types follow unless customized. */
    public int getFontSize() {
        return getFontTypeData(FontType.GLOBAL).getSize();
    }
    
    private static ClientApp client() {
        return ClientApp.instance();
    }
    
    /**
     * Replaces the name with what FontNames.validate returns, and builds the default sizes only
     * when no map exists yet.
     */
    public void refreshFontName() {
        this.m_fontName = FontNames.validate(this.m_fontName);
        if (this.m_fontTypeMap == null) {
            this.initFontTypes();
        }
    }
    
    /**
     * Replaces any existing map. With an adjustment of 2, GLOBAL and TRADE_LOG get 15 and MOSAIC
     * 13; with -3 they get 10 and 8.
     */
    void initFontTypes() {
        this.m_fontTypeMap = new FontTypeMap();
        final int defaultSize = 13 + this.m_defaultFontAdjustment;
        this.m_fontTypeMap.put(FontType.GLOBAL, new FontTypeData(defaultSize));
        this.m_fontTypeMap.put(FontType.MOSAIC, new FontTypeData(defaultSize - 2, true));
        this.m_fontTypeMap.put(FontType.TRADE_LOG, new FontTypeData(defaultSize, false));
    }
    
    public static FontSettings fromSettings() {
        final FontSettings result = new FontSettings();
        result.loadFromSettings();
        return result;
    }
    
    public void loadFromSettings() {
        // Does nothing unless the client is running and has settings, leaving every field as it
        // was.
        if (ClientApp.isRunning() && client().settings() != null) {
            final Settings settings = client().settings();
            this.m_fontName = settings.getFontName();
            this.m_largeMenuText = settings.menuSettings().isLargeMenuText();
            // Starts from a fresh map, so earlier per-type sizes are dropped; TRADE_LOG takes the
            // size that map reports for GLOBAL, and the size adjustment is not read.
            this.m_fontTypeMap = new FontTypeMap();
            final FontTypeData data = new FontTypeData(this.m_fontTypeMap.dataFor(FontType.GLOBAL).getSize(), false);
            this.m_fontTypeMap.put(FontType.TRADE_LOG, data);
        }
    }
    
    /** How many font types the user sized apart from their parent type. */
    public int getCustomizedCount() {
        int count = 0;
        for (final FontTypeData data : this.m_fontTypeMap.values()) {
            // Null entries count as not customized.
            if (data != null && data.isCustomized()) {
                count++;
            }
        }
        return count;
    }
    
    public void setFontTypeFlag(final FontType fontType, final boolean flag) {
        this.m_fontTypeMap.setFlag(fontType, flag);
    }
    
    public void setFontTypeSize(final FontType fontType, final int fontSize) {
        this.m_fontTypeMap.setSize(fontType, fontSize);
    }
    
    void logFontSize() {
        final FontTypeData data = this.m_fontTypeMap.get(FontType.GLOBAL);
        // Without a GLOBAL entry nothing is written, and any failure while writing is swallowed.
        if (data == null) {
            return;
        }
        try {
            MarketDepthSection.setValue("Logon", "FontSize", Integer.toString(data.getSize()));
        }
        catch (Exception ex) {
            // recording the font size is best effort
        }
    }
    
    static {
        DUMMY = new FontSettings();
        FontSettings.DUMMY.refreshFontName();
    }
    
    public FontSettings() {
        this.m_fontTypeMap = new FontTypeMap();
        this.m_fontName = FontNames.DEFAULT_NAME;
        this.m_defaultFontAdjustment = 0;
    }
}
