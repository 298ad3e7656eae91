package feature.spreadscanner;

/**
 * How far a scanned strategy may reach for its edge, as a scanner row asks for it; a row that
 * asks for none gives null.
 */
public enum SpreadScannerRequestField$StrategyAggression {
}
