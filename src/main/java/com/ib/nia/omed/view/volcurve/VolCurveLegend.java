/*
 * A Swing legend panel shows one curve model's numbers: the underlying price, the model value with
 * its manual or auto source and time, and the put and call quotes with their price method,
 * deviation and time. As a price listener it is refreshed through updatePrices, which reads every
 * value from the curve model and borrows each line's legend graphic from the chart renderer as a
 * label icon. rebuildLayout arranges the same label instances for the legend mode and can run
 * again at any time. setActive hides the value labels and makes updatePrices skip its work until
 * the legend is re-activated.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.omed.model.PlotModeModel.LegendMode;
import com.ib.nia.refstore.Channel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.LegendItem;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendGraphic;

import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.CurvePoint;
import com.ib.nia.omed.model.control.PriceListener;
import com.ib.nia.omed.util.PaddedGridLayout;

/**
 * Legend for the volatility curve.
 */
public class VolCurveLegend extends JPanel implements PriceListener {
	public static final boolean featureEnabled = AppContext.getInstance().isFeatureEnabled();

	public static final boolean debugMode = false;

	/**
	 * Formats every timestamp shown, both the model time and the put and call quote times.
	 */
	private DateFormat timeFormat = AppContext.getInstance().getFormats().getDateFormat("MMM,dd HH:mm:ss");

	private NumberFormat priceFormat = AppContext.getInstance().getFormats().getNumberFormat();

	/**
	 * The only data source: updatePrices reads prices, quotes, the renderer and series indices
	 * from it.
	 */
	private CurveModel curveModel = null;

	/**
	 * While false, updatePrices returns at once, so the labels keep the values from the last
	 * active update.
	 */
	private boolean active = true;

	// UI components
	private JLabel strikeLabel;
	private JLabel priceLabel;

	private JLabel modelLabel;
	private JLabel modelValueLabel;
	private JLabel modelSourceLabel;
	private JLabel modelTimeLabel;

	private JLabel putLabel;
	private JLabel putValueLabel;
	private JLabel putIvLabel;
	private JLabel putTimeLabel;
	private JLabel putIntervalLabel;
	private JLabel putDeviationLabel;

	private JLabel callLabel;
	private JLabel callValueLabel;
	private JLabel callIvLabel;
	private JLabel callTimeLabel;
	private JLabel callIntervalLabel;
	private JLabel callDeviationLabel;

	//server mid shorthand row
	private final ServerMidLegend putServerMid = new ServerMidLegend(this, "Put_server_mid", "Put_server_mid_short");
	private final ServerMidLegend callServerMid = new ServerMidLegend(this, "Call_server_mid", "Call_server_mid_short");

	private List<JPanel> panels = null;

	/**
	 * Constructs the legend.
	 *
	 * @param model              The volatility curve model.
	 * @param legendMode         Whether to show the full legend, a compact version or nothing.
	 * @param autoLegendShorthand <code>true</code> to show the values in the compact legend.
	 */
	public VolCurveLegend(final CurveModel model, LegendMode legendMode, boolean autoLegendShorthand) {
		this.curveModel = model;

		strikeLabel = new JLabel(AppContext.getInstance().getMessages().getString("Strike") + ": ");
		priceLabel = new JLabel();

		modelLabel = new JLabel();
		modelValueLabel = new JLabel();
		modelSourceLabel = new JLabel();
		modelTimeLabel = new JLabel();

		putLabel = new JLabel();
		putValueLabel = new JLabel();
		putIvLabel = new JLabel();
		putTimeLabel = new JLabel();
		// The interval labels get their colour icon here, once; rebuildLayout sets only their
		// text, and updateQuoteLabels shows or hides them.
		putIntervalLabel = new JLabel(createColorIcon(PriceMethodRef.PUT_INTERVAL));
		putDeviationLabel = new JLabel();

		callLabel = new JLabel();
		callValueLabel = new JLabel();
		callIvLabel = new JLabel();
		callTimeLabel = new JLabel();
		callIntervalLabel = new JLabel(createColorIcon(PriceMethodRef.CALL_INTERVAL));
		callDeviationLabel = new JLabel();

		// Make prices more noticeable
		Font font = priceLabel.getFont().deriveFont(Font.BOLD);
		// One bold font, derived from the default label font, marks the price, value and deviation
		// labels.
		priceLabel.setFont(font);
		modelValueLabel.setFont(font);
		putValueLabel.setFont(font);
		callValueLabel.setFont(font);
		putDeviationLabel.setFont(font);
		callDeviationLabel.setFont(font);

		// The labels must exist before this call, because the layout adds them to panels.
		rebuildLayout(legendMode, autoLegendShorthand);

		// A first pass with no price clears the value labels and sets the line icons from the
		// model's defaults, so the legend does not start blank of icons.
		updatePrices(null, null);
	}


