package jalrorio;

import static jalrorio.ComboDataCenter.getClient;
import static jalrorio.ComboDataCenter.getLegHandler;
import static jalrorio.ComboDataCenter.isPublishEnabled;
import static jalrorio.ComboDataCenter.updateLegAt;

import feature.combo.LegUpdateListener;
import jfix.LegProperties;
import elrelin.BatchDefinition;

/**
 * Leg updater applying property updates to a combo data center.
 * 
 */
class ComboLegUpdater implements LegUpdateListener {

  final BatchDefinition leg;
  final int index;
  final ComboDataCenter combo;

  ComboLegUpdater(ComboDataCenter combo, BatchDefinition leg, int legIndex) {
    this.combo = combo;
    this.leg = leg;
    this.index = legIndex;
  }

  @Override
  public void onUpdate(LegProperties updateResults) {
    // A new holder is built on each update from the leg stored at construction, and then receives
    // the properties.
    ComboLegHolder compositeDef = new ComboLegHolder(leg);

    // set attributes inside
    compositeDef.applyProperties(updateResults);

    // replace corresponding leg
    combo.setLegHolder(compositeDef);

    // perform an update at this index
    updateLegAt(combo, index);

    // The disconnect symbol is optional; the subscription carries null when none is set.
    String symbolToDisconnect = null;
    if (combo.hasDisconnectSymbol()) {
      symbolToDisconnect = combo.getDisconnectSymbol();
    }

    // create and register the request for this leg
    LegSubscription request = new LegSubscription(
        leg.getSymbol(), leg.getSecType(), leg.getExchange(), index, symbolToDisconnect);
    // The leg is registered only after it has been replaced and updated at its index.
    getClient(combo).getComboService().getLegRegistry().register(request, getLegHandler(combo));

    // notify
    combo.getNotifier().fireUpdate(false);

    // The unflagged update always fires; the flagged one fires only when publishing is enabled,
    // and after it.
    if (isPublishEnabled(combo)) {
      combo.getNotifier().fireUpdate(true);
    }

  }
}
