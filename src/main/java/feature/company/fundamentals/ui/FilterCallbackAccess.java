package feature.company.fundamentals.ui;

/**
 * Selects the package constructors of the chart number formats (CompactNumberFormat,
 * TrailingZeroTrimmingFormat); callers pass null.
 */
final class FilterCallbackAccess {

    private FilterCallbackAccess() {
    }
}
