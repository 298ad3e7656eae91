package optionmodel;

import com.ib.jolt.ref.Values;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ImpliedVolatilityData;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.VolatilityData;

import jccp.MarketDataType;

import jclient.Instrument2;

/**
 * One computation of a contract's option model: the values computed from one kind of market
 * data (live, frozen, delayed frozen) for the contract of its snapshot. Subclasses subscribe to
 * the analytics service on {@link #subscribe()} and release it on {@link #unsubscribe()}.
 */
public abstract class BaseMarketPrice {

   private final SymbolSnapshot snapshot;
   private final MarketDataType marketDataType;
   private volatile boolean subscribed;

   protected BaseMarketPrice(SymbolSnapshot snapshot, MarketDataType marketDataType) {
      this.snapshot = snapshot;
      this.marketDataType = marketDataType;
   }

   /** @return the model snapshot this computation belongs to */
   public SymbolSnapshot getSnapshot() {
      return snapshot;
   }

   /** @return the option model (the snapshot) this computation belongs to */
   public SymbolSnapshot getModel() {
      return snapshot;
   }

   /** @return the computations of the contract, by market data type and calculation mode */
   public SymbolSnapshot calculations() {
      return snapshot;
   }

   /** @return the key of this computation among the contract's computations of its mode */
   public MarketDataType key() {
      return marketDataType;
   }

   /** How this computation's values are calculated. */
   protected abstract EquityOptionModel.CalculationMode getCalculationMode();

   /** @return the contract data the computation's inputs are read from */
   public Instrument2 getCurrentData() {
      return getInstrument();
   }

   /** @return the contract data as last updated: the snapshot's instrument */
   public Instrument2 getLatestData() {
      return getCurrentData();
   }

   /** @return the instrument of the snapshot, null without a snapshot */
   public Instrument2 getInstrument() {
      return snapshot == null ? null : snapshot.getInstrument();
   }

   /** @return the conid the service requests of this computation are made for, 0 without an instrument */
   public int getQuantity() {
      Instrument2 instrument = getInstrument();
      return instrument == null ? 0 : instrument.getConid();
   }

   /** @return the contract the computation is made for */
   public ContractID getContract() {
      return new ContractID(getQuantity());
   }

   public MarketDataType getMarketDataType() {
      return marketDataType;
   }

   public boolean isSubscribed() {
      return subscribed;
   }

   public void subscribe() {
      subscribed = true;
   }

   public void unsubscribe() {
      subscribed = false;
   }

   /** Releases the computation for good. */
   public synchronized void destroy() {
      unsubscribe();
   }

   /** @return true when the model data holds a model price */
   protected boolean hasUsableValue(ModelData data) {
      return data != null && isValidNumber(data.getModelPrice());
   }

   /** @return true when the implied volatility data holds a last volatility */
   protected boolean hasUsableSize(ImpliedVolatilityData data) {
      return data != null && isValidNumber(data.getLast());
   }

   /** @return true when the data carries a volatility model to hand to the calculator */
   protected boolean isUsableData(VolatilityData data) {
      return data != null && data.getVolatilityModel() != null;
   }

   /** @return true when the volatility is a positive number */
   protected boolean isAccepted(VolatilityData data) {
      return data != null && isValidNumber(data.getVolatility()) && data.getVolatility() > 0;
   }

   /**
    * @return true when there is model data for the market data type: models are computed from top
    *    of book data, live or frozen, never from depth
    */
   protected static boolean matchesFrozenState(MarketDataType type, ModelData data) {
      return data != null && type != null && !type.isDeep();
   }

   /** @return false for NaN, infinities and the Double.MAX_VALUE "no value" marker */
   protected static boolean isValidNumber(double value) {
      return Values.isValid(value);
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + getQuantity() + " " + marketDataType + (subscribed ? " subscribed" : "") + "]";
   }
}
