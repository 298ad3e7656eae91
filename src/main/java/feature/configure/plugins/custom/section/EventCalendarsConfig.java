/*
 * Configuration tree node for event calendars in financial-data mode, holding one font panel for
 * the event-calendars font type. The font panel is constructed with the node, attached on the
 * first getPanel call, and applied after the inherited commit completes.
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

public class EventCalendarsConfig extends NewsConstants {

    /** 字型設定面板 */
    private FontConfigPanel fontPanel;

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#icon(JTree,
	 *      boolean)
	 */
	@Override
	public IconSource icon(JTree tree, boolean selected) {
		return IconCatalog.EVENT_CALENDARS;
	}

    /**
     * @see feature.configure.plugins.generic.NewsConstants#tagName()
     */
    @Override
    public String tagName() {
        return EVENT_CALENDARS_TAG;
    }

	public EventCalendarsConfig(NewsConstants parentNode) {
        // The tag key and the title both come from the event-calendars tag.
        super(parentNode, TagType.EVENT_CALENDARS.key(), ApplicationMode.FINANCIAL_DATA);
        fontPanel = new FontConfigPanel(FontType.EVENT_CALENDARS);
        setTitle(TagType.EVENT_CALENDARS.text());
	}

    /**
     * @see feature.configure.plugins.generic.NewsConstants#getPanel()
     */
    @Override
    public ConfigPanel getPanel() {
        // The panels-created flag limits the font panel to a single addition.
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
        // Reached only when the inherited commit succeeds.
        fontPanel.onOK();
    }

}