	/**
	 * Rebuilds the layout.
	 *
	 * @param legendMode         Whether to show the full legend, a compact version or nothing.
	 * @param autoLegendShorthand <code>true</code> to show the values in the compact legend.
	 */
	private void rebuildLayout(LegendMode legendMode, boolean autoLegendShorthand) {

		// Clears the previous layout first; the same labels are added again below, so without this
		// a second call would leave stale panels behind.
		removeAll();

		// NONE hides the whole panel; the labels remain built and updatePrices still fills them.
		if (legendMode == LegendMode.NONE) {
			// Hide the legend
			setVisible(false);

			revalidate();
			repaint();

			return;
		}

		setVisible(true);

		// The detailed mode stacks four groups vertically: strike, model, put and call, each with
		// its full name and every value label.
		if (legendMode == LegendMode.DETAILED) {
			// Detailed legend
			modelLabel.setText(AppContext.getInstance().getMessages().getString("Model") + ": ");

			putLabel.setText(AppContext.getInstance().getMessages().getString("Put") + ": ");
			callLabel.setText(AppContext.getInstance().getMessages().getString("Call") + ": ");

			putIntervalLabel.setText(AppContext.getInstance().getMessages().getString("Interval") + ": ");
			callIntervalLabel.setText(AppContext.getInstance().getMessages().getString("Interval") + ": ");

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			JPanel strikePanel = new JPanel(new PaddedGridLayout(0, 1, 1));
			strikePanel.add(strikeLabel);
			strikePanel.add(priceLabel);
			add(strikePanel);

			JPanel modelPanel = new JPanel(new PaddedGridLayout(0, 1, 1));
			modelPanel.add(modelLabel);
			modelPanel.add(modelValueLabel);
			modelPanel.add(modelSourceLabel);
			modelPanel.add(modelTimeLabel);
			add(modelPanel);

			JPanel putPanel = new JPanel(new PaddedGridLayout(0, 1, 1));
			putPanel.add(putLabel);
			putPanel.add(putValueLabel);
			putPanel.add(putIntervalLabel);
			putPanel.add(putDeviationLabel);
			putPanel.add(putIvLabel);
			putPanel.add(putTimeLabel);
			add(putPanel);

			JPanel callPanel = new JPanel(new PaddedGridLayout(0, 1, 1));
			callPanel.add(callLabel);
			callPanel.add(callValueLabel);
			callPanel.add(callIntervalLabel);
			callPanel.add(callDeviationLabel);
			callPanel.add(callIvLabel);
			callPanel.add(callTimeLabel);
			add(callPanel);

			revalidate();
			repaint();

			return;
		}

		// Compact legend or one-line
		modelLabel.setText(formatShorthand("Model_Shorthand", autoLegendShorthand));

		putLabel.setText(formatShorthand("Put_Shorthand", autoLegendShorthand));
		callLabel.setText(formatShorthand("Call_Shorthand", autoLegendShorthand));

		putIntervalLabel.setText("");
		callIntervalLabel.setText("");

		// Read after the shorthand text is set, so every fixed-width cell below shares the model
		// label's height.
		int h = modelLabel.getPreferredSize().height;

		setLayout(new PaddedGridLayout(1, 1, 0));

		// With shorthand off, only the short names are shown, each cell sized to its own label;
		// with it on, values are added and cells get fixed widths (150, 80, 140, 140).
		if (autoLegendShorthand) {
			// Strike
			JPanel strikePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			strikePanel.add(strikeLabel);
			strikePanel.add(priceLabel);

			strikePanel.setPreferredSize(new Dimension(150, h));

			add(strikePanel);
		}

		// Model
		JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		container.add(modelLabel);
		if (autoLegendShorthand) {
			container.add(modelValueLabel);
			container.setPreferredSize(new Dimension(80, h));
		}

		add(container);

		// Put
		container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		container.add(putLabel);
		if (autoLegendShorthand) {
			container.add(putValueLabel);
			container.setPreferredSize(new Dimension(140, h));
		}

		add(container);
		if (autoLegendShorthand) {
			// Added after the value label, so in the flow layout the deviation follows the put
			// value on the same line.
			container.add(putDeviationLabel);
		}

		// Call
		container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		container.add(callLabel);
		if (autoLegendShorthand) {
			container.add(callValueLabel);
			container.setPreferredSize(new Dimension(140, h));
		}

		add(container);
		if (autoLegendShorthand) {
			container.add(callDeviationLabel);
		}

		revalidate();
		repaint();
	}

