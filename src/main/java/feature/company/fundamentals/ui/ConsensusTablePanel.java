/*
 * Renders a company's consensus estimates into an HtmlTable in one of three layouts, picked by the
 * PeriodType view parameter. The estimates layout lists, for each period group, its recent quarter
 * and actual-year values with count, high, low, mean, median and standard deviation from each
 * stat's CURR value, and adds an actual value from the data's rows for periods already past. The
 * quarterly layout shows mean values under forward-looking period columns, and the annual layout
 * shows analyst rating entries under similar columns; both drop period columns that no data fills.
 * A header block shows the consensus name and, when general notes exist, an info link carrying the
 * same setting name that onSettingChanged answers by writing those notes. Recency checks read the
 * current time in the server time zone on every call.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ValueFormat;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.ConsensusStat;
import feature.company.fundamentals.data.consensus.ConsensusValue;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.NoteList;
import feature.company.fundamentals.data.consensus.PeriodGroup;
import feature.company.fundamentals.data.consensus.PeriodGroupList;
import feature.company.fundamentals.data.consensus.RatingEntry;
import feature.company.fundamentals.data.consensus.RatingEntryList;
import feature.company.fundamentals.data.consensus.RatingGroupList;
import feature.company.fundamentals.data.consensus.RatingSection;
import feature.company.fundamentals.data.consensus.RowGroup;
import feature.company.fundamentals.data.consensus.RowList;
import feature.company.fundamentals.data.consensus.StatList;
import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatValue;
import feature.company.fundamentals.data.consensus.StatValues;
import feature.company.fundamentals.data.consensus.SummaryList;
import feature.company.fundamentals.data.consensus.SummaryRow;
import feature.company.fundamentals.data.consensus.TagEntry;
import feature.company.fundamentals.data.consensus.TagList;
import feature.company.fundamentals.data.consensus.ValueList;
import feature.company.fundamentals.logic.ReportData;
import feature.company.fundamentals.logic.ReportParams;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.PeriodType;

import jclient.TopView;

import ji18n.Language;

import jutils.Util;
import jutils.ZoneCalendar;

import trader.common.tag.Texts;

import twslaunch.iserver.ServerInfo;

/**
 * Holds no instance state besides constants, so one instance can render any number of reports;
 * every method works only on the table and data passed in.
 */
public class ConsensusTablePanel implements ReportSection
{
    
    private static final int MAX_ROWS_PER_GROUP = 7;
    
    private static final int MAX_COLUMNS = 4;
  
    /**
     * Prepended to a period code to form the localization key tried by periodLabel(String,
     * String); the raw code is shown when no text exists for that key.
     */
    private static final String ESTIMATE_PREFIX = "E_";
    
    /**
     * Prepended to an analyst label to form the localization key tried by analystLabel.
     */
    private static final String OTHER_PREFIX = "O_";
    
    private static final int LABEL_WIDTH = 12;
            
    /**
     * Note type matched exactly, case included, by hasGeneralNote and writeGeneralNotes.
     */
    private static final String GENERAL_NOTE = "General Note";
    
    /**
     * Period type code for an actual fiscal year; such values are kept if recent, labelled with
     * the year label and can receive an Actual cell.
     */
    private static final String ACTUAL_TYPE = "A";
    
    /**
     * Period type code for a quarter; such values are limited to four from the current month on
     * and labelled with quarter and fiscal year.
     */
    private static final String QUARTER_TYPE = "Q";

    /**
     * Measure type code whose period labels get a " (%)" suffix.
     */
    private static final String PERIOD_TYPE = "P";
    
    /**
     * Measure type code whose labels get the currency suffix and whose values use the currency
     * format instead of decimal.
     */
    private static final String MEAN_TYPE = "M";
    
    /**
     * Tag name, compared ignoring case, whose value is shown as the consensus name in the titles.
     */
    private static final String CONSENSUS_NAME = "CONSENSUS";
    
    /**
     * When the first rating group of an entry has this name, the entry's values use the decimal
     * format instead of plain.
     */
    private static final String MEAN_RATING = "MeanRating";
    
    /**
     * Period code for the current value; it is the only period the estimates layout reads from a
     * stat row, and it gets the localized "current" label.
     */
    private static final String CURRENT_PERIOD = "CURR";
    
    /**
     * A period code ending with this suffix is read as a week count, for example "1WA".
     */
    private static final String WEEKS_AHEAD_SUFFIX = "WA";

