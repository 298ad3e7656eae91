package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.AppContext;

import javax.swing.JLabel;

/**
 * The server's mid volatility of one side, in the legend's short form; the full name is its tip.
 */
class ServerMidLegend {

	final JLabel label = new JLabel();
	private final VolCurveLegend legend;
	private final String shortName;

	ServerMidLegend(VolCurveLegend legend, String nameKey, String shortKey) {
		this.legend = legend;
		this.shortName = AppContext.getInstance().getMessages().getString(shortKey);
		label.setToolTipText(AppContext.getInstance().getMessages().getString(nameKey));
		label.setText(shortName);
	}

	/**
	 * @param value the mid; null or NaN when the server has none
	 */
	void setValue(Double value) {
		if (value == null || value.isNaN())
			label.setText(shortName);
		else
			label.setText(shortName + ": " + VolCurveLegend.getPriceFormat(legend).format(value));
	}
}
