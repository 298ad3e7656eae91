package feature.configure;

import jclient.ApplicationMode;

/**
 * An entry of the configuration menu: the key of the page it opens, the page's path, the short
 * name the menu shows and the application mode the page needs.
 */
public interface ConfigMenuEntry {

    String getKey();

    String getPath();

    String getShortName();

    ApplicationMode requiredMode();
}