    /**
     * A period code ending with this suffix is read as a month count, for example "12MA".
     */
    private static final String MONTHS_AHEAD_SUFFIX = "MA";
    
    private static final String HIGH = "High";

    private static final String LOW = "Low";

    private static final String MEAN = "Mean";

    private static final String MEDIAN = "Median";

    private static final String STD_DEV = "StdDev";

    private static final String NUM_OF_ESTIMATES = "NumOfEst";
    
    /**
     * Setting name used both for the notes link in writeHeader and as the trigger checked in
     * onSettingChanged.
     */
    private static final String ESTIMATE_NOTE = "estimate_note";

    
    /**
     * Candidate quarterly columns in display order; quarterlyPeriods keeps only those that some
     * mean value uses, in this order.
     */
    private static final List<String> QUARTERLY_PERIODS = Arrays.asList(CURRENT_PERIOD,"1WA", "1MA", "2MA", "6MA", "12MA");

    /**
     * Candidate annual rating columns in display order, pruned the same way by annualPeriods.
     */
    private static final List<String> ANNUAL_PERIODS = Arrays.asList(CURRENT_PERIOD, "1WA", "1MA", "2MA", "12MA");

    /**
     * Name of the stat row whose values fill the quarterly layout and decide its columns.
     */
    private static final String MEAN_KEY = "Mean";

    
    /**
     * The report data map must hold ConsensusData under the CONSENSUS key; a missing entry gives
     * null here, and each writer dereferences it while building its header. A view other than the
     * three handled ones writes nothing.
     */
    @Override
    public void populate(HtmlTable table, ReportData reportData,
                         ReportParams params, TopView view)
    {
        ConsensusData consensusData = (ConsensusData)reportData.dataMap().get(FundamentalsType.CONSENSUS);
        
        PeriodType periodType = (PeriodType)params.get(PeriodType.VIEW);
        if (periodType == PeriodType.ESTIMATES)
        {
            writeEstimateTable(table, consensusData);
        }
        else if (periodType == PeriodType.QUARTERLY)
        {
            writeQuarterlyTable(table, consensusData);
        }
        else if (periodType == PeriodType.ANNUAL)
        {
            writeAnnualTable(table, consensusData);
        }
    }

    
    /**
     * Answers only the estimate-note setting, which is the one writeHeader puts on its info link;
     * notes are appended to the given table without redrawing the rest of the section.
     */
    @Override
    public void onSettingChanged(HtmlTable table, ReportData reportData,
            ReportParams params, String setting)
    {
        if (ESTIMATE_NOTE.equals(setting))
        {
            ConsensusData data = (ConsensusData)reportData.dataMap().get(FundamentalsType.CONSENSUS);
            writeGeneralNotes(table, data);
        }
    }
    
    private void writeEstimateTable(HtmlTable table, ConsensusData data)
    {
        table.openTable();
        writeTagHeaders(table, data);
        // Group header rows use the fourth background colour to set them apart from value rows.
        String baseRowStyle = table.alignLeftNoWrapAttr() + table.getStyles().getBgColorFourth();
        // The group header row's label cell plus a cell spanning 14 columns covers this width, and
        // each group's separator row uses the same width.
        int maxColumns = 15;
        String plainStyle = table.alignRightNoWrapAttr();
        String labelStyle = plainStyle + table.getStyles().getBgColorAlt();
    
        StatColumns statColumns = new StatColumns();
    
        PeriodGroupList groups = data.periodGroups();
        for (int i = 0; i < groups.size(); i++)
        {
            PeriodGroup group = groups.get(i);
            // Filtered with the same rules as the quarterly layout, so both views show the same
            // quarters and years.
            ValueList values = filterRecentQuarters(group.values());
            
            if (values.size() == 0)
            {
                // don't show period group's value if it has no calendar values
                continue;
            }
            table.openRow();
            // The group label carries the measure type suffix, so a mean-type group reads like
            // "label (currency)".
            table.appendCellPair(baseRowStyle, "<b>" + periodLabel(group.period(), group.measureType()) + "</b>");
            table.appendCellPair(baseRowStyle + " colspan=" + (maxColumns - 1), "");
            table.closeRow();
            for (int j = 0; j < values.size(); j++)
            {
                ConsensusValue value = values.get(j);
                ValueFormat valueFormat = valueStyle(group.measureType());
                // Row colours alternate by index within the group and restart at each group, so
                // the first value row of every group is plain.
                table.appendCellPair(table.alignLeftNoWrapAttr() + (j % 2 == 1 ? table.getStyles().getBgColorAlt() : ""), buildCellLabel(value));
                String rowStyle = (j % 2 == 1 ? labelStyle : plainStyle);
                // One StatColumns instance serves every row; load is called before each
                // writeStatRow so the row reads the stats just loaded.
                statColumns.load(value.stats());
                ConsensusStat dbStat = null;
                // Only periods already past get an Actual lookup; in month 7, a current-year
                // quarter for month 3 is looked up while one for month 9 leaves the Actual column
                // blank.
                if (isRecentQuarter(value))
                {
                    dbStat = findMatchingValue(data, group, value);
                }
                writeStatRow(table, statColumns, rowStyle, valueFormat, dbStat);
                table.closeRow();
            }
            table.appendSeparatorRow(maxColumns);
        }
    
        // Summary rows follow all groups, never get an Actual value, and alternate colours by
        // their own index.
        SummaryList summaries = data.summaries();
        for (int i = 0; i < summaries.size(); i++)
        {
            SummaryRow summary = summaries.get(i);
            table.openRow();
            table.appendCellPair(table.alignLeftNoWrapAttr() + (i % 2 == 1 ? table.getStyles().getBgColorAlt() : ""), "<b>" + periodLabel(summary.period(), summary.measureType()) + "</b>");
            String rowStyle = (i % 2 == 1 ? labelStyle : plainStyle);
            ValueFormat valueFormat = valueStyle(summary.measureType());
            statColumns.load(summary.stats());
            writeStatRow(table, statColumns, rowStyle, valueFormat, null);
            table.closeRow();
        }
        table.closeTable();
    }

