package sollerex;

import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Holder;

import calvarel.ia.PriceVarianceRelation;

/**
 * A request for the pricescan of a portfolio aggregated over its positions: the positions, the
 * market data of their contracts and how the aggregation is to be done.
 */
public interface AggregatedPricescanRequestIf {

    List<BasicPositionIf> getPositions();

    ContractParameterIf getContractParam(ContractID contractID);

    Double getPrice(ContractID contractID);

    boolean isPriceInvalidCategory(ContractID contractID);

    PriceVarianceRelation getPrimaryInfo(ContractID contractID);

    Double getImpliedVolatility(ContractID contractID);

    void getInterestRate(Currency currency, Holder<InterestRate> holder);

    double getConversionRate(Currency currency);

    double getOptExModelYield(ContractID contractID, Expiry expiry);

    /** Whether the option exercise model yield is used for options; the request asks for it. */
    default boolean useOptExModelYield() {
        return false;
    }

    Expiry getBaseDate();

    Currency getBaseCurrency();

    ContractID getSelectedUnderlyingConid();

    ContractID getReferenceContractId();

    boolean isBetaWeighted();

    double getCommonGreekMultiplier();

    boolean isContractMultiplierExcludedInGreekAggregations();

    boolean isModelIvUsedInGreekCalculations();

    Double getExpectedDomainRangeChange();

    double[] getExpectedHalfDomainRange();

    Integer getHalfGridCount();

    boolean isVolatilityVariaitionRequested();

    String getDebugStringForContract(ContractID contractID);
}
