package feature.combo;

import java.util.List;

import jfix.ComboConfig;

/**
 * The answer to a combo config request: the configurations of the exchanges asked for.
 */
public class ComboResponse {

	private final List<ComboConfig> configs;

	public ComboResponse(List<ComboConfig> configs) {
		this.configs = configs;
	}

	/**
	 * @return false for a response that carries no config list
	 */
	public boolean isValid() {
		return configs != null;
	}

	public List<ComboConfig> getConfigs() {
		return configs;
	}

	@Override
	public String toString() {
		return "ComboResponse" + configs;
	}
}
