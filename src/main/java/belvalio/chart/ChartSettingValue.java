package belvalio.chart;

import jclient.Instrument2;

import jcolumn.style.LabelStyle;

/**
 * A chart setting as the contract box shows it: whether it names a contract, the contract it
 * resolves to, and its text and label style.
 */
public interface ChartSettingValue {

	/** Whether the setting names a contract; DEFAULT, with none, is not enabled. */
	boolean isEnabled();

	/** The setting's value, such as its contract; null for DEFAULT. */
	Object getValue();

	/** The setting's contract, or the defaults' one when the setting names none. */
	Instrument2 resolveWith(ChartSettingDefaults defaults);

	/** The setting's text: the source's text of its contract, or the value's own text. */
	String resolveText(ChartSettingSource<String> source);

	/** The style a label shows the setting in; repaint runs once it is resolved. */
	LabelStyle resolveStyle(Runnable repaint);
}
