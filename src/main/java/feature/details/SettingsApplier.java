package feature.details;

import veldaren.SettingsComponent;

import jutils.Log;

/**
 * Runnable that applies the owner's settings component.
 */
class SettingsApplier implements Runnable {
  final DetailsHost owner;

  SettingsApplier(DetailsHost host) {
    owner = host;
  }

  @Override
  public void run() {
    // the null check only runs while no log array is set
    Log[] logs = DetailsHost.getLogs();
    SettingsComponent settings = DetailsHost.getSettings(owner);
    if (logs == null && settings == null) return;
    DetailsHost.getSettings(owner).applySettings();
  }
}
