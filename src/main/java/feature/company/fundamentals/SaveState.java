package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;

/**
 * The saved choices of the fundamentals sections, under the settings key of each section kind: a
 * kind is shown while the features that select it are on. Resetting a key switches those features
 * to the given state.
 */
public class SaveState {

  /**
   * Switches the features of the section kind with the settings key on (true) or off; a key that
   * names no kind changes nothing.
   */
  public void reset(final String settingsKey, final boolean selected) {
    for (final FundamentalsType type : FundamentalsType.kinds()) {
      if (type.getSettingsKey().equals(settingsKey)) {
        ClientApp.getInstance().getFeatureManager().apply(type.getRequiredFeatures(), selected);
        return;
      }
    }
  }
}
