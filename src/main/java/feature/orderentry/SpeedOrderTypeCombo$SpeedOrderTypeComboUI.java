/*
 * Combo-box UI delegate that swaps Swing's default popup for an OrderTypePopup and exposes the
 * model of that popup's list.
 */
package feature.orderentry;

import javax.swing.ListModel;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.ExtendedComboBox;
import veldaren.OrderTypeCombo$OrderTypeComboUI;

public class SpeedOrderTypeCombo$SpeedOrderTypeComboUI extends OrderTypeCombo$OrderTypeComboUI {
    protected SpeedOrderTypeCombo$SpeedOrderTypeComboUI() {
      super();
    }

    ListModel<?>
    getListModel() {
      // popup is filled by createPopup when BasicComboBoxUI installs the UI, so before installUI
      // this dereference fails.
      final ListModel<?> model = popup.getList().getModel();
      return model;
    }

    @Override
    protected ComboPopup
    createPopup() {
      // Casting comboBox to ExtendedComboBox means the delegate can only be installed on an
      // ExtendedComboBox.
      return new OrderTypePopup(this, (ExtendedComboBox)comboBox);
    }
  }
