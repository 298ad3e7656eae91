package ia.optmodview.chart;

/**
 * What an IV viewer's chart export writes beside the curves; the settings keep the chosen ones by
 * name.
 */
public enum ExportOption {
}
