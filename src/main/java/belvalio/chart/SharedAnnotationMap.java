package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

/** The trendlines kept under their share keys. */
public class SharedAnnotationMap extends SharedBaseGraphMap<MarkerList<TwsChartAnnotation>, TwsChartAnnotation> {

    private static final long serialVersionUID = 1L;

    @Override
    protected MarkerList<TwsChartAnnotation> createList() {
        return new MarkerList<TwsChartAnnotation>();
    }
}
