/*
 * Handles a confirm dialog's answer. While the mode is 0, yes calls onOK, enables each listed
 * feature between begin and end on the host's feature manager, and clears the owner's dialog; no
 * clears the dialog and cancels. In other modes every answer only cancels.
 */
package feature.details.common;

import feature.selector.ArFeatures;
import feature.selector.Feature;
import feature.selector.FeatureManager;
import feature.selector.menu.ConfirmCallback;
import feature.selector.menu.ConfirmDialog;

import java.util.Iterator;

class DialogCallback implements ConfirmCallback {
  final DetailsDialog owner;
  final ConfirmDialog dialog;
  final ArFeatures features;

  DialogCallback(DetailsDialog host, ConfirmDialog dial, ArFeatures feats) {
    this.owner = host;
    this.dialog = dial;
    this.features = feats;
  }

  @Override
  public void onResult(boolean yesNo) {
    FeatureManager fm;

    int modeFlag = DetailsBase.getModeFlag();
    if (modeFlag != 0) {
      if (yesNo) {
        this.dialog.onOK();
        fm = this.owner.getHost().getFeatureManager();
        fm.begin();

        for (Iterator iter = this.features.iterator(); iter.hasNext(); ) {
          Feature feature = (Feature) iter.next();
          feature.setEnabled(true);
        }
        fm.end();
        // Returning here keeps onCancel from running after a confirmed answer.
        DetailsDialog.setDialog(this.owner, null);
        return;
      }
      DetailsDialog.setDialog(this.owner, null);
    }
    this.dialog.onCancel();
  }
}
