package feature.group;

import belvalio.chart.ChartSettings;

/**
 * An observer that takes a group change by its chart settings, when it does not take the quote.
 */
public interface FilteredObserver extends GroupObserver {

    public boolean accept ( ChartSettings settings );

}
