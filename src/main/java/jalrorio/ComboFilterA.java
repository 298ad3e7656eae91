package jalrorio;

/**
 * Keeps the legs that are switched on.
 */
final class ComboFilterA implements LegFilter {

  @Override
  public boolean accept(ComboLeg leg) {
    return leg.isEnabled();
  }
}
