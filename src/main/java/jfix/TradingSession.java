package jfix;

import belvalio.OrderDefault;

import jalrotor.models.Callback;

/**
 * The trading session's side of the order presets: whether presets are kept in step with the
 * server, and deleting one there.
 */
public class TradingSession
{
	private final OrderPresetManager presets;
	private volatile boolean remoteSync;

	public TradingSession( OrderPresetManager presets, boolean remoteSync)
	{
		this.presets = presets;
		this.remoteSync = remoteSync;
	}

	public void setRemoteSync( boolean remoteSync) { this.remoteSync = remoteSync; }

	/** True when presets are synchronized with the server and the preset service can be used now. */
	public boolean isRemoteSyncEnabled()
	{
		return remoteSync  &&  presets.isUsable();
	}

	/** Deletes the preset on the server; the callback gets the answer. */
	public void deleteRemotePreset( OrderDefault preset, Callback<PresetOrderLoader> callback)
	{
		presets.deletePreset( preset, callback);
	}
}