    /**
     * Finds the actual stat for a value by searching the data's row groups. The first row group
     * whose period equals the period group's period is the only one searched; within it the first
     * value matching fiscal year, period type and month wins. Returns null when no row group or
     * value matches.
     */
    private ConsensusStat findMatchingValue(ConsensusData data, PeriodGroup group, ConsensusValue value)
    {
                
        RowList rows = data.rows();
        for (int i = 0; i < rows.size(); i++)
        {
            RowGroup rowGroup = rows.get(i);
            if (Util.isEqual(rowGroup.period(), group.period()))
            {          
                ValueList dbValues = rowGroup.values();
                for (int j = 0; j < dbValues.size(); j++)
                {
                    ConsensusValue dbValue = dbValues.get(j);
                    // All three keys must agree, so two quarters of the same fiscal year are told
                    // apart by month.
                    if (Util.isEqual(dbValue.fiscalYear(), value.fiscalYear()) 
                        && Util.isEqual(dbValue.periodType(), value.periodType()) 
                        && Util.isEqual(dbValue.month(), value.month()))
                    {
                        return dbValue.actualStat();
                    }
                }
                // only the first row group of the same period is searched
                return null;
            }
        }
        
        return null;
    }
    
    private void writeTagHeaders(HtmlTable table, ConsensusData data)
    {
        // Writes the consensus title block before the column headers, so this method's th cells
        // follow it.
        String headerStyle = table.getStyles().headerSuffix();
        writeHeader(table, headerStyle, data);
         
        String rowStyle = table.alignRightNoWrapAttr() + headerStyle;
        // The seven headers follow the order writeStatRow writes its columns: count, high, low,
        // mean, median, standard deviation, actual.
        table.appendThCell(rowStyle, Texts.NUM_OF_EST_HEADER.text());
        table.appendThCell(rowStyle, Texts.HIGH_HEADER.text());
        table.appendThCell(rowStyle, Texts.LOW_HEADER.text());
        table.appendThCell(rowStyle, Texts.MEAN_HEADER.text());
        table.appendThCell(rowStyle, Texts.MEDIAN_HEADER.text());
        table.appendThCell(rowStyle, Texts.STD_DEV_HEADER.text());
        table.appendThCell(rowStyle, Texts.ACTUAL_HEADER.text());
    }
    
