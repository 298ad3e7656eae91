/*
 * A delta-neutral hedge section that keeps an OrderHolder wrapping a DeltaOrderModel built from
 * the open order and the send buffer. refresh works out whether to show buying and stock hedging,
 * and updateOrder creates, replaces or removes the holder while keeping the change listener on the
 * current model only. load applies the selected account, allocation and pricing values according
 * to a mode number. save restores short-sale slots, copies routing links and the hedge legs into
 * the open order, then reprices it with the option model.
 */
package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.ShortSaleSlot;

import jalrorio.BasicDeltaOrderModel;
import jalrorio.DeltaOrderModel;
import jalrorio.ExtendedDeltaOrderModel;
import jalrorio.Flags;
import jalrorio.order.OrderListener;
import jalrorio.order.ShortSaleInfo;

import jfix.AccountRecord;

import ji18n.Language;

import optionmodel.ModelResult;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagType;
import trader.order.OrderRules;

public class DeltaNeutralPanel extends OrderEntryBase {

   public static final ComponentElement panelElement = new ComponentElement(TagType.DELTA_NEUTRAL.getKey(),TagType.DELTA_NEUTRAL.getText(),TagType.DELTA_NEUTRAL.getText());
   
   /**
    * Null when no hedge is shown; load, save, validateEntry and the slot helpers return early in
    * that case.
    */
   private OrderHolder               deltaOrder;
   /**
    * Created at most once and registered on the send buffer's change notifier; the null check in
    * attachListener prevents a second registration.
    */
   private ActionListener            actionListener;
   private OrderListener             orderListener  = new OrderChangeListener(this);

   public DeltaOrderModel getOrder() {
      return (deltaOrder==null) ? null : deltaOrder.getModel(); 
   }
   
   public OrderHolder getDeltaOrder() {
      return deltaOrder;
   }

   public DeltaNeutralPanel(OrderPanelHost parent) {
      super(parent,panelElement);
   }

   @Override
   protected boolean isStandalone() {
      return false;
   }

   @Override
   public void refresh() {
      boolean showBuy = false; 
      showBuy = getOpenOrder().isDeltaNeutral();
      // Buying is shown only for a delta-neutral order whose account is not restricted for the
      // instrument.
      if (showBuy) showBuy = !AccountRecord.isRestricted(getOpenOrder().getAccount(),getOpenOrder().getInstrument());
      
      boolean showStockBuy = app().getOrderSettings().isStockHedgeEnabled();
      if (showStockBuy) showStockBuy = AccountRecord.canHedge(getOpenOrder().getHedgeInstrument());
      updateOrder(showBuy,showStockBuy);
      getOpenOrder().notifyChanged();
   }

   public void updateOrder(boolean showBuy, boolean showStockBuy) {
      // The hedge needs an instrument with an underlying; otherwise any existing holder is removed
      // from the panel and its listener detached.
      if ((getOpenOrder().getInstrument() != null && getOpenOrder().hasUnderlying())) {
         if (deltaOrder==null) {
            createOrder(showBuy,showStockBuy);
            // createOrderModel can return null, leaving no holder, so nothing is added.
            if (deltaOrder==null) return;
            add(deltaOrder,BorderLayout.CENTER);
            deltaOrder.getModel().getChangeSupport().addListener(orderListener);
         }
         else {
            // The listener comes off before the model may be swapped and goes back on after, so it
            // always sits on the current model; a model the user has modified is kept rather than
            // rebuilt.
            deltaOrder.getModel().getChangeSupport().removeListener(orderListener);
            if (!deltaOrder.getModel().isModified()) {
               deltaOrder.setModel(createOrderModel(getOpenOrder(),getSendBuffer(),showBuy,showStockBuy));
            }
            deltaOrder.getModel().getChangeSupport().addListener(orderListener);
         }
         // The title is updated only when delta info exists, filled with the delta and the
         // underlying price.
         if (!getOpenOrder().getInstrument().hasDeltaInfo()) return;
         String title = Language.get("Delta-neutral_ord_title",new String[]{String.valueOf(getOpenOrder().getInstrument().getDeltaInfo().getDelta()),String.valueOf(getOpenOrder().getInstrument().getDeltaInfo().getUnderPrice())});
         deltaOrder.setTitle(title);
      } 
      else if (deltaOrder!=null) {
         remove(deltaOrder);
         deltaOrder.getModel().getChangeSupport().removeListener(orderListener);
         deltaOrder = null;
      }
   }

   private void createOrder(boolean showBuy, boolean showStockBuy) {
      DeltaOrderModel model = createOrderModel(getOpenOrder(),getSendBuffer(),showBuy,showStockBuy);
      if (model == null) return;
      deltaOrder = new OrderHolder(model);   
      attachListener();
      app().getWindows().getOrderEntry().repack();
   }
   
   private void attachListener() {
      if (actionListener!=null) return;
      actionListener = new ActionChangeListener(this);
      getSendBuffer().getChangeNotifier().addActionListener(actionListener);
   }

   @Override
   public void load(int mode) {
      if  (deltaOrder == null) return;
      applyMode(mode);
   }

