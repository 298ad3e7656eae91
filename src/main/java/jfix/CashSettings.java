package jfix;

import belvalio.OrderDefault;

import jalrotor.models.Callback;

/**
 * The cash (currency) order sizes: whether they are kept apart from the preset tree, and
 * following a preset's size on the server.
 */
public class CashSettings
{
	private final OrderPresetManager presets;
	private volatile boolean enabled;

	public CashSettings( OrderPresetManager presets, boolean enabled)
	{
		this.presets = presets;
		this.enabled = enabled;
	}

	public boolean isEnabled() { return enabled; }

	public void setEnabled( boolean enabled) { this.enabled = enabled; }

	/** Asks the server for the preset; the callback runs when its answer arrives. */
	public void subscribe( OrderDefault preset, Callback<PresetOrderLoader> callback)
	{
		presets.requestPreset( preset, callback);
	}
}
