package brokerage;

import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.PortfolioValueUpdate;

/**
 * Told of the portfolio updates that are exported: the prices of the instruments, the positions
 * of an account, and an account that is gone.
 */
public interface PositionUpdateListener
{
    void updatePrices( PortfolioValueUpdate instruments);

    void updatePositions( List<ExportablePortfolioPosition> positions);

    void removeAccount( AccountSpec account);
}
