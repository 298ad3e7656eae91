package com.ib.nia.model;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.GreeksData;

/**
 * A position in one contract as risk sees it: the greeks of one unit of the contract scaled by
 * quantity and multiplier.
 */
public class RiskPosition {

    private final GreeksData unitGreeks;
    private String symbol;
    private ContractID contractId = ContractID.INVALID_CONID;
    private double quantity;
    private int multiplier = 1;

    /**
     * @param unitGreeks the greeks of one unit of the contract
     */
    public RiskPosition(GreeksData unitGreeks) {
        this.unitGreeks = unitGreeks;
    }

    public void setContract(String symbol, ContractID contractId) {
        this.symbol = symbol;
        this.contractId = contractId;
    }

    public String getSymbol() {
        return symbol;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * @return the greeks of the whole position, as they are now
     */
    public Greeks greeks() {
        return new Greeks(quantity * multiplier);
    }

    /** The greeks of a position. */
    public final class Greeks {
        private final double size;

        Greeks(double size) {
            this.size = size;
        }

        public double delta() {
            return unitGreeks.getDelta() * size;
        }

        public double gamma() {
            return unitGreeks.getGamma() * size;
        }

        public double vega() {
            return unitGreeks.getVega() * size;
        }

        public double theta() {
            return unitGreeks.getTheta() * size;
        }

        public double rho() {
            return unitGreeks.getRho() * size;
        }
    }
}
