/*
 * Handles a click on the exposure fee link in the order confirmation dialog. It records the
 * feature use, hides the panel it was given, then shows and refreshes the dialog's scale panel.
 */
package trader.order.confirm;

import brokerage.IAUsageStatistics;
import brokerage.IaServices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class ExposureLinkListener implements ActionListener {
  final JPanel panel;
  final OrderConfirmDialog dialog;

  ExposureLinkListener(final OrderConfirmDialog dialog, final JPanel panel) {
    super();
    this.dialog = dialog;
    this.panel = panel;
  }

  public void actionPerformed(final ActionEvent event) {
    IaServices.getInstance().getUsageStatistics().record(IAUsageStatistics.IaFeature.ExposureFeeViaLink);
    this.panel.setVisible(false);
    OrderConfirmDialog.getScalePanel(dialog).setVisible(true);
    OrderConfirmDialog.getScalePanel(dialog).onUpdate();
    // Pack runs after the scale panel becomes visible, so the dialog resizes to fit the swapped
    // contents before repainting.
    dialog.pack();
    dialog.repaint();
  }
}
