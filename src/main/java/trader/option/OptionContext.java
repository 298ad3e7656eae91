package trader.option;

import trader.configuration.data.TraderConfig;

/**
 * What the logic of an option window works in: the window's settings.
 */
public interface OptionContext {
	TraderConfig getSettings();
}
