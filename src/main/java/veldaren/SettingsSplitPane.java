package veldaren;

import belvalio.AbstractContent;

/**
 * Split pane whose divider location is kept in the settings of the content it belongs to, under
 * its settings key. scrapeSettings() stores the current location, applySettings() restores it.
 */
public class SettingsSplitPane extends JtsSplitPane implements SettingsComponent {

	private final Object context;
	private int storedLocation;

	/**
	 * @param context the content whose settings hold the divider location
	 * @param dividerLocation the location used until settings are applied
	 */
	public SettingsSplitPane(Object context, String settingsKey, int orientation, boolean continuousLayout, int dividerLocation) {
		super(settingsKey);
		this.context = context;
		setOrientation(orientation);
		setContinuousLayout(continuousLayout);
		setBorder(null);
		storedLocation = dividerLocation;
		if (dividerLocation > 0) {
			setDividerLocation(dividerLocation);
		}
	}

	/** Restores the divider location from the settings. */
	@Override
	public void applySettings() {
		if (context instanceof AbstractContent) {
			((AbstractContent) context).restoreSplit(this);
		} else if (storedLocation > 0) {
			setDividerLocation(storedLocation);
		}
	}

	/** Stores the current divider location in the settings. */
	public void scrapeSettings() {
		storedLocation = getDividerLocation();
		if (context instanceof AbstractContent) {
			((AbstractContent) context).saveSplit(this);
		}
	}
}
