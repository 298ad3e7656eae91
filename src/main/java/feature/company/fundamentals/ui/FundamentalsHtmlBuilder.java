/*
 * Writes the company fundamentals report into a ReportHtmlTable as nested tables. When the flag is
 * not clear, the first row holds the financial summary and sometimes the estimates. The second row
 * holds the company section, optional details and the estimates if they are not in the first row.
 * A recent news table follows. The optional chart inside the summary is drawn by the
 * ChartHtmlWriter passed in.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FinancialTableBuilder;
import feature.company.fundamentals.types.FundamentalsType;
import feature.description.TableCell;
import feature.font.FontType;
import feature.rss.NewsItem;
import feature.selector.FlagParameter;

import java.awt.Color;
import java.awt.Font;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;

import ji18n.Language;

import jtable.basic.TextTruncator;

import veldaren.html.HtmlColors;
import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

import trader.common.tag.TagType;

public class FundamentalsHtmlBuilder implements ReportSection
{
	/**
	 * Width in pixels to which news titles are truncated, measured with the fundamentals font.
	 */
	private final static int NEWS_WIDTH = 600;
	
	private final ChartHtmlWriter model;
	
	private static ClientApp getSettings()
	{
		return ClientApp.getInstance();
	}
	
	public FundamentalsHtmlBuilder(ChartHtmlWriter model)
	{
		this.model = model;
	}
	
	@Override
    public void appendSection(ReportHtmlTable generator, CompanyData companyData, CompanyDisplayOptions displayOptions, String style) {}	
	
	@Override
	public void appendSection(ReportHtmlTable hg,
			CompanyData companyData, 
			CompanyDisplayOptions displayOptions,
			TopView selectedTab)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		Instrument2 instrument = companyData.getInstrument();
		boolean boolean_ = Instrument2.isEmpty(instrument);
		if (!guard)
		{
			// When the flag is not clear, an empty instrument produces no output at all. Analyst
			// data counts only if the display options show analyst estimates and the company has
			// them.
			if (boolean_) return;
			boolean_ = displayOptions.showAnalystEstimates();
		}
		if (!guard)
		{
			boolean_ = boolean_ && companyData.has(FundamentalsType.ANALYST_ESTIMATES);
		}
		boolean hasAnalyst = boolean_;

		String valueStyle = hg.getLabelCellStyle();
		hg.openTable();
		hg.openRow();
		StringBuilder builder = new StringBuilder();
		String titleColspan = hg.getContainerCellStyle();
		if (!guard)
		{
			builder = builder.append(titleColspan);
			// With analyst data the summary cell spans three columns, because the first row then
			// holds the summary alone.
			titleColspan = hasAnalyst ? " colspan=3" : "";
		}
		hg.openCell(builder.append(titleColspan).toString());
		appendFinancialSummary(hg, displayOptions, companyData, instrument, hasAnalyst);
		hg.closeCell();
		boolean_ = hasAnalyst;
		estimates:
		if (!guard)
		{
			// Without analyst data the estimates sit in the first row beside the summary. With
			// analyst data they move to the second row, written further down.
			if (!boolean_)
			{
				boolean_ = companyData.hasEstimates();
				if (guard) break estimates;
				if (boolean_) 
				{
					hg.openCell(hg.getContainerCellStyle());
					SectionWriter.append(hg, companyData.getEstimates(), selectedTab, false);
					hg.closeCell();
				}
			}
			hg.closeRow();
			hg.openRow();
			hg.openCell(hg.getContainerCellStyle());
			SectionWriter.append(hg, companyData);
			hg.closeCell();				
			// The details cell joins the second row only when the fundamentals settings enable
			// details.
			boolean_ = getSettings().getConfig().getFundamentalsSettings().isDetailsEnabled();
		}
		if (!guard)
		{
			if (boolean_)
			{
				hg.openCell(hg.getContainerCellStyle());
				SectionWriter.append(hg, companyData, selectedTab);
				hg.closeCell();	
			}
			boolean_ = hasAnalyst;
		}
		analyst:
		if (!guard)
		{
			if (boolean_)
			{
				boolean_ = companyData.hasEstimates();
				if (guard) break analyst;
				if (boolean_) 
				{
					hg.openCell(hg.getContainerCellStyle());
					SectionWriter.append(hg, companyData.getEstimates(), selectedTab, false);
					hg.closeCell();    	      
				}
			}
			hg.closeRow();
			hg.closeTable();
			if (guard)
			{
				hg.closeTable();
				return;
			}
			// The news table is written only when the morning news feature is enabled.
			boolean_ = getSettings().getFeatures().isEnabled(FlagParameter.MORNING_NEWS);
		}
		if (!boolean_)
		{
			return;
		}        
		hg.openTable();
        hg.openRow();
		hg.appendHeaderCell(valueStyle + hg.getStyles().headerStyle() + " colspan=2", TagType.RECENT_NEWS.getDisplayName());
		hg.closeRow();        
		hg.openRow();
        appendNews(hg, companyData);
        hg.closeRow();
        hg.closeTable();
	}
	
	
	/**
	 * renders the financial summary tables
	 */
	private void appendFinancialSummary(ReportHtmlTable hg,
				CompanyDisplayOptions displayOptions,
				CompanyData comp,
				Instrument2 instrument,
				boolean renderChart)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		TableCell[][] table = FinancialTableBuilder.build(instrument);
		boolean showIndex0 = Instrument2.isEmpty(instrument);
		if (!guard)
		{
			// Values get the extra styles only when the instrument is not empty and its details
			// for the company's contract id are available.
			showIndex0 = !showIndex0 ? instrument.getDetails().forId(comp.getConid()).isAvailable() : false;
		}
		final boolean showIndex1 = showIndex0;
		hg.openTable();
        hg.openRow();				
		hg.appendHeaderCell(hg.getLabelCellStyle() + hg.getStyles().headerStyle() + " colspan=2", TagType.FINANCIAL_SUMMARY.getDisplayName());
		hg.closeRow();
		hg.openCell(hg.getContainerCellStyle());
		hg.openTable();
		// the table is stored by column, each output row takes one entry from every column
		for (int row = 0; row < table[0].length; row++)
		{
			hg.openRow();
			if (guard) break;
			// The inner loop stops at the first column too short for the row. With column lengths
			// 3 and 2, row 2 holds only column 0's entry. The table needs at least one column
			// because table[0] is read. A null cell still gets endCell, so the row keeps its cell
			// count.
			for (int col = 0; col < table.length && row < table[col].length; col++)
			{
				if (table[col][row] != null)
				{
					appendEntry(hg, table[col][row], showIndex1);
				}
				hg.endCell();
			}
			hg.closeRow();
		}
		if (!guard)
		{
			hg.closeTable();
		}
		// The chart cell is written only when there is analyst data and the flag is not clear;
		// otherwise an empty endCell takes its place.
		if (!guard && renderChart)
		{
			hg.openCell(hg.getContainerCellStyle());
			hg.openTable();
	        hg.openRow();
	        this.model.renderChart(hg, displayOptions);
	        hg.closeRow();
	        hg.closeTable();
		}
		else
		{
			hg.endCell();
		}
		hg.closeTable();
	}
	
	private static void appendNews(ReportHtmlTable hg, CompanyData comp)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		if (guard)
		{
			noNews:
			{
				// Both a null and an empty news list fall through to the no-news row.
				if (comp.getNewsList() != null)
				{
					int size = comp.getNewsList().size();
					if (guard)
					{
						if (size == 0) break noNews;
						// size is reused as a dark look-and-feel marker: 1 gives white text and 0
						// gives black.
						size = LookAndFeelSettings.getInstance().isDark() ? 1 : 0;
					}
					String textColor = (size != 0) ? HtmlColors.toHex(Color.WHITE) : HtmlColors.toHex(Color.BLACK);
					String color = "style=\"color: " + textColor + ";\"";
					Font font = FontType.FUNDAMENTALS.font();
					for (NewsItem news : comp.getNewsItems())
					{
						hg.openRow();						
						String title = news.getTitle();
						String processedTitle = TextTruncator.truncate(title, font, NEWS_WIDTH);
						// An untruncated title is linked as it is. Every link points at the news
						// action's id.
						if (guard && Log.sameText(processedTitle, title))
						{
							hg.appendCell(hg.getLabelCellStyle(), "<span " + color + "><a href=#" + FundamentalsType.NEWS.getAction().getId() + ">" + escapeHtml(title) + "</a></span>");
						}
						else
						{
							// a shortened title keeps the full text as tooltip
							hg.appendCell(hg.getLabelCellStyle(), "<span " + color + "><a href=#" + FundamentalsType.NEWS.getAction().getId() + " title=\"" + escapeHtml(title) + "\">" + escapeHtml(processedTitle) + "</a></span>");
						}
						hg.closeRow();
						if (!guard) break;
					}
					// Returning here skips the no-news row once items have been written.
					return;
				}
			}
			hg.openRow();
			hg.appendCell(hg.getLabelCellStyle(), Language.get("No_recent_news_available"));
			hg.closeRow();
		}
	}
	
	/**
	 * Escapes the five characters that matter in HTML text and quoted attributes, and returns null
	 * for null. For example, A&B "x" becomes A&amp;B &quot;x&quot;.
	 */
	private static String escapeHtml(String text)
	{
		if (text == null) return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Renders a table entry as a label cell followed by a bold value cell.
	 */
	private static void appendEntry(ReportHtmlTable hg, TableCell value, boolean displayInNewCurrency)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		// The value comes from the first tag, so the entry must carry at least one tag. With the
		// flag set, an entry without text writes no cells and the label is the header text;
		// without the flag, the label repeats the value. DETAILS_LINK entries get the value style
		// but not the highlight style.
		String display = getDisplayText(value, 0);
		String columnAlignment = displayInNewCurrency ? hg.getStyles().valueStyle() : "";
		String entryAlignment = displayInNewCurrency && value.getTags()[0] != TagType.DETAILS_LINK ? hg.getStyles().highlightStyle() : "";
		String label = display;
		if (guard)
		{
			if (!Log.hasText(label)) return;
			label = value.getHeader().getText();
		}
		hg.appendCell(hg.getLabelCellStyle(), label);
		hg.endCell();
		hg.appendCell(hg.getValueCellStyle(), "<b " + columnAlignment + " " + entryAlignment + " >" + display + "</b>");
	}
	
	private static String getDisplayText(TableCell value, int row)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		// The tag text is linked only when linking is enabled and the tag is DETAILS_LINK, which
		// gives an anchor to that tag's id. In every other case the plain text is returned.
		String display = value.getTags()[row].toString();
		Object source = getSettings();
		if (!guard)
		{
			if (!((ClientApp) source).isLinkingEnabled()) return display;
			source = value.getTags()[row];
		}
		if (source == TagType.DETAILS_LINK)
		{
			display = "<a href=#" + TagType.DETAILS_LINK.getId() + ">" + display + "</a>";
		}
		return display;
	}
}
