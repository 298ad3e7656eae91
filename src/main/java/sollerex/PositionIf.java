package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A position as the position hierarchy keeps it, in the scenario it is priced under.
 */
public interface PositionIf {

    ContractID getConid();

    String getScenarioId();

    double getPositionSizeDouble();

    boolean isEmptyPosition();

    default boolean isNonEmptyPosition() {
        return !isEmptyPosition();
    }
}
