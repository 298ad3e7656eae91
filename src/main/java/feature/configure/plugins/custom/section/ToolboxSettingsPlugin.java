/*
 * Settings node for Toolbox fonts in financial data mode, keyed and labelled by TagType.TOOLBOX.
 * Its only panel is a FontConfigPanel for FontType.TOOLBOX, which is installed and activated on
 * the first getPanel call when no guard is set. save runs the base save and then calls onOK on
 * that same panel.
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

/**
 * jclient Settings configPanel under Financial Data
 * 
 *
 */
public class ToolboxSettingsPlugin extends NewsConstants {
	
    private FontConfigPanel settingsPanel = new FontConfigPanel(FontType.TOOLBOX);

	@Override
	public IconSource icon(JTree cxt1, boolean isCustom) {
		return IconCatalog.TOOLBOX_ICON;
	}

	@Override
	public String tagName() {
		return TOOLBOX_TAG;
	}
	
	public ToolboxSettingsPlugin(NewsConstants parent) {
		super(parent, TagType.TOOLBOX.getKey(), ApplicationMode.FINANCIAL_DATA);
        // The key passed to the base and this label come from the same TagType entry.
        this.setTagLabel(TagType.TOOLBOX.getLabel());
	}
	
	@Override
	public ConfigPanel getPanel() {
        // The font panel is installed only once: when the node is already loaded, or a guard is
        // set, the base returns what it holds.
        if(OpenSettingsAction.getGuard()==null && this.isLoaded()==false) {
	        this.setPanel(this.settingsPanel);
	        this.setActive(true);
	    }
	    return super.getPanel();
	}
	
	@Override
	public void save(boolean cleanupMode) throws ConfigException {
	    // onOK runs only after the base save returns without a ConfigException.
	    super.save(cleanupMode);
        this.settingsPanel.onOK();
	}
	

}
