package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.DeltaNeutralPricing;
import jclient.Instrument2;
import jclient.OpenOrder;

import jtable.row.RowModel;

import jutils.Observer2;

/**
 * The combo part of an order panel: the combo order (its controller) and, while the delta
 * neutral box is checked, the row of delta, net option price and stock price that hedges the
 * order's underlying.
 */
class OptionComboPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private final ComboOrderController controller;
   private final JCheckBox deltaNeutralBox = new JCheckBox("Delta neutral");
   private final ComboPricePanel pricePanel;

   OptionComboPanel(RowModel rowModel) {
      super(new BorderLayout());
      controller = new ComboOrderController(rowModel);
      pricePanel = new ComboPricePanel(this);
      pricePanel.setVisible(false);
      add(deltaNeutralBox, BorderLayout.NORTH);
      add(pricePanel, BorderLayout.SOUTH);
      deltaNeutralBox.addActionListener(e -> {
         pricePanel.setVisible(deltaNeutralBox.isSelected());
         pricePanel.reset();
         pricePanel.refresh(controller.getOrder());
      });
      controller.addObserver(new Observer2<ComboOrderController>() {
         @Override
         public void update(ComboOrderController combo) {
            pricePanel.refresh(combo.getOrder());
         }
      });
   }

   /** Lets the user change the combo part again, or stops it. */
   void setEditable(boolean editable) {
      deltaNeutralBox.setEnabled(editable);
      pricePanel.setEnabled(editable);
   }

   /** @return a horizontal gap of the given width between the editors of a row */
   static Component createGap(int width) {
      return Box.createHorizontalStrut(width);
   }

   static ComboOrderController getController(OptionComboPanel panel) {
      return panel.controller;
   }

   /** @return the delta neutral prices of the panel's order */
   static DeltaNeutralPricing getDeltaNeutral(OptionComboPanel panel) {
      final OpenOrder order = panel.controller.getOrder();
      return (order == null ? OpenOrder.EMPTY : order).getPricing();
   }

   /** @return the underlying of the order's instrument, null without an order */
   static Instrument2 getUnderlying(OptionComboPanel panel) {
      final OpenOrder order = panel.controller.getOrder();
      return OpenOrder.isEmpty(order) ? null : order.getInstrument().getUnderlying();
   }

   static boolean isDeltaNeutral(OptionComboPanel panel) {
      return panel.deltaNeutralBox.isSelected();
   }
}
