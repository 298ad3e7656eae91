package talrenex;

import brokerage.PortfolioPosition;

/**
 * One update of a portfolio position as the server sends it: the position as it now stands.
 */
class PositionUpdate {
    private final PortfolioPosition position;

    PositionUpdate(PortfolioPosition position) {
        this.position = position;
    }

    public PortfolioPosition getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "PositionUpdate " + position;
    }
}
