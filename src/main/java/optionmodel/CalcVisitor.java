package optionmodel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.CalcListener;
import jclient.Instrument2;
import jclient.ModelPopulator;
import jclient.TopView;

/**
 * The option model of one instrument as its users see it. Each user (an {@link AccountData})
 * registers with a calculation mode, mostly through a {@link ModelPopulator}; the modes in use
 * decide which market data the model is computed from. After each calculation in a mode every
 * user of that mode accepts this visitor to read the values, then the calc listeners are told.
 */
public class CalcVisitor extends SymbolSnapshot {

   /** Bits of the registry's flags that mark a mode on TOP data. */
   private static final int TOP_FLAGS = 1 | 2 | 4;

   /** Bits of the registry's flags that mark a mode on FROZEN_TOP data. */
   private static final int FROZEN_FLAGS = 8 | 16 | 32;

   private final ModeRegistry modes = new ModeRegistry(this);
   private final List<ModelPopulator> populators = new CopyOnWriteArrayList<>();
   private final List<CalcListener> calcListeners = new CopyOnWriteArrayList<>();
   private volatile boolean stopped;
   private volatile com.ib.jolt.ref.time.Expiry expiry;

   public CalcVisitor(Instrument2 instrument) {
      super(instrument);
   }

   //---- users and their modes ----

   /** Registers the user with the mode, or changes its mode. */
   public void setMode(AccountData account, EquityOptionModel.CalculationMode mode) {
      modes.setMode(account, mode);
   }

   public void removeMode(AccountData account) {
      modes.removeMode(account);
   }

   @Override
   public EquityOptionModel.CalculationMode getMode(AccountData account) {
      return modes.getMode(account);
   }

   @Override
   public List<AccountData> getListeners() {
      List<AccountData> keys = ModeRegistry.keysOf(modes);
      return keys == null ? Collections.<AccountData>emptyList() : keys;
   }

   /** The users' market data types changed: the model follows the types now in use. */
   public void onMarketDataTypeChanged() {
      modes.onMarketDataTypeChanged();
   }

   /** Adds the populator and lets it register its user at once; it is asked again before each calculation. */
   public void addPopulator(ModelPopulator populator) {
      populators.add(populator);
      populator.populate(this);
   }

   public void removePopulator(ModelPopulator populator) {
      populators.remove(populator);
   }

   public void addCalcListener(CalcListener listener) {
      if (!calcListeners.contains(listener))
         calcListeners.add(listener);
   }

   public void removeCalcListener(CalcListener listener) {
      calcListeners.remove(listener);
   }

   //---- calculations ----

   /** @return the model cache of the view, null for a view without model values */
   public OptionModelCache getCache(TopView view) {
      return getModelCache(view);
   }

   /** @return the computation of the view, null for a view without model values */
   public OptionModelCache computation(TopView view) {
      return getModelCache(view);
   }

   /** Tells the listener of the values calculated in the mode and runs a calculation in it. */
   public void compute(ComputationListener listener, EquityOptionModel.CalculationMode mode) {
      addListener(listener, MarketDataType.TOP, mode);
      calculate(mode);
   }

   /** The target reads the model's current values, as a user of the mode would. */
   public void visit(AccountData target, EquityOptionModel.CalculationMode mode) {
      if (stopped || mode == EquityOptionModel.CalculationMode.NONE)
         return;
      target.accept(this);
   }

   /** Runs a calculation in the mode when the requester takes the data of one of the model's computations. */
   public void calculate(jclient.record.MarketDataFilter requester, EquityOptionModel.CalculationMode mode) {
      for (BaseMarketPrice computation : getComputations()) {
         if (requester.accepts(computation.getMarketDataType())) {
            calculate(mode);
            return;
         }
      }
   }

   @Override
   protected void modelCalculated(EquityOptionModel.CalculationMode mode) {
      if (stopped)
         return;
      for (ModelPopulator populator : populators)
         populator.populate(this);
      new CalculationModeRunner(this, mode).run();
      for (CalcListener listener : calcListeners)
         listener.onCalc(this);
   }

   public com.ib.jolt.ref.time.Expiry getExpiry() {
      return expiry;
   }

   /** Stops the model: no user is told of a calculation any more and every computation is released. */
   @Override
   public void destroy() {
      stopped = true;
      modes.clearAll();
      populators.clear();
      calcListeners.clear();
      super.destroy();
   }

   /** Keeps the view's computation subscribed while a mode uses its data, and unsubscribed otherwise. */
   private void follow(TopView view, boolean used) {
      if (used) {
         OptionModelCache cache = getModelCache(view);
         if (cache != null && !cache.isSubscribed())
            cache.subscribe();
      } else {
         OptionModelCache cache = existingModelCache(view);
         if (cache != null && cache.isSubscribed())
            cache.unsubscribe();
      }
   }

   //---- for the mode registry, the runner and the expiry listener ----

   /** The modes in use changed: the model subscribes to the data they use and drops the rest. */
   static void fireFlagsChanged(CalcVisitor visitor) {
      if (visitor.stopped)
         return;
      visitor.follow(TopView.REGULAR, visitor.modes.hasDataTypeFlag(TOP_FLAGS));
      visitor.follow(TopView.FROZEN, visitor.modes.hasDataTypeFlag(FROZEN_FLAGS));
   }

   static boolean isStopped(CalcVisitor visitor) {
      return visitor.stopped;
   }

   static ModeRegistry getModes(CalcVisitor visitor) {
      return visitor.modes;
   }

   /** A new expiry changes every value: the users in AUTO mode are told at once. */
   static void setExpiry(CalcVisitor visitor, com.ib.jolt.ref.time.Expiry expiry) {
      visitor.expiry = expiry;
      visitor.calculate(EquityOptionModel.CalculationMode.AUTO);
   }
}
