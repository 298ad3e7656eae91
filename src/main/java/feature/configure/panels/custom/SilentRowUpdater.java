package feature.configure.panels.custom;

import jfix.SecurityType;

/**
 * Sets the check boxes of a row of the universe definition model without firing events; the
 * caller fires one update for the row.
 */
final class SilentRowUpdater {

  private SilentRowUpdater() {
  }

  /** The row's underlying. */
  static void applyRow(UniverseModel model, ProductRow row, boolean state) {
    row.setChecked(state);
  }

  /** The row's derivative product. */
  static void applyRow(UniverseModel model, ProductRow row, SecurityType product, boolean state) {
    row.setSelected(product, state);
  }
}
