/*
 * Row of delta-neutral inputs for the combo panel: a delta quantity field, a net option price
 * spinner and a stock price spinner, each with a document listener that feeds edits back to the
 * owner panel. setPrices fills the quantity and stock fields from computed values unless events
 * are suppressed or the user modified them. refresh retargets the net price spinner when the
 * selected order's instrument changes, and reset clears flags and texts, then refreshes with the
 * empty order.
 */
package trader.option.combo;

import java.awt.Color;
import java.lang.ref.WeakReference;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.Instrument2;
import jclient.OpenOrder;

import veldaren.GapLayout;
import veldaren.spinner.NumberSpinner;

import jutils.Log;

import trader.common.document.JtsTextField;
import trader.common.tag.TagLabel;

class ComboPricePanel extends JPanel {

   final OptionComboPanel owner;
   /**
    * Read by setPrices and ComboQuantityListener; reset sets it back to false.
    */
   boolean suppressEvents;
   JtsTextField quantityField = JtsTextField.createInt(8, true);
   NumberSpinner netPriceSpinner = new ComboPriceSpinner(null);
   Color priceColor = netPriceSpinner.getDefaultColor();
   NumberSpinner stockPriceSpinner = new ComboPriceSpinner(null);
   /**
    * Held weakly so the panel does not keep the last instrument reachable; it starts at the null
    * instrument so the first real selection counts as a change.
    */
   WeakReference<Instrument2> lastUnderlying = new WeakReference<>(Instrument2.NULL_INSTRUMENT);

   public ComboPricePanel(OptionComboPanel owner_) {
      owner = owner_;
      quantityField.addKeyListener(new ComboQuantityKeyListener(this, owner_));
      setLayout(new GapLayout(5));
      setBorder(new EmptyBorder(5, 10, 0, 0));
      quantityField.getDocument().addDocumentListener(new ComboQuantityListener(this, owner_));
      stockPriceSpinner.getEditorDocument().addDocumentListener(new ComboPriceListener(this, owner_));
      netPriceSpinner.getEditorDocument().addDocumentListener(new ComboDeltaNeutralListener(this, owner_));
      quantityField.putClientProperty("IgnoreDeepBg", true);
      netPriceSpinner.putClientProperty("IgnoreDeepBg", true);
      stockPriceSpinner.putClientProperty("IgnoreDeepBg", true);
      add(new TagLabel("Delta"));
      quantityField.setBackground(Color.WHITE);
      add(quantityField);
      add(OptionComboPanel.createGap(10));
      add(new TagLabel("Net_option_price"));
      add(netPriceSpinner);
      add(OptionComboPanel.createGap(10));
      add(new TagLabel("Stock_price"));
      add(stockPriceSpinner);
      add(Box.createHorizontalGlue());
   }

   public void reset() {
      suppressEvents = false;
      stockPriceSpinner.setModified(false);
      netPriceSpinner.setModified(false);
      quantityField.setText("");
      stockPriceSpinner.setEditorText("");
      // With the empty order refresh skips the instrument branch and only makes the net price
      // spinner read-only.
      refresh(OpenOrder.EMPTY);
   }

   public void setPrices(int deltaNeutralQuantity, double deltaNeutralOptionPrice) {
      if (!suppressEvents && OptionComboPanel.isDeltaNeutral(owner))
         quantityField.setText(deltaNeutralQuantity);
      if (!stockPriceSpinner.isModified())
         stockPriceSpinner.setValue(deltaNeutralOptionPrice);
   }

   void refresh(OpenOrder selected) {
      // Identity comparison: the spinner is retargeted only when the selected order's instrument
      // is a different object from the last one seen.
      if (OptionComboPanel.isDeltaNeutral(owner) && !OpenOrder.isEmpty(selected)
            && lastUnderlying.get() != selected.getInstrument()) {
         lastUnderlying = new WeakReference<>(selected.getInstrument());
         // Text is captured before setInstrument so it can be written back afterwards.
         String pstr = netPriceSpinner.getEditorText();
         boolean initializing = OptionComboPanel.getController(owner).isInitializing();
         netPriceSpinner.setInstrument(selected.getInstrument());
         // During controller initialization, or with no previous text, the order's own price is
         // used instead, unless the user has modified the spinner.
         if (!initializing && Log.isNotEmpty(pstr))
            Log.invokeLater(new NetPriceTextRestorer(this, pstr)); // re-applies the previous text after the instrument change
         else if (!netPriceSpinner.isModified())
            netPriceSpinner.setValue(selected.getPrice());
      }
      // The net price is editable only while a non-empty order is selected.
      netPriceSpinner.setEditable(!OpenOrder.isEmpty(selected));
   }
}
