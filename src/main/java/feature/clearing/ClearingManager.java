package feature.clearing;

import jfa.profiles.clearing.ClearingDefaultsList;

import trader.common.tag.TagType;

/**
 * The clearing side of the session: the clearing profiles, that is the default clearings of the
 * allocation profiles by profile name, the clearing labels, and whether an account has a known
 * clearing (ClientApp.getClearingSettings()). The start registers it with the ClearingDefaultsList that
 * the allocation profiles read.
 */
public class ClearingManager {
	private final ClearingDefaultsList profiles;
	private final ClearingDefaults defaults = new ClearingDefaults();

	public ClearingManager(ClearingDefaultsList profiles) {
		this.profiles = profiles;
	}

	public ClearingDefaultsList profiles() {
		return profiles;
	}

	public ClearingDefaultsList getProfiles() {
		return profiles;
	}

	/** @return The clearing that new orders start with. */
	public ClearingDefaults getDefaults() {
		return defaults;
	}

	/** @return The label of a clearing that comes from no personal allocation. */
	public String getDefaultLabel() {
		return TagType.DEFAULT_LABEL.getText();
	}

	/** @return The label of a clearing that comes from a personal allocation. */
	public String getPersonalLabel() {
		return TagType.PERSONAL_LABEL.getText();
	}

	/** @return Whether one of the session's resolvers (see ClearingUtils) holds a clearing item of the account. */
	public boolean hasClearing(String accountId) {
		AccountResolver[] resolvers = { ClearingUtils.getPrimaryResolver(), ClearingUtils.getSecondaryResolver(),
				ClearingUtils.getTertiaryResolver(), ClearingUtils.getQuaternaryResolver() };
		for (AccountResolver resolver : resolvers) {
			if (resolver != null && resolver.contains(accountId)) {
				return true;
			}
		}
		return false;
	}
}
