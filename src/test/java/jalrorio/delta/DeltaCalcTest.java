package jalrorio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.Nia;
import com.ib.nia.model.data.CalculationResult;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.service.ModelDataRequest;
import com.ib.nia.service.ServiceSubscription;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.TopView;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.SecurityType;

import optionmodel.BaseMarketPrice;
import optionmodel.CalcVisitor;
import optionmodel.DirectOptionModel;
import optionmodel.EquityOptionModel;
import optionmodel.OptionModelCache;

import org.junit.jupiter.api.Test;

class DeltaCalcTest {
   private final Instrument2 underlying = new Instrument2(7001, "XYZ", SecurityType.STK, "SMART", "USD");
   private final List<String> shown = new CopyOnWriteArrayList<>();
   private final DeltaReceiver sink = shown::add;

   private Instrument2 option(int conid, double strike) {
      return new Instrument2(conid, "XYZ", SecurityType.OPT, "SMART", "USD", "20270115", strike, "C", 100, underlying);
   }

   /** The analytics service answers the live model request of the option with the delta. */
   private void modelDataArrives(Instrument2 option, double delta) {
      ContractID cid = new ContractID(option.getConid());
      ModelData data = new ModelData(cid, "model", 2.5, 2.4, 2.6, new GreekValues(delta, 0.02, 0.1, -0.03, 0.01),
            new ModelVolatility(0.2, ModelVolatility.VolSource.IV), new CalculationResult(150.0));
      for (ServiceSubscription s : Nia.instance().service().getSubscriptions()) {
         if (s.getRequest() instanceof ModelDataRequest) {
            ModelDataRequest r = (ModelDataRequest) s.getRequest();
            if (r.getConid().equals(cid) && r.getTimeoutMillis() == Long.MAX_VALUE)
               r.onSnapshot(Map.of(cid, data));
         }
      }
   }

   /** Paced calculations may reach the sink a little later. */
   private String shownAfter(int count) throws InterruptedException {
      long end = System.currentTimeMillis() + 2000;
      while (shown.size() <= count && System.currentTimeMillis() < end)
         Thread.sleep(20);
      return shown.size() <= count ? null : shown.get(shown.size() - 1);
   }

   @Test
   void singleOptionDeltaReachesTheSinkOnceTheModelIsCalculated() throws Exception {
      Instrument2 option = option(7101, 150);
      new SingleDeltaCalc(option, EquityOptionModel.CalculationMode.PACED, sink).calculate();

      // the calculator became a user of the option's model, which now follows live data
      CalcVisitor model = option.getCalcVisitor();
      assertEquals(1, model.getListeners().size());
      assertEquals(EquityOptionModel.CalculationMode.PACED, model.getMode(model.getListeners().get(0)));
      OptionModelCache cache = model.getCache(TopView.REGULAR);
      assertTrue(cache.isSubscribed());
      assertTrue(shown.isEmpty());

      modelDataArrives(option, 0.5);
      assertEquals("0.500", shownAfter(0));
   }

   @Test
   void comboDeltaWeighsEachLegByRatioAndSide() throws Exception {
      Instrument2 bought = option(7201, 150);
      Instrument2 sold = option(7202, 160);
      Instrument2 combo = new Instrument2(7200, "XYZ", SecurityType.BAG, "SMART", "USD");
      Flags legs = new Flags(combo, null);
      legs.add(new ComboLeg(1, '1', bought));
      legs.add(new ComboLeg(2, '2', sold));
      combo.setLegs(legs);

      ComboDeltaCalc calc = new ComboDeltaCalc(combo, EquityOptionModel.CalculationMode.PACED, sink);
      // the legs arrive from the lookup in another order than the combo's
      ComboDeltaCalc.attachLeg(calc, sold);
      ComboDeltaCalc.attachLeg(calc, bought);
      calc.setLabel("legs loaded");
      assertEquals(List.of("legs loaded"), shown);

      modelDataArrives(bought, 0.6);
      // one leg alone gives no delta
      assertEquals(List.of("legs loaded"), shown);
      modelDataArrives(sold, 0.25);
      assertEquals("0.100", shownAfter(1));
   }

   @Test
   void theModelDropsTheDataNoUserNeedsAndAStockHasNoModel() {
      Instrument2 option = option(7301, 150);
      SingleDeltaCalc calc = new SingleDeltaCalc(option, EquityOptionModel.CalculationMode.DIRECT, sink);
      calc.calculate();
      CalcVisitor model = option.getCalcVisitor();
      OptionModelCache cache = model.getCache(TopView.REGULAR);
      BaseMarketPrice direct = model.get(MarketDataType.TOP, EquityOptionModel.CalculationMode.DIRECT);
      assertTrue(cache.isSubscribed());
      assertTrue(direct instanceof DirectOptionModel && direct.isSubscribed());
      assertNull(model.get(MarketDataType.TOP, EquityOptionModel.CalculationMode.AUTO));

      model.removeMode(calc.getKey());
      assertTrue(model.getListeners().isEmpty());
      assertFalse(cache.isSubscribed());
      assertFalse(direct.isSubscribed());

      assertNull(underlying.getCalcVisitor());
   }
}
