package optionmodel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.ib.jolt.ref.contract.ContractID;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.TopView;

/**
 * The option model of one contract: its instrument, the computations kept for it (one model cache
 * per view) and the listeners told when its values were calculated anew. Its users (ModelUser,
 * each with a calculation mode) are kept by the subclass, {@link CalcVisitor}.
 */
public abstract class SymbolSnapshot implements MarketDataEvent {

   /** A paced calculation reaches the listeners at most once in this interval. */
   static final long PACE_MS = 500;

   private static final ScheduledExecutorService PACER = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "OptionModelPacer");
      t.setDaemon(true);
      return t;
   });

   private final Instrument2 instrument;
   private final List<BaseMarketPrice> computations = new CopyOnWriteArrayList<>();
   private final Map<TopView, OptionModelCache> caches = new ConcurrentHashMap<>();
   private final List<Registration> listeners = new CopyOnWriteArrayList<>();

   private long lastNotified;
   private boolean pacedPending;

   public SymbolSnapshot(Instrument2 instrument) {
      this.instrument = instrument;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   /** @return the computations (BaseMarketPrice) kept for this contract */
   public List<BaseMarketPrice> getComputations() {
      return computations;
   }

   /**
    * @return the model cache for the view, made and subscribed on first use; null for
    *    {@link TopView#NONE}
    */
   public OptionModelCache getModelCache(TopView view) {
      MarketDataType type = marketDataType(view);
      if (type == null)
         return null;

      return caches.computeIfAbsent(view, v -> {
         OptionModelCache cache = new OptionModelCache(this, type);
         computations.add(cache);
         cache.subscribe();
         return cache;
      });
   }

   /** @return the model cache for the view if one was made, else null */
   protected OptionModelCache existingModelCache(TopView view) {
      return caches.get(view);
   }

   /** @return the users of the model */
   public abstract List<ModelUser> getListeners();

   /** @return the calculation mode the user registered */
   public abstract EquityOptionModel.CalculationMode getMode(ModelUser account);

   /** Called after the computation listeners were told of a calculation in the mode. */
   protected abstract void modelCalculated(EquityOptionModel.CalculationMode mode);

   /** The market data a view's values are computed from. */
   static MarketDataType marketDataType(TopView view) {
      switch (view) {
         case REGULAR:
         case REGULAR_OR_REG_SNAPSHOT:	return MarketDataType.TOP;
         case FROZEN:					return MarketDataType.FROZEN_TOP;
         case DELAYED_FROZEN:			return MarketDataType.DELAYED_FROZEN_TOP;
         default:						return null;
      }
   }

   /** @return the contract the model is computed for, keyed as the analytics service keys its data */
   public ContractID getContract() {
      return new ContractID(instrument == null ? 0 : instrument.getConid());
   }

   /** @return the computation of the given market data type and calculation mode, null if none */
   public BaseMarketPrice get(MarketDataType type, EquityOptionModel.CalculationMode mode) {
      for (BaseMarketPrice c : computations) {
         if (c.getMarketDataType() == type && c.getCalculationMode() == mode)
            return c;
      }
      return null;
   }

   /** Adds a computation (an option model of one market data type and mode) of the contract. */
   public void add(BaseMarketPrice computation) {
      computations.add(computation);
   }

   /** Tells the listener of the values calculated from the market data type in the mode. */
   public void addListener(ComputationListener listener, MarketDataType type, EquityOptionModel.CalculationMode mode) {
      removeListener(listener);
      listeners.add(new Registration(listener, type, mode));
   }

   public void removeListener(ComputationListener listener) {
      listeners.removeIf(r -> r.listener == listener);
   }

   /** @return true when a listener wants the values of the market data type in the mode */
   public boolean hasListener(MarketDataType type, EquityOptionModel.CalculationMode mode) {
      for (Registration r : listeners) {
         if (r.type == type && r.mode == mode)
            return true;
      }
      return false;
   }

   /**
    * @return true while the computation of the market data type and mode is kept and a listener
    *    wants its values
    */
   public boolean acceptsUpdates(MarketDataType type, EquityOptionModel.CalculationMode mode) {
      return get(type, mode) != null && hasListener(type, mode);
   }

   /**
    * Tells the listeners that the model's values were calculated anew: at once for AUTO and
    * DIRECT, at most once in {@link #PACE_MS} for PACED, never for NONE.
    */
   public void calculate(EquityOptionModel.CalculationMode mode) {
      switch (mode) {
         case NONE:
            return;
         case PACED:
            synchronized (this) {
               if (pacedPending)
                  return;
               long wait = lastNotified + PACE_MS - System.currentTimeMillis();
               if (wait > 0) {
                  pacedPending = true;
                  PACER.schedule(() -> {
                     synchronized (this) {
                        pacedPending = false;
                     }
                     notifyListeners(mode);
                  }, wait, TimeUnit.MILLISECONDS);
                  return;
               }
            }
            notifyListeners(mode);
            return;
         default:
            notifyListeners(mode);
      }
   }

   /**
    * @return the highest implied volatility of the contract's live computation, the bound of a
    *    volatility search; waits up to waitMillis for the computation's data, Double.MAX_VALUE
    *    (no bound) when none came
    */
   public double getVolatilityLimit(long waitMillis) {
      long end = System.currentTimeMillis() + waitMillis;
      OptionModelCache cache = getModelCache(TopView.REGULAR);
      double limit = cache == null ? Double.MAX_VALUE : cache.getVolatilityMax(VolatilityPriceMethod.IMPLIED);
      while (cache != null && !BaseMarketPrice.isValidNumber(limit) && System.currentTimeMillis() < end) {
         try {
            Thread.sleep(Math.min(20, Math.max(1, end - System.currentTimeMillis())));
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            break;
         }
         limit = cache.getVolatilityMax(VolatilityPriceMethod.IMPLIED);
      }
      return BaseMarketPrice.isValidNumber(limit) ? limit : Double.MAX_VALUE;
   }

   /** The inputs of a computation in the mode are loaded: its values are calculated anew. */
   public void markReady(EquityOptionModel.CalculationMode mode) {
      calculate(mode);
   }

   private void notifyListeners(EquityOptionModel.CalculationMode mode) {
      synchronized (this) {
         lastNotified = System.currentTimeMillis();
      }
      for (Registration r : listeners)
         r.listener.onModelChanged(this);
      modelCalculated(mode);
   }

   /** Releases every computation of this contract. */
   public void destroy() {
      for (BaseMarketPrice c : computations)
         c.destroy();
      computations.clear();
      caches.clear();
   }

   @Override
   public String toString() {
      return "SymbolSnapshot[" + instrument + ", computations=" + computations.size() + ", listeners=" + listeners.size() + "]";
   }

   /** A listener with the market data type and calculation mode whose values it wants. */
   private static final class Registration {
      final ComputationListener listener;
      final MarketDataType type;
      final EquityOptionModel.CalculationMode mode;

      Registration(ComputationListener listener, MarketDataType type, EquityOptionModel.CalculationMode mode) {
         this.listener = listener;
         this.type = type;
         this.mode = mode;
      }
   }
}
