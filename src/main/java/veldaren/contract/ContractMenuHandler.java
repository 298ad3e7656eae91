package veldaren.contract;

import java.awt.Component;

/**
 * Handles the contract menu that a contract search shows over a window.
 */
public class ContractMenuHandler {
  private final Component window;

  public ContractMenuHandler(final Component window) {
    this.window = window;
  }

  /** The window the menu is shown over. */
  public Component getWindow() {
    return window;
  }
}
