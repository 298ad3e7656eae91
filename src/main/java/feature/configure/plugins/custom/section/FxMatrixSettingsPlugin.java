/*
 * Settings node for the FX matrix in financial data mode. getPanel builds the panel on the first
 * request. The panel holds a box of boolean and toggle option rows, a separator, an FxMatrixPanel
 * over a model made from the FX matrix config, vertical glue, and the font settings panel pinned
 * to the top of its wrapper. save runs the base save first and then applies the font panel with
 * onOK. getFxMatrixConfig gives package code the config read from the context settings.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigException;
import feature.configure.FontConfigPanel;
import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontType;
import feature.fx.matrix.FxMatrixConfig;
import feature.fx.matrix.FxMatrixModel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

/**
 * jclient Settings configPanel under Financial Data
 * 
 *
 */
public class FxMatrixSettingsPlugin extends NewsConstants {
	
    /**
     * Kept for the node's lifetime so that save can apply the same instance the panel shows.
     */
    private FontConfigPanel settingsPanel = new FontConfigPanel(FontType.FX_MATRIX);

	@Override
	public IconSource icon(JTree cxt1, boolean isCustom) {
		return IconCatalog.FX_MATRIX_ICON;
	}

	@Override
	public String tagName() {
		return FX_MATRIX_TAG;
	}

	@Override
	public String description() {
		return FX_MATRIX_DESCRIPTION;
	}
	
    private static FxMatrixConfig loadFxMatrixConfig() {
        return context().settings().configs().fxMatrixConfig();
    }
	
    public FxMatrixSettingsPlugin(NewsConstants parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }
    
	@Override
	public ConfigPanel getPanel() {
	    // The panel is built and the node activated only while the node is not loaded and no guard
	    // is set; otherwise the base returns whatever panel it already holds.
	    if(OpenSettingsAction.getGuard()==null && this.isLoaded()==false) {
            this.setPanel(this.buildSettingsPanel());
            this.setActive(true);
        }
        return super.getPanel();
	}
	
	private ConfigContainerPanel buildSettingsPanel() {
        ConfigContainerPanel rez = new ConfigContainerPanel();
        // Y_AXIS stacks the parts top to bottom in the order they are added.
        rez.setLayout(new BoxLayout(rez, BoxLayout.Y_AXIS));
        //Boolean Option | Toggle Option
        ConfigBoxPanel tagsBox = this.buildTagsPanel();
        rez.addChildPanel(tagsBox);
        //Separator
        rez.add(ComponentFactory.createSeparator());
        //Fx Matrix Model
        rez.addComponent(new FxMatrixPanel(this, new FxMatrixModel(loadFxMatrixConfig())));
        //Filler | FX Settings Panel
        rez.add(Box.createVerticalGlue());
        // The glue above takes the spare height, and the NORTH wrapper keeps the font panel at its
        // preferred height at the bottom.
        rez.add(ComponentFactory.wrap(settingsPanel, BorderLayout.NORTH));
        
        return rez;
    }
	
	private ConfigBoxPanel buildTagsPanel() {
        ConfigBoxPanel rez = new ConfigBoxPanel();
        // The border comes from the FX_MATRIX_BORDER tag, and both option rows use financial data
        // mode to match the node.
        rez.setBorder(TagType.FX_MATRIX_BORDER.getBorder());
        rez.addRow(new BooleanOptionPanel(this, TagType.BOOLEAN_OPTION.getKey(), ApplicationMode.FINANCIAL_DATA));
        rez.addRow(new ToggleOptionPanel(this, TagType.TOGGLE_OPTION.getKey(), ApplicationMode.FINANCIAL_DATA));
        return rez;
	}
	
	@Override
    public void save(boolean cleanupMode) throws ConfigException {
        // The base save runs first, so the font panel's onOK applies only if the base save does
        // not throw a ConfigException.
        super.save(cleanupMode);
        this.settingsPanel.onOK();
    }
	   
    /**
     * Package-level access that reads the config from the context on each call rather than caching
     * it.
     */
    static FxMatrixConfig getFxMatrixConfig(){
        return loadFxMatrixConfig();
    }
}
