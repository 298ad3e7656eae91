/*
 * Configuration tree node for cross-market entry whose only settings panel is a font panel for the
 * cross-entry font type. The font panel is built in the constructor and added on the first
 * getPanel call. Its values are applied once the inherited commit has succeeded.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigException;
import feature.configure.FontConfigPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontType;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

public class CrossEntryConfig extends NewsConstants {

    /** 字型設定面板 */
    private FontConfigPanel fontPanel;

    /**
     * @see feature.configure.plugins.generic.NewsConstants#icon(JTree,
     *      boolean)
     */
    @Override
    public IconSource icon(JTree tree, boolean selected) {
        return IconCatalog.CROSS_ENTRY;
    }

    /**
     * @see feature.configure.plugins.generic.NewsConstants#tagName()
     */
    @Override
    public String tagName() {
        return CROSS_ENTRY_TAG;
    }

    /**
     * 創建跨市場進入組態
     */
    public CrossEntryConfig(NewsConstants parentNode) {

        // Unlike the other font-only sections here, this node is registered under the trading
        // application mode rather than financial data.
        super(parentNode, TagType.CROSS_ENTRY.key(), ApplicationMode.TRADING);
        fontPanel = new FontConfigPanel(FontType.CROSS_ENTRY);
        setTitle(TagType.CROSS_ENTRY.text());

    }

    /**
     * @see feature.configure.plugins.generic.NewsConstants#getPanel()
     */
    @Override
    public ConfigPanel getPanel() {
        // The flag ensures the font panel is added only on the first request.
        if (!isPanelsCreated()) {
            addPanel(fontPanel);
            setPanelsCreated(true);
        }

        return super.getPanel();
    }

    /**
     * @see feature.configure.plugins.generic.NewsConstants#commit(boolean)
     */
    @Override
    public void commit(boolean okPressed) throws ConfigException {
        super.commit(okPressed);
        // Applied after the inherited commit, so an exception there skips the font update.
        fontPanel.onOK();
    }

}
