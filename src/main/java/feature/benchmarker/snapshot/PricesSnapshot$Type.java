package feature.benchmarker.snapshot;

/**
 * The price a snapshot takes of each instrument: the mark price. Its users name it
 * PricesSnapshot$Type.
 */
public enum PricesSnapshot$Type {
    MARK
}
