/*
 * Settings node for Mosaic Scanner fonts in financial data mode, keyed and labelled by
 * TagType.MOSAIC_SCANNER. Its only panel is a FontConfigPanel for FontType.MOSAIC_SCANNER, which
 * is installed and activated on the first getPanel call when no guard is set. save runs the base
 * save and then calls onOK on that same panel.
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
public class MosaicScannerSettingsPlugin extends NewsConstants {
	
    private FontConfigPanel settingsPanel = new FontConfigPanel(FontType.MOSAIC_SCANNER);
    
	@Override
	public IconSource icon(JTree cxt1, boolean isCustom) {
		return IconCatalog.MOSAIC_SCANNER_ICON;
	}

	@Override
	public String tagName() {
		return MOSAIC_SCANNER_TAG;
	}

	public MosaicScannerSettingsPlugin(NewsConstants parent) {
		super(parent, TagType.MOSAIC_SCANNER.getKey(), ApplicationMode.FINANCIAL_DATA);
        // The key passed to the base and this label come from the same TagType entry.
        this.setTagLabel(TagType.MOSAIC_SCANNER.getLabel());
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
