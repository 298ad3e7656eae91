package com.ib.nia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.data.GreeksData;

import org.junit.jupiter.api.Test;

/** The option models priced through the closed-form formulas, the binomial tree and the calculator. */
class OptionModelTest {

    private static <M extends OptionModel> M configured(M model, Right right, double spot, double vol) {
        OptionModel.configure(model, right, DividendSeries.EMPTY, false, false, 0.0, null, 100.0, 1.0, 0.05, 0.0,
                PremiumType.EQUITYSTYLE);
        model.setUnderlying(spot, new ContractID(7));
        model.setModelVol(vol);
        return model;
    }

    @Test
    void europeanModelGivesBlackScholesPriceAndGreeks() {
        EuropeanOptionModel call = configured(new EuropeanOptionModel(), Right.CALL, 100.0, 0.2);
        call.updateState(1);
        assertEquals(10.4506, call.getModelPrice(), 1e-3);
        GreeksData g = call.getGreeks();
        assertEquals(0.6368, g.getDelta(), 1e-3);
        assertEquals(0.01876, g.getGamma(), 1e-4);
        assertEquals(0.3752, g.getVega(), 1e-3);
        assertEquals(-6.414 / 365, g.getTheta(), 1e-4);

        EuropeanOptionModel put = configured(new EuropeanOptionModel(), Right.PUT, 100.0, 0.2);
        put.updateState(0);
        // put-call parity: C - P = S - K e^{-rT}
        assertEquals(100.0 - 100.0 * Math.exp(-0.05), call.getModelPrice() - put.getModelPrice(), 1e-6);
    }

    @Test
    void americanTreeMatchesEuropeanCallAndValuesEarlyExerciseOfPut() {
        ControlContext ctx = new ControlContext();
        AmericanOptionModel call = configured(new AmericanOptionModel(ctx, false), Right.CALL, 100.0, 0.2);
        call.updateState(0);
        assertEquals(10.4506, call.getModelPrice(), 0.05);

        AmericanOptionModel put = configured(new AmericanOptionModel(ctx, false), Right.PUT, 100.0, 0.2);
        EuropeanOptionModel euroPut = configured(new EuropeanOptionModel(), Right.PUT, 100.0, 0.2);
        put.updateState(1);
        euroPut.updateState(0);
        assertTrue(put.getModelPrice() > euroPut.getModelPrice() + 0.1, put.getModelPrice() + " vs " + euroPut.getModelPrice());
        assertEquals(6.09, put.getModelPrice(), 0.05);
        assertTrue(put.getGreeks().getDelta() < -0.3 && put.getGreeks().getDelta() > -0.5);
        assertTrue(put.getGreeks().getGamma() > 0);
    }

    @Test
    void calculatorSolvesTheVolatilityOfItsOwnPriceAndRestoresInputs() {
        OptionCalculator calc = new OptionCalculator(new ContractID(8), configured(new EuropeanOptionModel(), Right.CALL, 100.0, 0.2));
        calc.setVolatility(0.3);
        double price = calc.getResult().getValue();
        assertEquals(0.3, calc.result().solveVolatility(price), 1e-6);

        calc.setVolatility(Double.NaN);
        assertTrue(Double.isNaN(calc.getResult().getValue()));
        calc.setLimit(0.25);
        assertEquals(Double.MAX_VALUE, calc.result().solveVolatility(price));
    }
}
