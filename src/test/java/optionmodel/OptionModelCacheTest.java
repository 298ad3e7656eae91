package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.Nia;
import com.ib.nia.model.data.CalculationResult;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ImpliedVolatilityData;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolatilityData;
import com.ib.nia.service.ServiceSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordChangeEnum;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class OptionModelCacheTest {
   private final Instrument2 underlying = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
   private final Instrument2 option = new Instrument2(9001, "IBM", SecurityType.OPT, "SMART", "USD", "20270115", 150, "C", 100, underlying);
   private final SymbolSnapshot snapshot = new CalcVisitor(option);
   private final List<MarketDataEvent> changes = new ArrayList<>();

   private final ComputationListener listener = new ComputationListener() {
      @Override
      public void onModelChanged(MarketDataEvent model) {
         changes.add(model);
      }

      @Override
      public void completeSnapshot() {
      }

      @Override
      public void cancel() {
      }
   };

   private <T> T handlerOf(Class<T> type, OptionModelCache cache) {
      for (ServiceSubscription s : Nia.instance().service().getSubscriptions()) {
         Object r = s.getRequest();
         if (r instanceof ModelUpdateHandler2 && ((ModelUpdateHandler2) r).owner == cache && type.isInstance(r))
            return type.cast(r);
         if (r instanceof OptionPriceUpdater && ((OptionPriceUpdater) r).owner == cache && type.isInstance(r))
            return type.cast(r);
      }
      throw new AssertionError("no " + type.getSimpleName() + " registered");
   }

   @Test
   void modelDataFromTheServiceGivesTheGreeksAndTellsTheListeners() throws Exception {
      snapshot.addListener(listener, MarketDataType.TOP, EquityOptionModel.CalculationMode.PACED);
      OptionModelCache cache = snapshot.getModelCache(TopView.REGULAR);
      assertSame(cache, snapshot.get(MarketDataType.TOP, EquityOptionModel.CalculationMode.PACED));
      assertThrows(PricingException.class, cache::getGreeks);

      ContractID cid = new ContractID(option.getConid());
      ModelData data = new ModelData(cid, "model", 2.5, 2.4, 2.6, new GreekValues(0.5, 0.02, 0.1, -0.03, 0.01),
            new ModelVolatility(0.2, ModelVolatility.VolSource.IV), new CalculationResult(150.0));
      handlerOf(ModelUpdateHandler2.class, cache).onSnapshot(Map.of(cid, data));

      assertTrue(cache.isValid());
      assertEquals(0.5, cache.getDelta(), 1e-9);
      assertEquals(-0.03, cache.getTheta(), 1e-9);
      assertEquals(250.0, cache.getModelPrice(), 1e-9);   // option prices are per unit of the multiplier
      assertTrue(cache.isImpliedVolatilitySource());
      assertEquals(List.of(snapshot), changes);

      cache.unsubscribe();
      assertFalse(cache.isValid());
      assertThrows(PricingException.class, cache::getDelta);
   }

   @Test
   void volatilityUpdatesKeepTheHighestBidAndLowestAskAndMarkTheQuote() {
      OptionModelCache cache = snapshot.getModelCache(TopView.FROZEN);
      option.getRecord().publish(KeepAlivePreference.AS_IS, option.quote());
      OptionPriceUpdater updater = handlerOf(OptionPriceUpdater.class, cache);
      ContractID und = new ContractID(underlying.getConid());

      updater.onSnapshot(Map.<ContractID, VolatilityData>of(und, implied(und, 0.20)));
      updater.onSnapshot(Map.<ContractID, VolatilityData>of(und, implied(und, 0.25)));

      assertEquals(0.25, cache.getVolatility(VolatilityPriceMethod.BID), 1e-9);
      assertEquals(0.20, cache.getVolatility(VolatilityPriceMethod.ASK), 1e-9);
      assertEquals(0.25, cache.getVolatility(VolatilityPriceMethod.IMPLIED), 1e-9);
      assertTrue(option.quote().hasChanged(RecordChangeEnum.BID_OPTION_COMPUTATION));

      // data for another contract than the underlying is dropped
      ContractID other = new ContractID(4711);
      updater.onSnapshot(Map.<ContractID, VolatilityData>of(other, implied(other, 0.30)));
      assertEquals(0.25, cache.getImpliedPrice(), 1e-9);
   }

   private static ImpliedVolatilityData implied(ContractID contract, double vol) {
      ImpliedVolatilityData.Range range = new ImpliedVolatilityData.Range(vol - 0.01, vol + 0.01);
      return new ImpliedVolatilityData(contract, new ModelVolatility(vol, ModelVolatility.VolSource.IV), "iv", vol, 3.1, range,
            vol, 3.0, range, vol, 3.05, vol, 3.2, range, 3.1, vol);
   }
}
