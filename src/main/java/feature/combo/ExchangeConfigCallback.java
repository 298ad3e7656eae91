package feature.combo;

import jfix.ComboConfig;

/**
 * A caller waiting for the combo configuration of one exchange (see
 * ComboConfigManager.requestCombo).
 */
public interface ExchangeConfigCallback {

	void onConfig(ComboConfig config);
}
