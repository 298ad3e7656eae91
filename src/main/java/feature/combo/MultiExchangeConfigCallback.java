package feature.combo;

import java.util.Map;

import jfix.ComboConfig;

/**
 * A caller waiting for the combo configurations of several exchanges, keyed by the names it asked
 * for (see ComboConfigManager.requestMultiCombo).
 */
public interface MultiExchangeConfigCallback {

	void onConfigs(Map<String, ComboConfig> configs);
}
