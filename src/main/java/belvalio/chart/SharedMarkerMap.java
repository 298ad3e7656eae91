package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

/** The markers kept under their share keys. */
public class SharedMarkerMap extends SharedBaseGraphMap<MarkerList<TwsChartMarker>, TwsChartMarker> {

    private static final long serialVersionUID = 1L;

    @Override
    protected MarkerList<TwsChartMarker> createList() {
        return new MarkerList<TwsChartMarker>();
    }
}
