package trader.tab;

import trader.common.SettingScope;

/**
 * The settings of a tab window's tabs, as the tab package names them: see
 * {@link trader.common.TabSettings}.
 */
public abstract class TabSettings extends trader.common.TabSettings {

	protected TabSettings(Object owner, SettingScope scope) {
		super(owner, scope);
	}
}
