package feature.greekportfolio;

import java.awt.FlowLayout;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import belvalio.greekportfolio.GreekContent;

import trader.common.tag.TagDescription;

/**
 * The header of a greek portfolio panel: the title bar names the query, the header tells the amount
 * requested and whether a query runs, the legend names the chart's greeks in their colours.
 */
class HeaderController
{
	private final GreekPortfolioPanel panel;
	private final JLabel titleBar = new JLabel();
	private final JLabel headerComponent = new JLabel();
	private final JToolBar toolBar = new JToolBar();
	private final JPanel legend = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final GreekChart chart = new GreekChart();
	private GreekContent content;

	HeaderController(GreekPortfolioPanel panel)
	{
		this.panel = panel;
		this.content = panel.getPortfolio().getQueryModel().getContent();
		toolBar.setFloatable(false);
		toolBar.add(panel.getPortfolio().getQueryModel().getRequestedLabel());
		for (Map.Entry<TagDescription, java.awt.Color> e : GreekChart.COLORS.entrySet()) {
			JLabel label = new JLabel(e.getKey().getText());
			label.setForeground(e.getValue());
			legend.add(label);
		}
	}

	JLabel getTitleBar()
	{
		return titleBar;
	}

	JLabel getHeaderComponent()
	{
		return headerComponent;
	}

	JToolBar getToolBar()
	{
		return toolBar;
	}

	JPanel getLegend()
	{
		return legend;
	}

	GreekChart getChart()
	{
		return chart;
	}

	void refresh()
	{
		titleBar.setText(content == null ? "" : content.getQuery());
		updateHeader();
		chart.repaint();
	}

	void updateHeader()
	{
		if (content == null) {
			headerComponent.setText("");
			return;
		}
		headerComponent.setText(content.getRequestedAmount() + (content.isQueryActive() ? " ..." : ""));
	}

	/** A new content: the chart of the one before goes. */
	void setContent(GreekContent content)
	{
		this.content = content;
		chart.clear();
		refresh();
	}

	void updateContent(GreekContent content)
	{
		this.content = content;
		refresh();
	}
}
