package com.ib.chart.spreadanalyzer.business;

/**
 * Only selects the package-visible constructor of a class in this package; it carries nothing.
 */
final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
