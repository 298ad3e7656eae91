/*
 * Fundamentals summary view that stacks a chart row above a detail table, both driven by one
 * FundamentalsLogic. The chart row holds the chart message panel and the type and period selector.
 * The detail view comes from the application hooks and shows the same logic in a black color
 * scheme. The constructor registers wintabListener with the logic and destroy removes it.
 * updateChart, reached through the static bridge, either shows a stock-price status message in the
 * chart or lines the selector up with the chart's plot bounds.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent$MessageId;
import feature.company.fundamentals.logic.FinancialSummaryChartEvent;
import feature.company.fundamentals.logic.FundamentalsLogic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ixnorel.FinancialEntry;

import cybezo.DetailView;
import cybezo.data.ColoredLabel;
import cybezo.financials.CompanyFinancialsEntryType;

import veldaren.chart.ChartMessageOwnerModel;
import veldaren.chart.ChartMessagePanel;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

public class FinancialSummaryPanel extends JPanel implements AccountSearchListener {
	private final FundamentalsLogic summary;
	private final FinancialSummaryChartPanel selectorPanel = new FinancialSummaryChartPanel();
	private final JPanel chartHolder = new JPanel(new BorderLayout());
	private DetailView detailView;
	/**
	 * Declared before chart because the chart is built with this adapter, and field initializers
	 * run in textual order.
	 */
	private final ChartMessageOwnerModel chartListener = new ChartStyleAdapter(this);
	private final ChartMessagePanel chart = new ChartMessagePanel(chartListener);
	/**
	 * Added to the logic in the constructor and removed in destroy.
	 */
	private final WintabListener wintabListener = new WintabSchemeListener(this);

	public DetailView getDetailView() {
		return detailView;
	}

	public FinancialSummaryPanel(FundamentalsLogic logic) {
		summary = logic;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		// Any failure while building the chart row or the detail view is logged rather than
		// thrown; the parts added before it stay in place, and the listener below is still
		// registered.
		try {
			chartHolder.setOpaque(false);
			chartHolder.add(selectorPanel, BorderLayout.EAST);
			chartHolder.add(chart, BorderLayout.WEST);
			add(chartHolder);
			selectorPanel.setSummary(summary);
			detailView = jclient.ApplicationHooks.ContentTable.createDetailView();
			detailView.setData(summary);
			detailView.setColorScheme(WintabColorSchemaStyle.IBIS_BLACK);
			Component wrapped = ComponentFactory.wrapPanel((Component) detailView.getComponent());
			add(wrapped);
		} catch (Throwable t) {
			jutils.Log.error(t);
		}
		summary.addListener(wintabListener);
	}

	private void updateChart(FinancialSummaryChartEvent event) {
		boolean z = HtmlTable.isCompatMode();
		// ChartStateCases.stateCases maps the state's ordinal to a case number: 1 and 2 show a
		// status message, 3 lays out the selector, and anything else is ignored.
		switch (ChartStateCases.stateCases[event.getState().ordinal()]) {
		case 1:
		case 2: {
			FinancialEntry stockEntry = summary.getEntry(CompanyFinancialsEntryType.STOCK_PRICE);
			FinancialSummaryChartEvent$MessageId messageId;
			if (z) {
				if (stockEntry == null) {
					messageId = null;
				} else {
					messageId = FinancialSummaryChartEvent.toMessageId(stockEntry.getStatus());
				}
			} else {
				messageId = FinancialSummaryChartEvent.toMessageId(stockEntry.getStatus());
			}
			FinancialSummaryChartEvent$MessageId statusMessage = messageId;
			String statusText = null;
			if (stockEntry != null) {
				statusText = stockEntry.getValueText();
			}
			Color foreground = null;
			// Only a connection error turns the text red; in every other case a null foreground is
			// passed.
			if (statusMessage == FinancialSummaryChartEvent$MessageId.CONNECTION_ERROR) {
				foreground = Color.RED;
			}
			ColoredLabel text = new ColoredLabel(statusText, foreground);
			chart.showMessage(text);
			if (!z) {
				break;
			}
			// In compat mode, the message path ends here without touching the layout.
			return;
		}
		case 3:
			break;
		default:
			return;
		}
		Rectangle2D leftBounds = summary.getLeftBounds();
		Rectangle2D rightBounds = summary.getRightBounds();
		Rectangle2D bounds = leftBounds;
		// In compat mode, a missing left or right plot bound stops the layout update.
		if (z) {
			if (bounds == null) {
				return;
			}
			bounds = rightBounds;
		}
		if (z) {
			if (bounds == null) {
				return;
			}
			bounds = rightBounds;
		}
		// right is the right edge of the right plot area and left is that of the left one; left x
		// 10 with width 300 gives 310, and right x 320 with width 200 gives 520.
		int right = (int) (bounds.getWidth() + rightBounds.getX());
		int left = (int) (leftBounds.getWidth() + leftBounds.getX());
		int separatorWidth;
		if (z) {
			// The gap between the two edges becomes the selector's right padding, here 520 - 310 =
			// 210; when left is 0, a padding of 48 is used.
			separatorWidth = left == 0 ? 48 : right - left;
		} else {
			separatorWidth = left - left;
		}
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, separatorWidth);
		selectorPanel.setBorder(border);
		// Caps the panel's width at the chart's right edge while keeping the holder's maximum
		// height.
		Dimension maxSize = chartHolder.getMaximumSize();
		maxSize.width = right;
		setMaximumSize(maxSize);
	}

	/**
	 * Unregisters from the logic so this panel no longer receives its events, then tears down the
	 * detail view.
	 */
	@Override
	public void destroy() {
		summary.removeListener(wintabListener);
		detailView.destroy();
	}

	/** The logic holds the contract the chart shows. */
	static FundamentalsLogic getContractHolder(FinancialSummaryPanel panel) {
		return panel.summary;
	}

	/**
	 * Returns the same logic as getContractHolder.
	 */
	static FundamentalsLogic getSummary(FinancialSummaryPanel panel) {
		return panel.summary;
	}

	static void updateChart(FinancialSummaryPanel panel, FinancialSummaryChartEvent event) {
		panel.updateChart(event);
	}
}
