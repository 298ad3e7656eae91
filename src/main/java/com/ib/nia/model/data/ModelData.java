package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The model result of one option: its prices, greeks and the volatility and input price they
 * were computed from.
 */
public class ModelData {

    private final ContractID key;
    private final String name;
    private final double modelPrice;
    private final double optionPrice;
    private final double altPrice;
    private final GreekValues greeks;
    private final ModelVolatility volatility;
    private final CalculationResult priceInput;

    public ModelData(ContractID key, String name, double modelPrice, double optionPrice, double altPrice, GreekValues greeks,
            ModelVolatility volatility, CalculationResult priceInput) {
        this.key = key;
        this.name = name;
        this.modelPrice = modelPrice;
        this.optionPrice = optionPrice;
        this.altPrice = altPrice;
        this.greeks = greeks;
        this.volatility = volatility;
        this.priceInput = priceInput;
    }

    public ContractID getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /** @return the price of the model at its volatility */
    public double getModelPrice() {
        return modelPrice;
    }

    /** @return the market price of the option the model was fitted to */
    public double getOptionPrice() {
        return optionPrice;
    }

    /** @return the model price at the alternative (bid/ask) volatility */
    public double getAltPrice() {
        return altPrice;
    }

    public GreekValues getGreeks() {
        return greeks;
    }

    /** @return the volatility used; null when none was available */
    public ModelVolatility getVolatility() {
        return volatility;
    }

    /** @return the underlying price the model was computed at */
    public CalculationResult getPriceInput() {
        return priceInput;
    }
}
