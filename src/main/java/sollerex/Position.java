package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A position of an aggregated pricescan request, as its hierarchy keeps it: the request's
 * position, priced in the request's scenario.
 */
final class Position implements PositionIf
{
    private final BasicPositionIf position;
    private final String scenarioId;
    private final ContractSourceIf contractSource;

    Position(final BasicPositionIf position, final String scenarioId, final ContractSourceIf contractSource) {
        this.position = position;
        this.scenarioId = scenarioId;
        this.contractSource = contractSource;
    }

    @Override
    public ContractID getConid() {
        return this.position.getConid();
    }

    @Override
    public String getScenarioId() {
        return this.scenarioId;
    }

    @Override
    public double getPositionSizeDouble() {
        return this.position.getPositionSize();
    }

    @Override
    public boolean isEmptyPosition() {
        return this.position.getPositionSize() == 0.0;
    }

    /** The price of the position's contract in its scenario, or null when there is none. */
    Double getPrice() {
        return this.contractSource.getPrice(getConid(), this.scenarioId);
    }

    @Override
    public String toString() {
        return this.position.toString();
    }
}
