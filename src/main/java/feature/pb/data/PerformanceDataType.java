package feature.pb.data;

/**
 * The data a strategy's performance tile shows.
 */
public enum PerformanceDataType {
    DEFAULT
}
