package feature.pricehistory.navigation;

import solleza.settings.TimeSalesColumn;
import solleza.xml.SymbolSnapshot;

/**
 * Immutable pair of column type and snapshot parameters, built by
 * QueryManager.createDefaultSettings.
 */
class QuerySettings {

  private final TimeSalesColumn settings;
  private final SymbolSnapshot parameters;

  TimeSalesColumn getSettings() {
    return settings;
  }

  SymbolSnapshot getParameters() {
    return parameters;
  }

  QuerySettings(TimeSalesColumn settings, SymbolSnapshot parameters) {
    this.settings = settings;
    this.parameters = parameters;
  }
}
