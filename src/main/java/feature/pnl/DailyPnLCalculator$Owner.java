package feature.pnl;

/**
 * The kind of position a daily P&L calculator was made for; callers name it by this name.
 */
public enum DailyPnLCalculator$Owner {
    ComboLegPosition
}
