package jalrorio;

import ji18n.Language;

/**
 * The price captions of the combo summaries, as language keys.
 */
public enum StressMessages {
  CONDOR_SPREAD("Condor_Spread"),
  CONTRACT_PRICE("Contract_Price"),
  DISTANCE("Distance"),
  ROLL_PRICE("Roll_Price"),
  SPREAD_PRICE("Spread_Price"),
  STRADDLE_PRICE("Straddle_Price");

  private final String key;

  StressMessages(String key) {
    this.key = key;
  }

  /** @return the caption in the user's language */
  public String getText() {
    return Language.getText(key);
  }
}