    /**
     * Writes six stat columns and then the Actual column; stat is the looked-up actual value and
     * may be null.
     */
    private void writeStatRow(HtmlTable table, StatColumns statColumns,
            String rowStyle, ValueFormat fmt, ConsensusStat stat)
    {
        // The count column always uses the count format, whatever the measure type; the other five
        // use the row's format.
        writeValueCell(table, statColumns.count(), rowStyle, ValueFormat.COUNT);
        writeValueCell(table, statColumns.high(), rowStyle, fmt);
        writeValueCell(table, statColumns.low(), rowStyle, fmt);
        writeValueCell(table, statColumns.mean(), rowStyle, fmt);
        writeValueCell(table, statColumns.median(), rowStyle, fmt);
        writeValueCell(table, statColumns.stdDev(), rowStyle, fmt);

        // Both branches make two table calls, the same as a filled or empty stat column, so the
        // Actual column lines up with the headers.
        if (stat != null)
        {                      
            table.appendTd(rowStyle);
            table.appendCellPair(rowStyle, fmt.format(stat.value()));
        }
        else
        {
            table.appendTd(rowStyle);
            table.appendTd(rowStyle);
        }
    }
    


    /**
     * Shows a stat's value only when the first entry of the row is for CURR; a row whose values
     * start with, say, 1MA, or a null row, leaves the column blank, and later CURR entries are
     * never read.
     */
    private void writeValueCell(HtmlTable table, StatRow row,
            String rowStyle, ValueFormat fmt)
    {
        table.appendTd(rowStyle);
        if (row != null)
        {
            boolean showFirst = (row.values().size() > 0) && CURRENT_PERIOD.equals(row.values().get(0).period());
            if (showFirst)
            {
                table.appendCellPair(rowStyle, fmt.format(row.values().get(0).value()));
                return;
            }
        }
        table.appendTd(rowStyle);
    }


    private void writeQuarterlyTable(HtmlTable table, ConsensusData data)
    {
        table.openTable();
        // The same header list drives the header cells and every row's cells, so the columns line
        // up.
        List<String> headers = quarterlyPeriods(data);
        writePeriodHeaders(table, data, headers);
        String baseRowStyle = table.alignLeftNoWrapAttr() + table.getStyles().getBgColorFourth();
        int maxColumns = 15;
        String plainStyle = table.alignRightNoWrapAttr();
        String labelStyle = plainStyle + table.getStyles().getBgColorAlt();
    
        PeriodGroupList groups = data.periodGroups();
        for (int i = 0; i < groups.size(); i++)
        {
            PeriodGroup group = groups.get(i);
            ValueList values = filterRecentQuarters(group.values());
            if (values.size() == 0)
            {
                // don't show period group's value if it has no calendar values
                continue;
            }
            table.openRow();
            table.appendCellPair(baseRowStyle, "<b>" + periodLabel(group.period(), group.measureType()) + "</b>");
            table.appendCellPair(baseRowStyle + " colspan=" + (maxColumns - 1), "");
            table.closeRow();
            for (int j = 0; j < values.size(); j++)
            {
                ConsensusValue value = values.get(j);
                ValueFormat valueFormat = valueStyle(group.measureType());
                table.appendCellPair(table.alignLeftNoWrapAttr() + (j % 2 == 1 ? table.getStyles().getBgColorAlt() : ""), buildCellLabel(value));
                String rowStyle = (j % 2 == 1 ? labelStyle : plainStyle);
                writeMeanRow(table, value.stats(), rowStyle, valueFormat, headers);
                table.closeRow();
            }
            table.appendSeparatorRow(maxColumns);
        }
    
        SummaryList summaries = data.summaries();
        for (int i = 0; i < summaries.size(); i++)
        {
            SummaryRow summary = summaries.get(i);
            table.openRow();
            String periodLabel = periodLabel(summary.period(), summary.measureType());
            table.appendCellPair(table.alignLeftNoWrapAttr() + (i % 2 == 1 ? table.getStyles().getBgColorAlt() : ""), "<b>" + periodLabel + "</b>");
            String rowStyle = (i % 2 == 1 ? labelStyle : plainStyle);
            ValueFormat valueFormat = valueStyle(summary.measureType());
            writeMeanRow(table, summary.stats(), rowStyle, valueFormat, headers);
            table.closeRow();
        }
        table.closeTable();
    }
    
    private void writePeriodHeaders(HtmlTable table, ConsensusData data, 
        List<String> headers)
    {
        String baseHeaderStyle = table.getStyles().headerSuffix();
        writeHeader(table, baseHeaderStyle, data);

        String rowStyle = table.alignRightNoWrapAttr() + baseHeaderStyle;
        
        for (int i = 0; i < headers.size(); ++i)
        {
            table.appendThCell(rowStyle, periodLabel(headers.get(i)));
        }
    }
    