	private String formatShorthand(String nameKey, boolean autoLegendShorthand) {
		// For "Put_Shorthand" and true this yields the looked-up name followed by ": "; with
		// false, the bare name.
		return AppContext.getInstance().getMessages().getString(nameKey) + (autoLegendShorthand ? ": " : "");
	}

	@Override
	public void updatePrices(Double last, Double yearHigh) {
		// Inactive legends skip the whole refresh, including the icons.
		if (!isActive()) {
			return;
		}

		// Price
		final Double underlyingPrice;
		// A null or NaN price blanks the price label, but the model value is still requested with
		// that price.
		if (last == null) {
			priceLabel.setText("");

			underlyingPrice = curveModel.getModelValue(last);
		} else if (last.isNaN()) {

			priceLabel.setText("");

			underlyingPrice = curveModel.getModelValue(last);
		} else {
			priceLabel.setText(priceFormat.format(last));
			if (yearHigh != null) {
				// The second value is appended in parentheses after the formatted price, with both
				// using priceFormat.
				priceLabel.setText(priceLabel.getText()
						+ " ("
						+ priceFormat.format(yearHigh)
						+ "%)");
			}

			underlyingPrice = curveModel.getModelValue(last);
		}

		// Line color
		XYItemRenderer renderer = curveModel.getRenderer();
		// The dataset index, used with a series index to fetch each line's legend item from the
		// renderer.
		int modelSeries = curveModel.getDatasetIndex();
		Channel.Mode serverMode = curveModel.getChannelMode();

		// Model
		if (underlyingPrice == null || underlyingPrice.isNaN()) {
			modelValueLabel.setText("");

			modelSourceLabel.setText("");

			modelTimeLabel.setText("");
		} else {
			modelValueLabel.setText(priceFormat.format(underlyingPrice.doubleValue()));

			modelSourceLabel.setText(
					" "
							+ (curveModel.isManual() ? AppContext.getInstance().getMessages().getString("manual") : AppContext.getInstance().getMessages().getString("auto")));

			modelTimeLabel.setText(" (" + timeFormat.format(new Date(curveModel.getTimestamp())) + ")");
		}
		// Series 1 is used for a manual model and series 0 otherwise; the icon is set even when
		// the value is blank.
		setLegendIcon(renderer.getLegendItem(modelSeries, curveModel.isManual() ? 1 : 0), modelLabel);

		// Put
		CurvePoint putQuotePoint = curveModel.getPutQuote(last);
		// Without a usable quote, the icon follows the series for the channel mode; with one, it
		// follows the series for the quote's own price method.
		if (putQuotePoint == null || Double.isNaN(putQuotePoint.getValue())) {
			putValueLabel.setText("");

			setLegendIcon(renderer.getLegendItem(modelSeries, curveModel.getPutModeSeries(serverMode)), putLabel);
		} else {
			putValueLabel.setText(priceFormat.format(putQuotePoint.getValue()));

			setLegendIcon(renderer.getLegendItem(modelSeries, curveModel.getPutSeries(putQuotePoint.getPriceMethod())),
					putLabel);
		}

		// Receives the raw point, so a point whose value is NaN still shows its method, time and
		// deviation.
		updateQuoteLabels(putQuotePoint, putIvLabel, putTimeLabel, putIntervalLabel, putDeviationLabel);

		// Call
		CurvePoint callQuotePoint = curveModel.getCallQuote(last);
		if (callQuotePoint == null || Double.isNaN(callQuotePoint.getValue())) {
			callValueLabel.setText("");

			setLegendIcon(renderer.getLegendItem(modelSeries, curveModel.getCallModeSeries(serverMode)), callLabel);
		} else {
			callValueLabel.setText(priceFormat.format(callQuotePoint.getValue()));
			setLegendIcon(renderer.getLegendItem(modelSeries, curveModel.getCallSeries(callQuotePoint.getPriceMethod())),
					callLabel);
		}

		updateQuoteLabels(callQuotePoint, callIvLabel, callTimeLabel, callIntervalLabel, callDeviationLabel);

		//server-mid tuple
		putServerMid.setValue(curveModel.getServerMid(last, Right.PUT));
		// The put and call server-mid values are refreshed on every update, each with its icon
		// taken from a fixed series of the same dataset.
		setLegendIcon(renderer.getLegendItem(modelSeries, 22), putServerMid.label);

		callServerMid.setValue(curveModel.getServerMid(last, Right.CALL));
		setLegendIcon(renderer.getLegendItem(modelSeries, 23), callServerMid.label);

		// Label texts change width, so the layout is revalidated before repainting.
		revalidate();
		repaint();
	}

