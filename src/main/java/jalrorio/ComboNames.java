package jalrorio;

/**
 * The names combos are shown by.
 */
public final class ComboNames {

  private ComboNames() {
  }

  /** @return the description set for the combo, else its legs one after another */
  public static String describe(Flags combo) {
    return combo == null ? "" : combo.getDescription();
  }
}
