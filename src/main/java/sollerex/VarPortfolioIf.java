package sollerex;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The flat portfolio of a position hierarchy: its positions by contract, in one scenario.
 *
 * @param <T> the position type
 */
public interface VarPortfolioIf<T extends PositionIf> {

    boolean hasPosition(ContractID instrumentID);

    double getPositionSize(ContractID instrumentID);

    T getPosition(ContractID instrumentID);

    String getScenarioId();

    Set<ContractID> getPositionConids();

    Set<T> getPositions();
}
