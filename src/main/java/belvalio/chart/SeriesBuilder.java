package belvalio.chart;

import solleza.settings.PriceField;

/**
 * Names the series a chart draws for a graph: the graph's key, the price and the bar size, such as
 * "265598:MIDPOINT:60". The expression of the price asked for comes first, then the graph's
 * secondary price when that is another one.
 */
public class SeriesBuilder {

	public String[] buildExpressions(TwsGraphSettings graph, PriceField dataType) {
		String first = expression(graph, dataType);
		PriceField secondary = graph.getSecondaryPriceField();
		if (secondary == null || secondary == dataType) {
			return new String[] {first};
		}
		return new String[] {first, expression(graph, secondary)};
	}

	static String expression(TwsGraphSettings graph, PriceField field) {
		return graph.mapKey() + ":" + field + ":" + graph.getBarSize();
	}
}
