package talrenex;

/**
 * What the last trade that the average cost calculator processed did to the position: opened or
 * added to it, closed part of it keeping its side, or closed it and opened the other side.
 */
public enum AvgCostCalculator$LastTradeType {
    OPENING,
    CLOSING_POSITION_PRESERVING,
    CLOSING_POSITION_REVERSING
}
