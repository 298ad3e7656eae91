package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jfix.LegProperties;
import elrelin.BatchDefinition;

/**
 * One leg of a combo with the properties of its last update and the instruments loaded for it.
 */
public class ComboLegHolder {

  private final BatchDefinition leg;
  private LegProperties properties;
  private List instruments = new ArrayList();

  public ComboLegHolder(BatchDefinition leg) {
    this.leg = leg;
  }

  public BatchDefinition getLeg() {
    return leg;
  }

  public void applyProperties(LegProperties properties) {
    this.properties = properties;
  }

  /** @return the properties of the last update, null before one */
  public LegProperties getProperties() {
    return properties;
  }

  public void setInstruments(List instruments) {
    this.instruments = new ArrayList(instruments);
  }

  public List getInstruments() {
    return new ArrayList(instruments);
  }
}
