package jalrorio;

/**
 * Picks combo legs.
 */
interface LegPredicate {
  boolean test(ComboLeg leg);
}
