package cybezo.settings;

/**
 * A chart toolbar that takes the keyboard focus of its chart: the recorder names such a component
 * a chart toolbar.
 */
public interface FocusableChartToolbar {
}
