package feature.details.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.selector.ArFeatures;
import feature.selector.Feature;
import feature.selector.FeatureFlags;
import feature.selector.menu.ConfirmDialog;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class DetailsDialogTest {

  private final StringBuilder answers = new StringBuilder();
  private final ConfirmDialog confirm = new ConfirmDialog() {
    @Override
    public void onOK() {
      answers.append("ok");
    }

    @Override
    public void onCancel() {
      answers.append("cancel");
    }
  };

  private Feature algoSwitchedOff() {
    ClientApp.create();
    Feature algo = ClientApp.getInstance().getFeatureManager().registry().getFeature(FeatureFlags.ALGO);
    algo.setEnabled(false);
    return algo;
  }

  @Test
  void yesSwitchesTheFeaturesOnAndClosesTheQuestion() {
    Feature algo = algoSwitchedOff();
    ArFeatures features = new ArFeatures();
    features.add(algo);
    DetailsDialog dialog = new DetailsDialog(ClientApp.getInstance());

    dialog.confirmFeatures(confirm, features).onResult(true);

    assertTrue(algo.isEnabled());
    assertEquals("ok", answers.toString());
    assertNull(dialog.getDialog());
  }

  @Test
  void noLeavesTheFeaturesOff() {
    Feature algo = algoSwitchedOff();
    ArFeatures features = new ArFeatures();
    features.add(algo);
    DetailsDialog dialog = new DetailsDialog(ClientApp.getInstance());

    dialog.confirmFeatures(confirm, features).onResult(false);

    assertFalse(algo.isEnabled());
    assertEquals("cancel", answers.toString());
    assertNull(dialog.getDialog());
  }
}