    /**
     * Returns the quarterly candidates that appear as a period of some mean value among the
     * filtered group values or the summaries, keeping the candidate order. For example, if mean
     * values exist only for CURR and 1MA, the result is [CURR, 1MA]. headerSet holds the
     * candidates not yet seen, and the scan returns the full list as soon as it empties.
     */
    private List<String> quarterlyPeriods(ConsensusData data)
    {
        List<String> originalList = new ArrayList<String>(QUARTERLY_PERIODS);
        Set<String> headerSet = new HashSet<String>(originalList);
        PeriodGroupList groups = data.periodGroups();
        for (int i = 0; i < groups.size(); i++)
        {
            // Uses the same filter as the rows, so only values that will be rendered can keep a
            // column.
            ValueList values = filterRecentQuarters(groups.get(i).values());
            for (int j = 0; j < values.size(); j++)
            {
                ConsensusValue value = values.get(j);
                StatList statList = value.stats();
                removeMeanKeys(statList, headerSet);
                if (headerSet.size() == 0)
                {
                    return originalList;
                }
            }
        }

        SummaryList summaries = data.summaries();
        for (int i = 0; i < summaries.size(); i++)
        {
            SummaryRow summary = summaries.get(i);
            StatList statList = summary.stats();
            removeMeanKeys(statList, headerSet);
            if (headerSet.size() == 0)
            {
                return originalList;
            }
        }

        // Whatever is still in headerSet was never seen and is dropped from the columns.
        originalList.removeAll(headerSet);

        return originalList;
    }

