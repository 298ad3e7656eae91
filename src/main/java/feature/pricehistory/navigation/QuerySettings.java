/*
 * Immutable pair of a time-sales column and a result collector; QueryManager.createDefaultSettings
 * builds one only for contracts whose last type is SPECIAL.
 */
package feature.pricehistory.navigation;

import solleza.settings.TimeSalesColumn;
import solleza.xml.ResultCollector;

class QuerySettings {

  private final TimeSalesColumn settings;
  private final ResultCollector parameters;

  TimeSalesColumn getSettings() {
    return settings;
  }

  ResultCollector getParameters() {
    return parameters;
  }

  QuerySettings(TimeSalesColumn settings, ResultCollector parameters) {
    this.settings = settings;
    this.parameters = parameters;
  }
}
