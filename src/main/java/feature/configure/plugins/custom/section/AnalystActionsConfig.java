/*
 * Configuration tree node for analyst actions in financial-data mode whose only settings panel is
 * a font panel for the analyst-actions font type. The font panel is built in the constructor and
 * attached to the node on the first getPanel call. On commit it applies its values after the
 * inherited commit has run.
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

public class AnalystActionsConfig extends NewsConstants {

    /** 字型設定面板 */
    private FontConfigPanel fontPanel;

    /**
     * @see feature.configure.plugins.generic.NewsConstants#icon(JTree,
     *      boolean)
     */
    @Override
    public IconSource icon(JTree tree, boolean selected) {
        return IconCatalog.ANALYST_ACTIONS;
    }

    /**
     * @see feature.configure.plugins.generic.NewsConstants#tagName()
     */
    @Override
    public String tagName() {
        return ANALYST_ACTIONS_TAG;
    }

    /**
     * 創建研究推薦設定面板
     */
    public AnalystActionsConfig(NewsConstants parentNode) {
        super(parentNode, TagType.ANALYST_ACTIONS.key(), ApplicationMode.FINANCIAL_DATA);
        fontPanel = new FontConfigPanel(FontType.ANALYST_ACTIONS);
        setTitle(TagType.ANALYST_ACTIONS.text());
    }

    /**
     * @see feature.configure.plugins.generic.NewsConstants#getPanel()
     */
    @Override
    public ConfigPanel getPanel() {
        // The panels-created flag stops the font panel from being added again, so it is attached
        // once however often getPanel is called.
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
        // Runs only after the inherited commit returns, so a ConfigException thrown there leaves
        // the font unapplied.
        fontPanel.onOK();
    }

}