	private void updateQuoteLabels(CurvePoint point, JLabel ivLabel, JLabel timeLabel, JLabel intervalLabel, JLabel deviationLabel) {
		// With no quote, every secondary label is cleared and the interval label hidden.
		if (point == null) {
			ivLabel.setText("");
			intervalLabel.setVisible(false);
			deviationLabel.setText("");

			timeLabel.setText("");

			return;
		}

		// The leading space separates the method text from the value label before it in the row.
		ivLabel.setText(" " + describePriceMethod(point.getPriceMethod()));
		timeLabel.setText(" (" + timeFormat.format(new Date(point.getTime())) + ")");

		Double r = point.getDeviation();
		// The interval label is shown only when a real deviation exists, so it never appears next
		// to an empty deviation.
		if (r == null || r.isNaN()) {
			intervalLabel.setVisible(false);
			deviationLabel.setText("");
		} else {
			intervalLabel.setVisible(true);
			// The HTML entity renders a plus-minus sign before the formatted deviation.
			deviationLabel.setText("<html>&#177;" + priceFormat.format(r) + "</html>");
		}
	}

	/**
	 * Sets the icon of a label to the graphic of a legend item.
	 *
	 * @param item  The legend item; nothing is done if it is <code>null</code>.
	 * @param label The label that receives the icon.
	 */
	private void setLegendIcon(LegendItem item, JLabel label) {
		// A null item leaves the label's previous icon in place instead of clearing it.
		if (item == null) {
			return;
		}
		// Copies shape, fill, line and outline attributes one by one, so the icon draws like the
		// series' own legend entry.
		LegendGraphic graphic = new LegendGraphic(item.getShape(), item.getFillPaint());
		graphic.setFillPaintTransformer(item.getFillPaintTransformer());
		graphic.setShapeFilled(item.isShapeFilled());
		graphic.setLine(item.getLine());
		graphic.setLineStroke(item.getLineStroke());
		graphic.setLinePaint(item.getLinePaint());
		graphic.setLineVisible(item.isLineVisible());
		graphic.setShapeVisible(item.isShapeVisible());
		graphic.setShapeOutlineVisible(item.isShapeOutlineVisible());
		graphic.setOutlinePaint(item.getOutlinePaint());
		graphic.setOutlineStroke(item.getOutlineStroke());

		label.setIcon(new GraphicIcon(this, graphic));
	}

	/**
	 * Generates a textual description of a price method.
	 *
	 * @param method The price method.
	 * @return A textual description of a price method.
	 */
	private String describePriceMethod(PreferPriceMethod method) {
		// The ordinal is mapped through a lookup table; a null method throws here.
		switch (PriceMethodSwitchMap.ORDINALS[method.ordinal()]) {
			case 1:
				return AppContext.getInstance().getMessages().getString("Server_Mode");

			case 2:
				return AppContext.getInstance().getMessages().getString("Bid_Ask_Mid");

			case 3:
				return AppContext.getInstance().getMessages().getString("Nothing_Ask_Mid");

			case 4:
				return AppContext.getInstance().getMessages().getString("Bid_Nothing_Mid");

			case 5:
				return AppContext.getInstance().getMessages().getString("Last_Only");

			case 6:
				return AppContext.getInstance().getMessages().getString("Close_Only");

			// Methods the table does not map show no description.
			default:
				return "";
		}
	}

	/**
	 * Lets an owner switch modes after construction; the labels and their current texts are kept.
	 */
	public void setLegendMode(LegendMode legendMode, boolean autoLegendShorthand) {
		rebuildLayout(legendMode, autoLegendShorthand);
	}

	public Icon createColorIcon(Color bg) {
		return new ColorIcon(this, bg);
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		// Only value, deviation and time labels are hidden; names, icons, method texts and
		// interval labels stay visible.
		this.active = active;

		priceLabel.setVisible(active);
		modelValueLabel.setVisible(active);
		putValueLabel.setVisible(active);
		callValueLabel.setVisible(active);
		putDeviationLabel.setVisible(active);
		callDeviationLabel.setVisible(active);
		putTimeLabel.setVisible(active);
		callTimeLabel.setVisible(active);
		modelTimeLabel.setVisible(active);
	}

	// Gives the icon and legend helper classes of this package the price format
	static NumberFormat getPriceFormat(VolCurveLegend legend) {
		return legend.priceFormat;
	}
}
