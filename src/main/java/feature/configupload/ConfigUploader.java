package feature.configupload;

import feature.configure.SettingsUploadRefusedException;

import jclient.ClientApp;

import jfix.OrderPresetManager;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultSet;

import jutils.Log;

/**
 * Sends the user's order presets to the server, where they are kept with the settings when the
 * user stores settings on the server.
 */
public class ConfigUploader
{
	private static final ConfigUploader INSTANCE = new ConfigUploader();

	private volatile boolean storeOnServer;

	public static ConfigUploader instance()
	{
		return INSTANCE;
	}

	public boolean isStoreOnServer()
	{
		return storeOnServer;
	}

	public void setStoreOnServer(boolean storeOnServer)
	{
		this.storeOnServer = storeOnServer;
	}

	/**
	 * Sends each preset of the user's set that the server lacks (LOCAL_ONLY), or every preset when
	 * all is set, as a create-or-update preset request; a refusal is logged when its answer comes.
	 *
	 * @throws SettingsUploadRefusedException when the server takes no presets now (not connected, or too old)
	 */
	public void upload(final boolean all)
	{
		final ClientApp app = ClientApp.getInstance();
		final OrderPresetManager presets = app.lookup(OrderPresetManager.class);
		if (presets == null || !presets.isUsable()) {
			throw new SettingsUploadRefusedException("order presets cannot be stored on the server now");
		}
		final OrderDefaultSet set = app.getOrderDefaultSet();
		set.traverseTree(set.getOrderDefaultRoot(),
				link -> !all && link.getOrderDefault().state() != OrderDefault.State.LOCAL_ONLY,
				(OrderDefaultLink link) -> {
					presets.createOrUpdatePreset(link.getOrderDefault(), loader -> {
						if (Log.isNotEmpty(loader.getRejectText())) {
							Log.warn("preset upload refused: " + loader.getRejectText());
						}
					});
					return null;
				});
	}
}
