package feature.optionseries;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import feature.optionseries.hybridselection.HybridSelectionHost;

import trader.option.data.OptionData;

/**
 * The data of an option series page as its labels and tasks read it: the default trading class,
 * the labels of the other trading classes, whether expiry labels show the trading class and the
 * multiplier, the value controls, and the hosts that refresh and lay out the page. A change of a
 * hybrid selection (expiries, strikes, time period) refreshes and then lays out the page; the
 * queued work is dropped once the data is disposed.
 */
public class RenderFlags extends OptionData
{
	/** The page part that reloads the series shown. */
	public interface RefreshHost
	{
		void refresh();
	}

	/** The page part that lays the series out again after their number or size changed. */
	public interface ResizeHost
	{
		void executeResize();
	}

	/** The value field of the page and the indicator beside it. */
	public interface Controls
	{
		void setValue(double value);

		double getValue();

		Component getIndicator();
	}

	private final String defaultTradingClass;
	private final boolean showMultiplier;
	private final Map<String, String> tradingClassLabels = new HashMap<String, String>();
	private final RefreshHost refreshHost;
	private final ResizeHost resizeHost;
	private final Controls controls;

	public RenderFlags(List<Instrument2> instruments, String defaultTradingClass, boolean showMultiplier,
			RefreshHost refreshHost, ResizeHost resizeHost, Controls controls) {
		super(instruments);
		this.defaultTradingClass = defaultTradingClass;
		this.showMultiplier = showMultiplier;
		this.refreshHost = refreshHost;
		this.resizeHost = resizeHost;
		this.controls = controls;
	}

	/** The trading class that expiry labels leave out, usually the underlying's symbol. */
	public String getDefaultTradingClass() {
		return defaultTradingClass;
	}

	/**
	 * The label shown for each trading class other than the default, by trading class; filled as
	 * the expiries of the series load.
	 */
	public Map<String, String> getTradingClassLabels() {
		return tradingClassLabels;
	}

	/** Trading classes are named in every label once the series holds more than one labelled class. */
	public boolean showTradingClass() {
		return tradingClassLabels.size() > 1;
	}

	public boolean showMultiplier() {
		return showMultiplier;
	}

	public Controls getControls() {
		return controls;
	}

	public RefreshHost getRefreshHost() {
		return refreshHost;
	}

	public ResizeHost getResizeHost() {
		return resizeHost;
	}

	/**
	 * A selection of the host changed: the series are reloaded, then laid out again, both on the
	 * event thread.
	 */
	static void onHybridSelection(RenderFlags flags, HybridSelectionHost<?> host) {
		if (flags.isDisposed()) {
			return;
		}
		SwingUtilities.invokeLater(new RefreshRunnable(flags));
		SwingUtilities.invokeLater(new ResizeTask(flags));
	}
}
