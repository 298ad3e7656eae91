package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * What the pricescan needs to know of a contract: its kind, currency, expiry, multiplier and
 * beta, and the underlyings it refers to.
 */
public interface ContractParameterIf {

    ContractID getConid();

    Contract.AssetType getAssetType();

    Currency getCurrency();

    Expiry getExpiry();

    /** The moment the contract really expires, or null when it is not known. */
    Expiry getRealExpirationTime();

    String getLabel();

    double getMultiplier();

    /** The contract's beta against the reference contract. */
    double getBeta(ContractID referenceContract);

    ContractID getUnderlyingConid();

    /** The parameters of the underlying that the contract's derivatives finally refer to. */
    ContractParameterIf getGenericUltimateUnderlying();

    boolean hasEconomicValueRule();
}
