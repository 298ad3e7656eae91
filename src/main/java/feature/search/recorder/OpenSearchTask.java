package feature.search.recorder;

import feature.configure.ConfigurationRegistry;

import jclient.ClientApp;

/**
 * Opens the settings page that a search result names, in the settings editor over the main
 * window. Nothing opens while no registry is there.
 */
class OpenSearchTask implements Runnable {
    final String searchName;
    final ConfigurationRegistry registry;

    OpenSearchTask(String searchName, ConfigurationRegistry registry) {
        this.searchName = searchName;
        this.registry = registry;
    }

    @Override
    public void run() {
        if (registry != null) {
            registry.openNode(searchName, ClientApp.getMainWindow());
        }
    }
}
