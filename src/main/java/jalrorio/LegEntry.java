package jalrorio;

import elrelin.BatchDefinition;

/**
 * One row of the rapid order entry's leg table: the leg as entered and its id. A leg whose
 * contract has no definition yet is left out of the combo.
 */
public class LegEntry {

  private final int legId;
  private ComboLeg leg;

  public LegEntry(int legId, ComboLeg leg) {
    this.legId = legId;
    this.leg = leg;
  }

  public int getLegId() {
    return legId;
  }

  public ComboLeg getLeg() {
    return leg;
  }

  public void setLeg(ComboLeg leg) {
    this.leg = leg;
  }

  public BatchDefinition getDefinition() {
    return leg == null ? null : leg.getContract();
  }
}
