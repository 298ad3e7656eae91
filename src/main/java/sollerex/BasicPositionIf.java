package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

/**
 * A position of a pricescan request: the contract, its kind, how much is held and at what price.
 */
public interface BasicPositionIf {

    ContractID getConid();

    Contract.AssetType getAssetType();

    /** The underlying that the contract's derivatives finally refer to. */
    ContractID getGenericUltimateUnderid();

    double getPositionSize();

    double getPrice();
}
