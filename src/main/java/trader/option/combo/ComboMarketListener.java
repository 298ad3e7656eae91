/*
 * Keeps the combo table model current from market data: subscribeAll registers every leg
 * instrument plus the current and selected combo, and each market, record or account change fires
 * a full table data change. When the model has an optional panel, subscribe and unsubscribe go to
 * it instead of attaching this listener to market records. After destroy, subscribe and
 * subscribeAll do nothing.
 */
package trader.option.combo;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jccp.MarketDataType;

import jclient.AccountChange;
import jclient.Instrument2;
import jclient.record.BaseRecordListener;
import jclient.record.MarketDataFilter;
import jclient.record.RecordSubscriber;

import optionmodel.MarketDataEvent;
import optionmodel.MarketDataListener;

import twslaunch.trader.common.AccountSearchListener;

class ComboMarketListener extends BaseRecordListener implements MarketDataListener, MarketDataFilter, AccountSearchListener, RecordSubscriber {

   /**
    * Copy-on-write set, so unsubscribeAll iterates over a snapshot while other calls may add
    * instruments.
    */
   private Set<Instrument2> subscribed = new CopyOnWriteArraySet<>();
   /**
    * Volatile so a destroy on one thread is seen by subscribe calls on another.
    */
   private volatile boolean destroyed = false;
   final OptionComboModel model;

   private ComboMarketListener(OptionComboModel model_) {
      super();
      model = model_;
   }

   @Override
   public boolean keepAliveAllowed() {
      return true;
   }

   @Override
   public boolean isActive() {
      return model.isEditableLayout();
   }

   @Override
   public void destroy() {
      destroyed = true;
      unsubscribeAll();
   }

   void unsubscribeAll() {
      for (Iterator<Instrument2> it = subscribed.iterator(); it.hasNext();) {
         Instrument2 inst = it.next();
         if (Instrument2.isNull(inst))
            return;
         if (model.getOptionalPanel()!=null)
            model.getOptionalPanel().onUnsubscribe(inst);
         else {
            // Without an optional panel this listener is detached from the market record and, when
            // the instrument has one, its underlying record.
            inst.getMarketRecord().removeListener(this);
            if (inst.hasUnderlyingRecord())
               inst.getUnderlyingRecord().removeListener(this);
         }
      }
      subscribed.clear();
   }

   void subscribeAll() {
      if (destroyed)
         return;
      // Each leg table row is cast to LegEntry; a row of another type throws ClassCastException.
      for (int i = 0; i < model.getLegTable().size(); i++)
         subscribe(((LegEntry) model.getLegTable().get(i)).getLegInstrument());
      subscribe(OptionComboModel.getCurrentCombo(model));
      subscribe(OptionComboModel.getSelectedComboOf(model));
   }

   private void subscribe(Instrument2 inst) {
      if (Instrument2.isNull(inst))
         return;
      if (destroyed)
         return;
      subscribed.add(inst);
      if (model.getOptionalPanel()!=null) {
         model.getOptionalPanel().onSubscribe(inst);
         return;
      }
      inst.getMarketRecord().addListener(this, 6);
      inst.addCalcListener(new ComboUpdateListener(this, inst));
   }

   @Override
   public void onMarketData(MarketDataEvent evt) {
      model.fireTableDataChanged();
   }

   @Override
   public void recordChanged() {
      model.fireTableDataChanged();
   }

   @Override
   public boolean accepts(MarketDataType market) {
      return true;
   }

   @Override
   public void onAccountChange(AccountChange change) {
      model.fireTableDataChanged();
   }

   /**
    * Package constructor whose AccessMarker argument is ignored; it delegates to the private
    * constructor.
    */
   ComboMarketListener(OptionComboModel model_, AccessMarker access) {
      this(model_);
   }

   static Set getSubscribed(ComboMarketListener _this) {
      return _this.subscribed;
   }
}
