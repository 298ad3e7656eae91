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
 * The option model of one instrument as its users see it. Each user (an {@link ModelUser})
 * registers with a calculation mode, mostly through a {@link ModelPopulator}; the modes in use
 * decide which market data the model is computed from. After each calculation in a mode every
 * user of that mode accepts this visitor to read the values, then the calc listeners are told.
 */
public class CalcVisitor extends SymbolSnapshot {

   /** Bits of the registry's flags that mark a mode on TOP data: paced, direct, other. */
   private static final int TOP_PACED = 1, TOP_DIRECT = 2, TOP_OTHER = 4;

   /** Bits of the registry's flags that mark a mode on FROZEN_TOP data: paced, direct, other. */
   private static final int FROZEN_PACED = 8, FROZEN_DIRECT = 16, FROZEN_OTHER = 32;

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
   public void setMode(ModelUser account, EquityOptionModel.CalculationMode mode) {
      modes.setMode(account, mode);
   }

   public void removeMode(ModelUser account) {
      modes.removeMode(account);
   }

   @Override
   public EquityOptionModel.CalculationMode getMode(ModelUser account) {
      return modes.getMode(account);
   }

   @Override
   public List<ModelUser> getListeners() {
      List<ModelUser> keys = ModeRegistry.keysOf(modes);
      return keys == null ? Collections.<ModelUser>emptyList() : keys;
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
   public void visit(ModelUser target, EquityOptionModel.CalculationMode mode) {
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

   /**
    * Keeps the computation of the market data type in the mode (a direct or an automatic option
    * model) subscribed while a user needs it, made on first need, and unsubscribed otherwise.
    */
   private synchronized void followMode(MarketDataType type, EquityOptionModel.CalculationMode mode, boolean used) {
      BaseMarketPrice computation = get(type, mode);
      if (used) {
         if (computation == null) {
            computation = mode == EquityOptionModel.CalculationMode.DIRECT
                  ? new DirectOptionModel(this, type) : new AutoOptionModel(this, type);
            add(computation);
         }
         if (!computation.isSubscribed())
            computation.subscribe();
      } else if (computation != null && computation.isSubscribed()) {
         computation.unsubscribe();
      }
   }

   //---- for the mode registry, the runner and the expiry listener ----

   /**
    * The modes in use changed: the model subscribes to the data they use and drops the rest. The
    * model cache of a view serves every mode; direct and other modes also get their own
    * computation.
    */
   static void fireFlagsChanged(CalcVisitor visitor) {
      if (visitor.stopped)
         return;
      ModeRegistry modes = visitor.modes;
      visitor.follow(TopView.REGULAR, modes.hasDataTypeFlag(TOP_PACED | TOP_DIRECT | TOP_OTHER));
      visitor.follow(TopView.FROZEN, modes.hasDataTypeFlag(FROZEN_PACED | FROZEN_DIRECT | FROZEN_OTHER));
      visitor.followMode(MarketDataType.TOP, EquityOptionModel.CalculationMode.DIRECT, modes.hasDataTypeFlag(TOP_DIRECT));
      visitor.followMode(MarketDataType.TOP, EquityOptionModel.CalculationMode.AUTO, modes.hasDataTypeFlag(TOP_OTHER));
      visitor.followMode(MarketDataType.FROZEN_TOP, EquityOptionModel.CalculationMode.DIRECT, modes.hasDataTypeFlag(FROZEN_DIRECT));
      visitor.followMode(MarketDataType.FROZEN_TOP, EquityOptionModel.CalculationMode.AUTO, modes.hasDataTypeFlag(FROZEN_OTHER));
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
