package feature.volatilitylab.skew;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class IvSeriesTest {

	@Test
	void averageIncrementReadsOnlyRisesBetweenValidNeighbours() {
		IvSeries series = new IvSeries("IBM", "IBM", Color.WHITE);
		assertEquals(Double.MAX_VALUE, series.averageIncrement(), 0);
		series.addItem(new SkewPoint(90.0, 0.9, 0.20, true));
		series.addItem(new SkewPoint(95.0, 0.95, 0.22, true));
		series.addItem(new SkewPoint(100.0, 1.0, 0.21, true));
		// A point created for an x value has no volatility yet and breaks the steps around it.
		series.addItem(series.createItem(1.02));
		series.addItem(new SkewPoint(105.0, 1.05, 0.30, true));
		series.addItem(new SkewPoint(110.0, 1.1, 0.24, true));
		// The only rise between two valid neighbours, in the order the points were added.
		assertEquals(0.02, series.averageIncrement(), 1e-12);
	}
}
