/*
 * Handles the definition response for one leg: it updates the leg in the combo definition, stores
 * a signed coefficient and the response in the shared Flags holder, and reports the leg as
 * resolved to its MassIcsProcessor. A reject is logged and reported to the same processor.
 */
package jalrorio;

import jclient.SecdefListener;

/**
 * Handles the secdef response for a single leg of the mass ICS processing.
 */
class MassIcsLegProcessor extends SecdefListener {
  final elrelin.ComboDefinition secdef;
  final elrelin.PriceRatio leg;
  final Flags holder;

  final MassIcsProcessor owner;

  MassIcsLegProcessor(MassIcsProcessor owner, elrelin.ComboDefinition secdef, elrelin.PriceRatio leg, Flags holder) {
    super();
    this.owner = owner;
    this.secdef = secdef;
    this.leg = leg;
    this.holder = holder;
  }

  @Override
  public void onSecdefResponse(elrelin.BatchDefinition response) {
    secdef.updateLeg(leg, response);
    response.setLeg(leg);

    // sell legs get a negative coefficient
    boolean legSide = jfix.OrderFormatter.isBuy(leg.getSide());
    // For example, a sell leg with ratio 2 stores -2.
    double legCoeff = (legSide) ? leg.getRatio() : -1 * leg.getRatio();

    holder.setLegData(legCoeff, leg.getLegId(), response);
    MassIcsProcessor.legResolved(owner, holder);
  }


  @Override
  public void onReject() {
    jutils.Log.error("MassICSProcessor: secdef rejected for leg=" + leg);
    MassIcsProcessor.legRejected(owner, holder);
  }
}
