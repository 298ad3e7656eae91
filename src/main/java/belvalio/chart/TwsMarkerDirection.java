package belvalio.chart;

/**
 * The way a price marker is laid on a chart: DEFAULT draws it across the plot at its value on
 * the range (price) axis, as the order lines and scale levels are drawn.
 */
public enum TwsMarkerDirection {
    DEFAULT
}
