package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.ModelCalc;
import com.ib.nia.model.data.CalculationResult;

import norrivio.attribs.holder.LimitPriceHolder;

/**
 * Prices the contract with the model at the given underlying price and stores the price into the
 * holder; an invalid price is stored as Double.MAX_VALUE.
 */
class LimitPriceCalculator implements VolatilityCalculator {
    final DirectOptionModel model;
    final double underlyingPrice;
    final ContractSpec contract;
    final LimitPriceHolder holder;

    LimitPriceCalculator(DirectOptionModel model, double underlyingPrice, ContractSpec contract, LimitPriceHolder holder) {
        this.model = model;
        this.underlyingPrice = underlyingPrice;
        this.contract = contract;
        this.holder = holder;
    }

    @Override
    public void calculate(ModelCalc calc) {
        if (BaseMarketPrice.isValidNumber(underlyingPrice)) {
            calc.setUnderlyingPrice(underlyingPrice);
        }
        calc.setContract(contract.marketKey(), new ContractID(contract.contractId()));
        CalculationResult result = calc.getResult();
        double price = result == null ? Double.MAX_VALUE : result.getValue();
        holder.setValue(BaseMarketPrice.isValidNumber(price) ? price : Double.MAX_VALUE);
    }
}
