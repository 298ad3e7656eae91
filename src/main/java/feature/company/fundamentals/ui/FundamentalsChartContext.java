/*
 * Adapts a FundamentalsChartView to the chart framework's context. Content, frame, hotkeys and
 * instrument come from the view's parent, while the window config, title and chart panel calls act
 * on the view itself. Snapshot mode, read from the view's chart context, picks the snapshot window
 * config and keeps chart panels out of the view's layout. Chart settings are not kept: the getter
 * returns null and the setter does nothing.
 */
package feature.company.fundamentals.ui;

import feature.mdbuttons.MarketDataButtons;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.Instrument2;

import cybezo.data.ColoredLabel;
import cybezo.settings.ChartWindowConfig;

import belvalio.AbstractContent;
import belvalio.chart.TwsChartSettings;

import veldaren.HeaderComponent;

import jutils.Log;

import trader.common.chart.AbstractChartContext;
import trader.common.hotkey.HotkeyContext;

class FundamentalsChartContext extends AbstractChartContext
{
	final FundamentalsChartView this_;
	/**
	 * Constructor.
	 */
	private FundamentalsChartContext(FundamentalsChartView this_)
	{
		super();
		this.this_ = this_;
	}

	@Override
	public AbstractContent getOrMakeContent()
	{
		return FundamentalsChartView.getParentView(this_).getOrMakeContent();
	}

	@Override
	public JFrame getFrame()
	{
		return FundamentalsChartView.getParentView(this_).getFrame();
	}

	@Override
	public HotkeyContext getHotkeyContext()
	{
		return FundamentalsChartView.getParentView(this_).getHotkeyContext();
	}

	@Override
	public Instrument2 getInstrument()
	{
		return FundamentalsChartView.getParentView(this_).getChartController().getInstrument();
	}

	@Override
	public MarketDataButtons getButtonPanel()
	{
		return this_.getButtonPanel();
	}

	private boolean isSnapshot()
	{
		return FundamentalsChartView.getChartContext(this_) == FundamentalsChartView.ChartContext.SNAPSHOT;
	}

	@Override
	public ChartWindowConfig getChartWindowConfig()
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		if (!guard)
		{
			// When the flag is not clear, a snapshot view takes the snapshot config; every other
			// case uses the regular config.
			if (isSnapshot()) return FundamentalsChartView.getParentView(this_).getWindowSettings().getSnapshotConfig();
		}
		return FundamentalsChartView.getParentView(this_).getWindowSettings().getConfig();
	}

	@Override
	public void setTitle(ColoredLabel label)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		ColoredLabel p_label = label;
		String title;
		if (guard)
		{
			// With the flag set, an empty label clears the title. Without the flag, the label's
			// text is used as it is.
			if (ColoredLabel.isEmpty(p_label)) title = null;
			else
			{
				p_label = label;
				title = p_label.getText();
			}
		}
		else title = p_label.getText();
		FundamentalsChartView.setTitle(this_, title);
		boolean effective = Log.hasText(FundamentalsChartView.getTitle(this_));
		if (guard)
		{
			if (effective)
			{
				FundamentalsChartView this__ = this_;
				if (guard)
				{
					// An embedded view never shows the title label. Instead, the parent's chart
					// controller is switched to layout mode 40 and the method returns.
					if (FundamentalsChartView.isEmbedded(this__))
					{
						FundamentalsChartView.getParentView(this_).getChartController().applyLayoutMode(40);
						if (guard) return;
					}
					FundamentalsChartView.getTitleLabel(this_).setText(FundamentalsChartView.getTitle(this_));
					this__ = this_;
				}
				// A standalone view places the label, which already holds the title, at the north
				// edge.
				this__.add(FundamentalsChartView.getTitleLabel(this_), BorderLayout.NORTH);
				if (guard) return;
			}
			if (!guard)
			{
				this_.remove(FundamentalsChartView.getTitleLabel(this_));
				return;
			}
			// The title is empty at this point, so an embedded view keeps its layout and a
			// standalone view drops the title label.
			effective = FundamentalsChartView.isEmbedded(this_);
		}
		if (effective) return;
		this_.remove(FundamentalsChartView.getTitleLabel(this_));
	}
	
	@Override
	public void addChartPanel(JPanel contentWindow)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		if (guard)
		{
			// In snapshot mode the panel is never placed in the view. A HeaderComponent is
			// ignored, and any other panel is only recorded as the chart panel; neither case
			// refreshes.
			if (isSnapshot())
			{
				if (guard)
				{
					if (contentWindow instanceof HeaderComponent) return;
					FundamentalsChartView.setChartPanel(this_, contentWindow); 
				}
				if (guard) return;
			}
			// Outside snapshot mode the panel fills the center and also becomes the content
			// component before the refresh.
			this_.add(contentWindow, BorderLayout.CENTER);
			FundamentalsChartView.setContentComponent(this_, contentWindow);
		}
		refresh();
	}

	@Override
	public void removeChartPanel(JPanel contentWindow)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		if (guard)
		{
			// Removal happens only outside snapshot mode: first the recorded chart panel if there
			// is one, then the given panel, then a refresh.
			if (!isSnapshot())
			{
				if (guard)
				{
					if (FundamentalsChartView.getChartPanel(this_) != null)
					{
						this_.remove(FundamentalsChartView.getChartPanel(this_));
					}
					this_.remove(contentWindow);
				}
				refresh();
			}
		}
		// The recorded chart panel is cleared on every call.
		FundamentalsChartView.setChartPanel(this_, null);
	}

	@Override
	public void refresh()
	{
		this_.revalidate();
		this_.repaint();
	}

	@Override
	public TwsChartSettings getChartSettings()
	{
		return null;
	}

	@Override
	public void setChartSettings(TwsChartSettings chartSettings)
	{
	}

	FundamentalsChartContext(FundamentalsChartView this_, ChartContextAccess access)
	{
		this(this_);
	}
}
