package jalrorio;

import java.util.function.Consumer;

/**
 * Told the combo that a typed combo entry resolved to: the rapid entry takes it as its combo and
 * requests its contract.
 */
class ComboResolveCallback implements Consumer<Combo> {

  private final RapidOrderPanel panel;

  ComboResolveCallback(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(Combo combo) {
    RapidOrderPanel.storeCombo(panel, combo);
    panel.refreshOrderIfEnabled();
  }
}
