/*
 * Table column for one financial period that configures a shared FinancialCellRenderer for each
 * cell and builds HTML tooltips for it. For a tooltip, the renderer is laid out over the hovered
 * cell, the sub-component under the mouse is found, and its client property selects one of six
 * text builders. Each builder resolves the company's period through Company.resolvePeriod and
 * reads entries from the renderer's Financials, so tooltip and cell show the same period. Several
 * branches depend on HtmlTable's compat mode.
 */
package feature.company.fundamentals.ui;

import feature.dividends.DividendSchedule;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JTable;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.DividendEntry;
import cybezo.financials.FinancialEntry;
import cybezo.financials.Financials;
import cybezo.financials.Period;

import jtable.basic.NonEditableColumn;

import jutils.Log;
import jutils.StringUtils;

import trader.common.tag.TagType;

public class FinancialSummaryTableView$FinancialColumn<T extends Company>
    extends NonEditableColumn<T, FundamentalsColumnRenderer<T>> {


    /**
     * Period this column shows; resolved per company before any entry lookup.
     */
    private final Period m_period;
    /**
     * Column-level switch for row titles; shouldShowRowTitle can narrow it per company.
     */
    private final boolean m_showRowTitle;


    FinancialSummaryTableView$FinancialColumn(FinancialSummaryTableView tableview, Period quarter, boolean showTitle)
    {
        super();
        owner = tableview;
        m_period = quarter;
        m_showRowTitle = showTitle;
    }

    public int getPeriodNumber()
    {
        return m_period.getNumber();
    }

    /**
     * The hovered component's "tooltip_property_name" client property holds a
     * FinancialSummaryTooltipType; its ordinal is mapped through TooltipTypeMap.TOOLTIP_TYPES to a
     * case, and unmapped values fall through to null, meaning no tooltip.
     */
    @Override
    public String getTooltip(FundamentalsColumnRenderer<T> columnRenderer, T company, MouseEvent event)
    {
        final FundamentalsColumnRenderer<T> renderer;
        final boolean compat = HtmlTable.isCompatMode();
        renderer = columnRenderer;
        JComponent component;
        Object property;
        component = resolveTooltipComponent(columnRenderer, company, event);
        property = component;
        if(compat)
        {
            // In compat mode a missing component or a component without the property yields no
            // tooltip.
            if(component == null) return null;
            property = component.getClientProperty("tooltip_property_name");
        }
        if(compat) if(property == null) return null;

        FinancialSummaryTooltipType tooltipType = (FinancialSummaryTooltipType)property;
        
        switch(TooltipTypeMap.TOOLTIP_TYPES[tooltipType.ordinal()]) {
        case 1: 
            return revenueText(renderer, company);
        case 2: 
            return dividendText(renderer, company);
        case 3: 
            return companyLabel(renderer, company);
        case 4: 
            return buildFinancialHtml(renderer, company);
        case 5: 
            return tickerText(renderer, company);
        case 6: 
            return defaultTooltip();
        default:
            break;
        }
        
        return null;
    }


    /**
     * Formats the period's revenue in the Financials currency, adding the entry's own currency
     * where formatAmount shows it; the EMPTY entry yields null.
     */
    private String revenueText(FundamentalsColumnRenderer<T> renderer, Company company)
    {
        Financials fin = renderer.getFinancials();
        FinancialEntry revenue = fin.getEntry(company.resolvePeriod(fin, m_period), CompanyFinancialsEntryType.REVENUE);
        double d = revenue.getValue().doubleValue();
        
        String res;
        boolean ifel = (revenue != FinancialEntry.EMPTY);
        if(ifel )
        {
            res = formatAmount(d, fin.getCurrency(), revenue.getCurrency());
        }
        else
        {
            res = null;
        }

        return res;
    }
    
    /**
     * Builds the dividend schedule tooltip for the period. In compat mode it returns null for an
     * EMPTY entry, a non-dividend entry or an empty dividend list.
     */
    private String dividendText(FundamentalsColumnRenderer<T> renderer, Company company)
    {
          
        boolean compat = HtmlTable.isCompatMode();
        
        Financials fin = renderer.getFinancials();
        Period period = company.resolvePeriod(fin, m_period);
        FinancialEntry entry = fin.getEntry(period, CompanyFinancialsEntryType.DIVIDEND);
        
        if(compat)
        {   if(entry == FinancialEntry.EMPTY) return null;
            if(!(entry instanceof DividendEntry)) return null;
        }
        
        DividendEntry dividend = (DividendEntry)entry;
        int count = dividend.getDividends().size();
        
        boolean sameCurrency;
        if(compat)
        {
          if(count <= 0) return null;
        
          // Sorts the entry's own dividend list in place with ColumnComparator, so the entry keeps
          // the new order after the tooltip is built.
          Collections.sort(dividend.getDividends(), new ColumnComparator(this));
          // When dividends and price share a currency, the currency label is left out (null) if it
          // also matches the Financials currency; otherwise the price currency is shown.
          sameCurrency = Log.equal(fin.getDividendCurrency(), fin.getPriceCurrency());
        }
        else
        {
            sameCurrency = count != 0;
        }
        
        String currency;
        if(sameCurrency) 
        { 
            currency = fin.getCurrency();
            if(compat) 
            {
                currency = Log.equal(currency, fin.getPriceCurrency()) ? null : fin.getPriceCurrency();
            }
        }
        else
        {
            currency = fin.getPriceCurrency();
        }
        
        // The schedule is rendered with frequency, total and trailing total alongside the
        // individual dividends.
        return DividendSchedule.toHtml(dividend.getDividends(),
                dividend.getFrequency(),
                dividend.getTotal(),
                dividend.getTrailingTotal(),
                currency);
        }


    /**
     * Tooltip naming the company and its reporting currency.
     */
    private String companyLabel(FundamentalsColumnRenderer<T> renderer, Company company)
    {
        Financials fin = renderer.getFinancials();

        return TagType.COMPANY_TOOLTIP.format(new String[] { fin.getName(), fin.getCurrency() });
    }

    /**
     * Two-row HTML table: bold headers for revenue, EPS and dividend, then each entry's estimate.
     * The result is returned only when the revenue entry comes from the REUTERS source; any other
     * source gives null, so no tooltip.
     */
    private String buildFinancialHtml(FundamentalsColumnRenderer<T> renderer, Company company)
    {
        Financials fin = renderer.getFinancials();
        Period period = company.resolvePeriod(fin, m_period);

        FinancialEntry revenue = fin.getEntry(period, CompanyFinancialsEntryType.REVENUE);
        FinancialEntry eps = fin.getEntry(period, CompanyFinancialsEntryType.EPS);
        FinancialEntry dividend = fin.getEntry(period, CompanyFinancialsEntryType.DIVIDEND);

        StringBuilder sb = new StringBuilder();
        sb.append("<table><tr>");
        StringUtils.appendAll(sb, new String[] { "<td><b>", TagType.REVENUE.text(), "</b></td>" });
        StringUtils.appendAll(sb, new String[] { "<td><b>", TagType.EPS.text(), "</b></td>" });
        StringUtils.appendAll(sb, new String[] { "<td><b>", TagType.DIVIDEND.text(), "</b></td>" });

        sb.append("</tr><tr>");

        StringUtils.appendAll(sb, new String[] { "<td>", formatValue(revenue), "</td>" });
        StringUtils.appendAll(sb, new String[] { "<td>", formatValue(eps), "</td>" });
        StringUtils.appendAll(sb, new String[] { "<td>", formatValue(dividend), "</td>" });

        sb.append("</tr></table>");

        String result = null;
        if (revenue.getSource() == CompanyFinancialSource.REUTERS)
        {
            result =
                    TagType.REUTERS_TOOLTIP.format(new String[] { fin.getName(), fin.getCurrency(),
                                                 sb.toString() });
        }
        return result;
    }

    private String tickerText(FundamentalsColumnRenderer<T> renderer, Company company)
    {
        Financials fin = renderer.getFinancials();

        return TagType.SYMBOL_TOOLTIP.format(new String[] { fin.getSymbol(), fin.getName() });
    }

    private String defaultTooltip()
    {
        return TagType.SUMMARY_TOOLTIP.text();
    }

    /**
     * Shows the estimate, not the reported value, and an empty cell when there is no estimate.
     */
    private String formatValue(FinancialEntry entry)
    {
        return entry.getEstimate() != null ? formatAmount(entry.getEstimate().doubleValue(), null, entry.getEstimateCurrency()) : "";
    }

    /**
     * Formats a number with the table's shared value format. Values failing Log.isValid give the
     * lowercased not-available text.
     */
    private String formatAmount(double value, String currency, String entryCurrency)
    {
        boolean compat = HtmlTable.isNotCompatMode();
        String result;
        if(Log.isValid(value))
        {
            StringBuilder sb = new StringBuilder();
            sb.append(FinancialSummaryTableView.getValueFormat().format(value));
            String suffix = currency;
            // In compat mode the suffix is the entry currency only when it differs. For example,
            // 1234.5 with currency USD and entry EUR gives the formatted number plus " EUR", and
            // with both USD no suffix.
            if(!compat) suffix = !Log.equal(suffix, entryCurrency) ? (" " + entryCurrency) : "";
            result = sb.append(suffix).toString();
        } else
        {
            result = TagType.NOT_AVAILABLE.text().toLowerCase();
        }
        return result;
    }

    @Override
    public String getHeaderText()
    {
        return null;
    }

    /**
     * Only FinancialCellRenderer components are configured; they get the Financials, the resolved
     * period and both row-title flags, then validate so their layout is current before painting or
     * hit testing.
     */
    @Override
    public void configureRenderer(FundamentalsColumnRenderer<T> columnRenderer, T company, Component component, boolean selected, boolean focus)
    {
        if (component instanceof FinancialCellRenderer) {
            Financials financials = columnRenderer.getFinancials();
            cybezo.financials.FinancialRow period = company.resolvePeriod(financials, m_period);

            FinancialCellRenderer cellRenderer = (FinancialCellRenderer)component;
            cellRenderer.setFinancials(financials, period, m_showRowTitle, shouldShowRowTitle(company));
            cellRenderer.validate();
        }
    }

    /**
     * In compat mode the title shows only if both the column flag and company.showsRowTitle() are
     * true; otherwise the column flag alone decides.
     */
    private boolean shouldShowRowTitle(T company)
    {
        final boolean compat = HtmlTable.isCompatMode();
        boolean res = m_showRowTitle;
        if(compat)
        {
            if(!res) return false;
            res = company.showsRowTitle();
        }
  
        if(!compat) return res;
        if(res) return true;
        
        return false;
    }

    /**
     * Hit testing needs a real layout, so the shared cell renderer is reset, attached to the table
     * if it is not already a child, and sized to the hovered cell. It is then configured like a
     * painted cell before findComponentUnderMouse runs.
     */
    private JComponent resolveTooltipComponent(FundamentalsColumnRenderer<T> columnRenderer, T company, MouseEvent event)
    {
        boolean compat = HtmlTable.isNotCompatMode();
        JComponent tableComponent;
        JTable table;
        Rectangle bounds;
        Object source = event.getSource();
        boolean tableSource = compat || source instanceof JTable;
        if(tableSource)
        {
            if(!compat) source = event.getSource();
            table = (JTable)source;
            // Cell bounds come from the row and column under the mouse point; the false argument
            // excludes intercell spacing.
            bounds = table.getCellRect(table.rowAtPoint(event.getPoint()), table.columnAtPoint(event.getPoint()), false);
            company.getCellRenderer().reset(table, false);
            FinancialCellRenderer cellRenderer = company.getCellRenderer();
            if(!compat)
            {
                // Attaching the renderer to the table gives findComponentUnderMouse a parent to
                // resolve coordinates against.
                if(cellRenderer.getParent() != table) table.add(company.getCellRenderer());
                cellRenderer = company.getCellRenderer();
            }
            cellRenderer.setBounds(bounds);
       
            configureRenderer(columnRenderer, company, company.getCellRenderer(), false, false);
        }
        if(!tableSource || compat)
        {
            Log.error((new StringBuilder()).append("unexpected event source [").append(event.getSource()).append("]").toString());
        }
        JComponent tableComponent1 = company.getCellRenderer().findComponentUnderMouse(event);
        tableComponent = company.getCellRenderer();
        if(!compat)
        {
            // The renderer is removed again after the lookup, so it does not stay in the table's
            // component tree between tooltips.
            if(tableComponent.getParent() != null) company.getCellRenderer().getParent().remove(company.getCellRenderer());
            tableComponent = tableComponent1;
        }
        return tableComponent;
    }


    /**
     * Table view this column belongs to.
     */
    final FinancialSummaryTableView owner;
}