    /**
     * Removes from headerSet each period named by the first stat row called Mean; later Mean rows
     * in the list are not read. Returns early once headerSet is empty.
     */
    private void removeMeanKeys(StatList statList, Set<String> headerSet)
    {
        for (int ind = 0; ind < statList.size(); ind++)
        {
            StatRow stat = statList.get(ind);
            if (MEAN_KEY.equals(stat.name()))
            {
                StatValues statVals = stat.values();
                for (int statValInd = 0; statValInd < statVals.size(); statValInd++)
                {
                    StatValue statVal = statVals.get(statValInd);
                    headerSet.remove(statVal.period());
                    if (headerSet.size() == 0)
                    {
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Writes one cell per header for each stat row named Mean, placing each value under its
     * period's column and leaving blanks where a period has no value. A stat list without a Mean
     * row writes no cells.
     */
    private void writeMeanRow(HtmlTable table, StatList statList, String baseRowStyle,
                              ValueFormat valueFormat,
                              List<String> headers)
    {
        for (int ind = 0; ind < statList.size(); ind++)
        {
            StatRow stat = statList.get(ind);
            if (MEAN_KEY.equals(stat.name()))
            {
                StatValues statVals = stat.values();
                Map<String, String> cellValues = new HashMap<String, String>();
                for (int statValInd = 0; statValInd < statVals.size(); statValInd++)
                {
                    StatValue statVal = statVals.get(statValInd);
                    // Periods outside the header list are dropped; if a period appears twice, the
                    // later value overwrites the earlier one.
                    if (headers.contains(statVal.period()))
                    {
                        cellValues.put(statVal.period(), valueFormat.format(statVal.value()));
                    }
                }

                // Walking the header list rather than the values keeps the cells in column order;
                // e.g. headers [CURR, 1MA] with a value only for 1MA give a blank cell and then
                // the value.
                for (int cellInd = 0; cellInd < headers.size(); ++cellInd)
                {
                    String label = cellValues.get(headers.get(cellInd));
                    table.appendTd(baseRowStyle);
                    if (label != null)
                    {
                        table.appendCellPair(baseRowStyle, label);
                    }
                    else
                    {
                        table.appendTd(baseRowStyle);
                    }
                }
            }
        }
    }
    
    private void writeAnnualTable(HtmlTable table, ConsensusData data)
    {
        // The ratings title is written above the table, not inside it.
        table.appendBold(Texts.RATINGS_TITLE.text());
        table.appendRaw(table.lineBreakTag());
        table.openTable();
        List<String> headers = annualPeriods(data.ratings());
        
        writeEstimateHeaders(table, data, headers);
        // Rating rows use a bare right-align attribute with no no-wrap, unlike the other layouts.
        String baseRowStyle = "align=right";
        String labelStyle = baseRowStyle + table.getStyles().getBgColorAlt();
    
        RatingEntryList dbEntries = data.ratings().entries();
        for (int i = 0; i < dbEntries.size(); i++)
        {
            RatingEntry entry = dbEntries.get(i);
            table.openRow();
            table.appendCellPair(table.alignLeftNoWrapAttr() + (i % 2 == 1 ? table.getStyles().getBgColorAlt() : ""), "<b>" + analystLabel(entry) + "</b>");
            String rowStyle = (i % 2 == 1 ? labelStyle : baseRowStyle);
            ValueFormat fmt = ValueFormat.PLAIN;
            
            // Only the first group's name is checked; an entry with no groups keeps the plain
            // format.
            if(entry.groups().size() > 0)
            {
                if(MEAN_RATING.equals(entry.groups().get(0).name()))
                {
                    fmt = ValueFormat.DECIMAL;
                }
            }
            
            writeRatingRow(table, entry, rowStyle, fmt, headers);
            table.closeRow();
        }
        table.closeTable();
    }
    
    /**
     * Same pruning as quarterlyPeriods, but every value of every group of every rating entry
     * counts, with no date filter and no stat-name check.
     */
    private List<String> annualPeriods(RatingSection rating)
    {
        List<String> originalList = new ArrayList<String>(ANNUAL_PERIODS);
        Set<String> headerSet = new HashSet<String>(originalList);
        RatingEntryList entries = rating.entries();
        for (int i = 0; i < entries.size(); i++)
        {
            RatingEntry entry = entries.get(i);
            RatingGroupList groups = entry.groups();

            for (int j = 0; j < groups.size(); j++)
            {
                StatValues values = groups.get(j).values();
                for (int k = 0; k < values.size(); k++)
                {
                    StatValue value = values.get(k);
                    headerSet.remove(value.period());
                    if (headerSet.size() == 0)
                    {
                        return originalList;
                    }
                }
            }
        }

        originalList.removeAll(headerSet);
        return originalList;
    }
    
    /**
     * The consensus title here is a th cell inside the ratings table, with no notes link, unlike
     * writeHeader's separate block.
     */
    private void writeEstimateHeaders(HtmlTable table, ConsensusData data, List<String> headers)
    {
        String baseHeaderStyle = table.getStyles().headerSuffix();
        table.appendThCell(table.alignLeftNoWrapAttr() + baseHeaderStyle, Texts.CONSENSUS_TITLE.format(new String[] {consensusName(data)}));
        String rowStyle = table.alignRightNoWrapAttr() + baseHeaderStyle;
     
        for (int i = 0; i < headers.size(); ++i)
        {
            table.appendThCell(rowStyle, periodLabel(headers.get(i)));
        }
    }

    /**
     * Each rating group writes one cell per header, so an entry with two groups writes two sets of
     * header-width cells in the same row. Values are placed by period, and periods not in the
     * headers are dropped.
     */
    private void writeRatingRow(HtmlTable table, RatingEntry entry,
            String rowStyle, ValueFormat fmt, List<String> headers)
    {
        RatingGroupList groups = entry.groups();
        for (int i = 0; i < groups.size(); ++i)
        {
            StatValues values = groups.get(i).values();
            Map<String, String> cellValues = new HashMap<String, String>(); 
            
            for (int j = 0; j < values.size(); ++j)
            {
                StatValue value = values.get(j);
                if (headers.contains(value.period()))
                {
                    cellValues.put(value.period(), fmt.format(value.value()));
                }
            }
            
            for (int k = 0; k < headers.size(); ++k)
            {
                String label = cellValues.get(headers.get(k));
                table.appendTd(rowStyle);
                if (label != null)
                {
                    table.appendCellPair(rowStyle, label);
                }
                else
                {
                    table.appendTd(rowStyle);
                }
            }
        }
    }
    
    /**
     * Returns the value of the first header tag named CONSENSUS, ignoring case, or an empty string
     * when no tag matches.
     */
    private String consensusName(ConsensusData data)
    {
        String name = "";
        
        TagList headers = data.header().info().tags();
        for (int i = 0; i < headers.size(); ++i)
        {
            TagEntry entry = headers.get(i);
            if (CONSENSUS_NAME.equalsIgnoreCase(entry.name()))
            {
                name = entry.value();
                break;
            }
        }
        
        return name;
    }
    
    /**
     * Keeps actual years from the last three years and at most four
     * quarters starting with the current month.
     */
    private ValueList filterRecentQuarters(ValueList values)
    {
        // Each call reads the current time anew in the server time zone.
        ValueList result = new ValueList();        
        ZoneCalendar today = ZoneCalendar.now(ServerInfo.TIME_ZONE);
        int thisYear = today.get(Calendar.YEAR);
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // Year and month are packed as year*100 + month, so one integer comparison orders them;
        // month 5 gives year*100 + 5, which is later than a quarter for month 3 of the same year
        // and earlier than one for month 8.
        int okStart = thisYear*100 + thisMonth; 
        int quarterCount = 0;
        for (int i = 0; i < values.size(); ++i)
        {
            ConsensusValue value = values.get(i);
            try
            {
                // The year is parsed before the type check, so a value of any type with a
                // non-numeric year is logged and dropped.
                int year = Integer.parseInt(value.year());
                boolean isActual = ACTUAL_TYPE.equals(value.periodType());

                if (isActual)
                {
                    // Keeps actual years from three years back onward, so the current and later
                    // years are kept too.
                    if (thisYear - 3 <= year)
                    {
                        result.add(value);
                    }
                }
                else if (QUARTER_TYPE.equals(value.periodType()))
                {
                    int month = Integer.parseInt(value.month());
                    int monthYear = year*100 + month;
                    // The counter increments only after the date test passes, so just qualifying
                    // quarters count; the first four in list order are kept, not the four earliest
                    // by date. Values of other period types are dropped.
                    if (okStart <= monthYear && ++quarterCount <= 4)
                    {
                        result.add(value);
                    }
                }
            }
            catch (Exception ignore)
            {
                Util.logError(ignore);
            }
        }
        
        return result;
    }
    
    /**
     * True for a quarter of the current year before the current month
     * or an actual year before the current one.
     */
    private boolean isRecentQuarter(ConsensusValue value)
    {
        // Both year and month are parsed whatever the period type, so an actual value without a
        // numeric month is logged and treated as not recent. A quarter of any year other than the
        // current one returns false; in month 4, a current-year quarter for month 3 is true and
        // one for month 4 is false.
        try
        {
           int year = Integer.parseInt(value.year());
           int month = Integer.parseInt(value.month());
           ZoneCalendar today = ZoneCalendar.now(ServerInfo.TIME_ZONE);
           int thisYear = today.get(Calendar.YEAR);
           int thisMonth = today.get(Calendar.MONTH) + 1;
           
           boolean isQuarter = QUARTER_TYPE.equals(value.periodType());
       
           if (isQuarter)
           {
               if ((thisYear) == year)
               {
                   return  thisMonth > month;
               }
           }
           else
           {
               boolean isActual = ACTUAL_TYPE.equals(value.periodType());
               if (isActual)
               {
                   return  thisYear > year;
               }
           }
               
       }
       catch (Exception ignore)
       {
           Util.logError(ignore);
       }
       
       return false;
    }
    
    /**
     * The localized text for ESTIMATE_PREFIX plus the period is used when getText finds one,
     * otherwise the raw period. A currency suffix is added for the mean type and " (%)" for the
     * percentage type; other types get no suffix.
     */
    private String periodLabel(String period, String mt)
    {
        String result = Language.getText(ESTIMATE_PREFIX + period);
        if (result == null)
        {
            result = period;
        }

        if (MEAN_TYPE.equals(mt))
        {
            result += " (" + Texts.CURRENCY_LABEL.text() + ")";
        }

        if (PERIOD_TYPE.equals(mt))
        {
            result += " (%)";
        }
        
        return result;
    }
    
    /**
     * A quarter gives the quarter label, the fiscal quarter, a colon and the fiscal year; an
     * actual gives the year label, a colon and the fiscal year; any other type shows its raw
     * period type code.
     */
    private String buildCellLabel(ConsensusValue value)
    {
        String result = "";
        if (QUARTER_TYPE.equals(value.periodType()))
        {
            result = Texts.QUARTER_LABEL.text() + value.fiscalQuarter() + ":" + value.fiscalYear();
        }
        else if (ACTUAL_TYPE.equals(value.periodType()))
        {
            result = Texts.YEAR_LABEL.text() + ":" + value.fiscalYear();
        }
        else
        {
            result = value.periodType();
        }
        return result;
    }
    
    /**
     * Maps a period code to a column label: CURR to the current label, 1WA to the one-week label,
     * nWA to the weeks text with n, 1MA and 12MA to their own labels, and other nMA to the months
     * text with n. A code that matches none of these, or whose count does not parse, is shown as
     * given. fpt must not be null, since endsWith is called on it.
     */
    private String periodLabel(String fpt)
    {
        String result = fpt;
        if (CURRENT_PERIOD.equals(fpt))
        {
            result = Texts.CURRENT_LABEL.text();
        }
        else if (fpt.endsWith(WEEKS_AHEAD_SUFFIX))
        {
            try
            {
                // The count is the text before the suffix; "12MA" gives 12, and a code such as
                // "xWA" fails to parse and keeps its raw text.
                int prefix = Integer.parseInt(fpt.substring(0, fpt.indexOf(WEEKS_AHEAD_SUFFIX)));
                result = prefix == 1 ? Texts.ONE_WEEK_LABEL.text() : Texts.WEEKS_LABEL.format(new String[] { "" + prefix });
            }
            catch (Exception ignore)
            {
                Util.logError(ignore);
            }
        }
        else if (fpt.endsWith(MONTHS_AHEAD_SUFFIX))
        {
            try
            {
                int prefix = Integer.parseInt(fpt.substring(0, fpt.indexOf(MONTHS_AHEAD_SUFFIX)));
                result = prefix == 1 ? Texts.ONE_MONTH_LABEL.text() : (prefix == 12 ? Texts.TWELVE_MONTHS_LABEL.text() : Texts.MONTHS_LABEL.format(new String[] { "" + prefix }));
            }
            catch (Exception ignore)
            {
                Util.logError(ignore);
            }
        }
        return result;
    }
    
    /**
     * Uses the entry's own label, or the first group's name when the label is empty, then the
     * localized text for OTHER_PREFIX plus that label when one exists. Returns an empty string
     * when both are empty.
     */
    private String analystLabel(RatingEntry entry)
    {
        String result = "";
        String label = "";
        if (Util.isNotEmpty(entry.label()))
        {
            label = entry.label();
        }
        else 
        {
            RatingGroupList groups = entry.groups();
            if (groups.size() > 0)
            {
                label = groups.get(0).name();
            }
        }
        
        if (Util.isNotEmpty(label))
        {
            result = Language.getText(OTHER_PREFIX + label);
            if (result == null)
            {
                result = label;
            }
        }
        
        return result;
    }
    
    /**
     * The mean measure type uses the currency format; every other type, null included, uses
     * decimal.
     */
    private ValueFormat valueStyle(String mt)
    {
        ValueFormat result = ValueFormat.DECIMAL;
        if (MEAN_TYPE.equals(mt))
        {
            result = ValueFormat.CURRENCY;
        }
        return result;
    }
    
    /**
     * Appends each general note in bold, in list order, each followed by a line break.
     */
    private void writeGeneralNotes(HtmlTable table, ConsensusData data)
    {
                
        NoteList notes = data.header().info().notes();
        for (int i = 0; i < notes.size(); ++i)
        {
            Note note = notes.get(i);
            if (GENERAL_NOTE.equals(note.type()))
            {
                table.appendRaw("<b>");
                String noteText = note.text();
                // replaceAll takes a regular expression, so the pipe is escaped; each pipe in the
                // note text becomes a line break.
                noteText = noteText.replaceAll("\\|", table.lineBreakTag());
                table.appendRaw(noteText);
                table.appendRaw("</b>");
                table.appendRaw(table.lineBreakTag());
            }
        }
    }
    
    /**
     * Decides whether writeHeader adds the notes link; uses the same type test as
     * writeGeneralNotes, so the link appears only when there is something to write.
     */
    private boolean hasGeneralNote(ConsensusData data)
    {
        NoteList notes = data.header().info().notes();
        for (int i = 0; i < notes.size(); ++i)
        {
            Note note = notes.get(i);
            if (GENERAL_NOTE.equals(note.type()))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Writes the consensus title in its own div and one-row table ahead of the main table's
     * headers; the info link carries ESTIMATE_NOTE, the setting onSettingChanged answers by
     * writing the notes.
     */
    private void writeHeader(HtmlTable table, String headerStyle, ConsensusData data)
    {
        table.openDiv(headerStyle);
        table.openTable();
        table.openRow();
     
        String rowStyle = table.alignLeftNoWrapAttr() + headerStyle;
        table.appendCellPair(rowStyle, "<b>" + Texts.CONSENSUS_TITLE.format(new String[] {consensusName(data)}) + "</b>");
        
        if(hasGeneralNote(data))
        {
            table.addLink(headerStyle, "info", ESTIMATE_NOTE);
        }
        table.closeRow();
        table.closeTable(); 
        table.closeDiv();
    }
}
