package trader.common.chart;

import java.awt.Color;

import jclient.Instrument2;

/**
 * A price marked on a chart, in its colour; a click on the chart hands the clicked price to it.
 */
public interface PriceMarker {

    double getPrice();

    Instrument2 getChart();

    Color getColor();

    void onPriceClicked(double clickPrice);
}
