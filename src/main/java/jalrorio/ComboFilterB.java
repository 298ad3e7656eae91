package jalrorio;

/**
 * Keeps the option legs.
 */
final class ComboFilterB implements LegFilter {

  @Override
  public boolean accept(ComboLeg leg) {
    return leg.getSecType() != null && leg.getSecType().isOption();
  }
}
