package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.prodchooser.ProductChooserDialog;

/**
 * Cancel in the product chooser: the picks are dropped with the dialog, so the next choice starts
 * from the kept selection.
 */
class ChooserCancelListener implements ActionListener {
  final ProductChooserCallback callback;

  ChooserCancelListener(ProductChooserCallback callback) {
    this.callback = callback;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ProductChooserDialog dialog = NewsSection.chooserDialog(callback.owner);
    NewsSection.setChooserDialog(callback.owner, null);
    if (dialog != null) {
      dialog.dispose();
    }
  }
}
