package feature.pb.ui.tile_events;

/**
 * Whose units a units event carries: the partition's, the benchmark's or the strategy's.
 */
public enum UnitsDataLoadEvent$Type {
    PARTITION,
    BENCHMARK,
    STRATEGY
}
