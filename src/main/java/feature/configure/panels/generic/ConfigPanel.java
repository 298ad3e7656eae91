package feature.configure.panels.generic;

import feature.configure.ConfigException;
import feature.configure.ConfigElement;
import feature.configure.ConfigurationNode;
import feature.font.FontAware;
import feature.font.FontType;
import feature.search.recorder.Recordable;

import jclient.AppContext;
import jclient.ClientApp;
import jclient.Framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Base class for GUI elements providing interface to some configuration value
 */
public abstract class ConfigPanel extends JPanel implements ConfigElement, Recordable, FontAware {
	
	private ConfigurationNode config;
	
	/**
	 * Optional wrapped component.
	 */
	private Component content;
	
	private boolean enabled;
	
	/**
	 * If this field is not null then the panel's font is managed by code.
	 */
	private Font font;
	
	/**
	 * Resolves font for managed panel
	 */
	protected Font resolveFont(){
		// Without a marker only the managed font is returned, which may be null; with one, an
		// unset managed font falls back to the font of the shared font type.
		if (MARKER==null) {
			return this.font;
		}
		return this.font!=null ? this.font : FontHelper.fontType.font();
	}
	
	/**
	 * Returns wrapped component or null
	 */
	public Component getContent(){
		return content;
	}
	
	protected static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	protected static ClientApp getApp() {
		return ClientApp.getInstance();
	}

	protected static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}

	/** The application as the configuration pages see it: its settings and features. */
	protected static Framework framework() {
		return new Framework(new AppContext(getClientApp().lookup(belvalio.Settings.class), new AppContext.Features()));
	}

	public ConfigurationNode getConfig() {
		return this.config;
	}

	public boolean isEnabled2() {
		return this.enabled;
	}

	public void setEnabled2(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isPersistent() {
		return true;
	}


	/**
	 * Override this method or {@link ConfigPanel#applyValue(boolean)}
	 */
	protected abstract void commitValue(boolean isApply) throws ConfigException;

	@Override
	public void applyValue(boolean isApply) throws ConfigException {
		commitValue(isApply);
	}

	@Override
	public void onActivated(boolean firstTime) {
		loadValue();
	}

	protected abstract void loadValue();

	@Override
	public void onRefresh() {
		refreshUi();
	}

	protected abstract void refreshUi();

	public void onShow() {
	}

	public abstract void onInit();

	public abstract void onDetach();
	
	public abstract boolean supportsUi();
	
	public ConfigPanel(){
		this(null);
	}
	
	public ConfigPanel(Component content){
		// With the marker set, a null content leaves the default layout and adds nothing;
		// otherwise the content fills the center of a BorderLayout.
		if(MARKER!=null){
			if(content==null){
				return;
			}
			this.content = content;
			setLayout(new BorderLayout());
		}
		add(content, BorderLayout.CENTER);
	}

	@Override
	public void setConfig(ConfigurationNode cfg) {
		this.config = cfg;
		// Children built before the config was known receive it here as well.
		propagateConfig(this, cfg);
	}
	
	public void applyConfigTo(ConfigElement item){
		item.setConfig(config);
	}
	
	/**
	 * Ensures that ConfigItems receive current config
	 */
	private static void propagateConfig(Container container, ConfigurationNode cfg){
		// Walks the component tree depth first; a ConfigElement receives the config and is not
		// descended into, since it passes the config on itself.
		for(int i=0;i<container.getComponentCount();i++){
			Component c = container.getComponent(i);
			boolean set = c instanceof ConfigElement;
			if(MARKER!=null){
				if(set){
					((ConfigElement)c).setConfig(cfg);
					continue;
				}
				set = c instanceof Container;
				// Labels are skipped even though they are Containers, as they hold no config
				// items.
				if(set && !(c instanceof JLabel)){
					propagateConfig((Container)c,cfg);
				}
			}else{
				if(!set){
					propagateConfig((Container)c,cfg);
				}
				break;
			}
		}
	}
	
	@Override
	public boolean isRecordable() {
		return true;
	}
	
	@Override
	public void setBorder(Border border) {
		super.setBorder(border);
		if (MARKER!=null) {
			// Without a managed font the border change leaves the inherited font alone.
			if (this.font==null) {
				return;
			}
			FontHelper.applyFont(this, font);
		}else{
			FontHelper.applyFont(this, font);
		}
	}
	
	/**
	 * Sets the managed font of the panel and applies it
	 */
	public void setPanelFont(Font f) {
		font = f;
		FontHelper.applyFont(this, font);
		updateFont();
	}
	
	
	protected void updateFont(){
		FontHelper.applyFont(resolveFont(),this);
	}
	
	@Override
	public FontType getFontType() {
		return FontHelper.fontType;
	}

	static private String MARKER;

	static public void setMarker(String marker) {
		ConfigPanel.MARKER = marker;
	}

	static public String getMarker() {
		return MARKER;
	}
	
	static{
		// The marker gets a non-null value unless one was set before, so the marker branches run
		// by default.
		String marker = getMarker();
		if(marker==null){
			setMarker("hAlZX");
		}
	}
}
