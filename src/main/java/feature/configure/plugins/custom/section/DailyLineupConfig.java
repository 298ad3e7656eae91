/*
 * Configuration tree node for the daily lineup in financial-data mode, offering one font panel for
 * the daily-lineup font type. The panel is created with the node, added lazily on the first
 * getPanel call, and applied after the inherited commit.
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

public class DailyLineupConfig extends NewsConstants {

    /** 字型設定面板 */
    private FontConfigPanel fontPanel;

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#icon(JTree,
	 *      boolean)
	 */
	@Override
	public IconSource icon(JTree tree, boolean selected) {
		return IconCatalog.DAILY_LINEUP;
	}

    /**
     * @see feature.configure.plugins.generic.NewsConstants#tagName()
     */
    @Override
    public String tagName() {
        return DAILY_LINEUP_TAG;
    }

	/**
	 * Registers the node under the daily-lineup tag key and sets its title from the same tag's
	 * text.
	 */
	public DailyLineupConfig(NewsConstants parent) {
		super(parent, TagType.DAILY_LINEUP.key(), ApplicationMode.FINANCIAL_DATA);
		fontPanel = new FontConfigPanel(FontType.DAILY_LINEUP);
		setTitle(TagType.DAILY_LINEUP.text());
	}

    /**
     * @see feature.configure.plugins.generic.NewsConstants#getPanel()
     */
	@Override
	public ConfigPanel getPanel() {
	    // Guarding on the panels-created flag keeps repeated getPanel calls from adding the font
	    // panel twice.
	    if(!isPanelsCreated()) {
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
        // Executed only if the inherited commit did not throw.
        fontPanel.onOK();
	}

}
