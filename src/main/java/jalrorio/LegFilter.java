package jalrorio;

/**
 * Picks the legs of a combo that a description keeps.
 */
interface LegFilter {

  boolean accept(ComboLeg leg);

}
