/*
 * Reacts to reload notifications, whether for one path or several, by scheduling a refresh of the
 * account panel's view. The paths are ignored, and nothing happens before a view exists.
 */
package jalrotor;

import java.util.List;

class ReloadAdapter implements ReloadListener {
	final AccountPanel panel;
	ReloadAdapter(AccountPanel panel){this.panel=panel;}
		
		@Override
        public void onReload(String _path) {
			if (AccountEventAdapter.getDimensionCache() == null) {
				if (AccountPanel.getView(panel) == null) {
					return;
				}
			}
			AccountPanel.getView(panel).scheduleRefresh();
		}
		
		
		@Override
        public void onReloadAll(List<String> _paths) {
			if (AccountEventAdapter.getDimensionCache() == null) {
				if (AccountPanel.getView(panel) == null) {
					return;
				}
			}
			AccountPanel.getView(panel).scheduleRefresh();
		}
	}