   /**
    * Mode 1 applies account, allocation, pricing model and model parameters; mode 4 only the
    * account; mode 2 only the allocation; any other mode changes nothing.
    */
   private void applyMode(int mode) {
      if (mode == 1) deltaOrder.getModel().apply(getSelectedAccount());
      else if (mode == 4) deltaOrder.getModel().apply(getSelectedAccount());
      if (mode == 1) deltaOrder.getModel().apply(getSelectedAllocation());
      else if (mode == 2) deltaOrder.getModel().apply(getSelectedAllocation());
      if (mode == 1) {
         deltaOrder.getModel().apply(getOpenOrder().getParams().getPricingModel());
         deltaOrder.getModel().apply(getOpenOrder().getParams().getModelParams());
      }
   }

   @Override
   public void validateEntry() throws TraderException {
      // Validation is skipped entirely when combo validation is disabled.
      if (!app().isComboValidationEnabled()) return;
      if (deltaOrder == null) return;
      deltaOrder.verify(getValidationMode());
   }

   @Override
   public void save() {
      if  (deltaOrder == null) return;
      
      // Slots and routing links are written before the editable and account checks, so short-sale
      // info changes even when the legs are not updated.
      resetSlots();
      applyRouting();
      if (!getOpenOrder().isEditable()) return;
      if (!OpenOrder.isAccountAllowed(getOpenOrder().getInstrument(),getSelectedAccount())) return;
  
      getOpenOrder().getComboLegs().update(deltaOrder.getLegs(), getOpenOrder().getRatio());
      
      // Evaluation follows the leg update, so the model price reflects the new legs and ratio.
      ModelResult modelResult = app().getOptionModels().evaluate(getOpenOrder(), getOpenOrder().getParams().getPricingModel());
      getOpenOrder().setModelPrice(modelResult.getPrice());
      getOpenOrder().getParams().setModelParams(modelResult.getModelParams());
   }
   
   private void applyRouting() {
      if (deltaOrder == null) return;
      if (!getOrder().hasRouting()) return;
      getOpenOrder().getShortSaleInfo().set(deltaOrder.getLinkedSlots());
      getOpenOrder().getShortSaleInfo().set(deltaOrder.getLinkedIds());
   }

   public void resetSlots() {
      if (deltaOrder == null) return;
      // Without a short sale both the slots and the locate ids are cleared; the casts pick which
      // overload of set receives the null.
      if  (! getOrder().hasShortSale()) {
         ShortSaleInfo shortSale = getOpenOrder().getShortSaleInfo();
         shortSale.set((ShortSaleSlot[]) null);
         shortSale.set((int[])null);
         return;
      }
      
      // copy restored slots 
      int rule = OrderRules.getShortSaleRule(getOpenOrder());
      getOpenOrder().getShortSaleInfo().set(deltaOrder.getSavedSlots());
      getOpenOrder().getShortSaleInfo().set(deltaOrder.getSavedLocates());
      getOpenOrder().getShortSaleInfo().set(deltaOrder.getSavedState());
      
      ShortSaleSlot[] slots = getOpenOrder().getShortSaleInfo().getSlots(getOpenOrder().getAccount().getId());
      // Each restored slot gets its saved quantity back; null entries are skipped.
      for (ShortSaleSlot element : slots) {
        if (element != null) {
           element.setQuantity(element.getSavedQuantity());
        }
      }
      
      int newRule = OrderRules.getShortSaleRule(getOpenOrder());
      // Only a move from rule 5 to rule 0, where the short sale can be linked, triggers the
      // update; order updates are suspended before the runnable is queued to run later on the
      // event thread.
      if (rule != newRule && rule == 5 && newRule == 0) {
         if (OrderRules.canLinkShortSale(getOpenOrder())) {
           final OpenOrder order = getOpenOrder();
           final ShortSaleUpdater updater = new ShortSaleUpdater(this, order);
           order.suspendUpdates();
           SwingUtilities.invokeLater(new ShortSaleRunnable(this,order,updater));
         }
      }
   }
   
   private static DeltaOrderModel createOrderModel(OpenOrder order, OrderSource source, boolean showBuy, boolean showStockBuy) {
      if (order ==null) return null;
      Instrument2 underlyer = order.getInstrument();
      if (underlyer == null) return null;
         
      Flags flags = underlyer.getFlags();
      // Falls back to the instrument's default flags; with neither, no model is built.
      if (flags == null) flags = order.getInstrument().getDefaultFlags();
      if (flags == null) return null;
      
      // Example: buying shown, stock hedge disabled and the account unrestricted gives the
      // extended model. Failing that, a short sale, rule 5 or enabled combo validation also choose
      // it; otherwise the basic model is used.
      boolean checkAccount = (showBuy && !app().getOrderSettings().isStockHedgeEnabled()) || showStockBuy;
      boolean useExtended = false;
      if (checkAccount) useExtended = !AccountRecord.isRestricted(source.getContext().getAccount(),order.getInstrument());
      if (!useExtended) useExtended = OrderRules.isShortSale(order);
      if (!useExtended) useExtended = OrderRules.getShortSaleRule(order) == 5;
      if (!useExtended) useExtended = app().isComboValidationEnabled();

      return (useExtended) ? new ExtendedDeltaOrderModel(source,order) : new BasicDeltaOrderModel(source,order);
   }

}
