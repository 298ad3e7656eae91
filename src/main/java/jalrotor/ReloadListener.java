package jalrotor;

import java.util.List;

/**
 * Told when stored data is reloaded: one path, or several at once.
 */
interface ReloadListener {

	void onReload(String path);

	void onReloadAll(List<String> paths);
}
