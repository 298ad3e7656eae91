/*
 * Turns downloaded contracts into initialized window instruments for a pending leg holder request,
 * then clears the combo center's loading state. The contract list and the derivative definition
 * list are read with the same index, so entry i of one pairs with entry i of the other.
 */
package jalrorio;

import static jalrorio.ComboDataCenter.getClient;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * Handler notified on contract download.
 * 
 */
class ContractsLoadedHandler implements ContractsListener {
  final ComboLegHolder request;
  final ComboDataCenter combo;

  ContractsLoadedHandler(ComboDataCenter comboCenter, ComboLegHolder req) {
    this.combo = comboCenter;
    this.request = req;
  }

  @Override
  public void onContractsLoaded(DefinitionList contracts, List<Flags> derivativeDefinition) {

    // generate instruments
    List instruments = new ArrayList<>();

    // iterate over definition
    for (int i = 0; i < contracts.size(); i++) {
      BatchDefinition leg = contracts.get(i);
      Flags dr = derivativeDefinition.get(i);

      Instrument2 instrument = getClient(combo).getInstrumentFactory().create(leg, dr);

      Flags drCopy = instrument.getLegs();

      // If the instrument built by the client has no derivative on its legs, the derivative from
      // the matching definition is copied in. An existing derivative is kept.
      if (drCopy.getDerivative() == null) {
        // inject our derivative
        instrument.getLegs().setDerivative(dr.getDerivative());
      }

      // create window instrument
      WindowInstrument windowInstrument = new WindowInstrument(instrument);
      windowInstrument.initialize();

      // add
      instruments.add(windowInstrument);

    }

    // inform the caller
    request.setInstruments(instruments);

    // we finished the loading flow
    combo.setLoading(false);

  }
}
