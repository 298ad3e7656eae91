package com.ib.chart.insidechart;

/**
 * Only selects the package-visible constructor of a class in this package; it carries nothing.
 */
final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
