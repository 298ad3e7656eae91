/*
 * Renders the Company Data table of the financial summary section in transposed form: each column
 * definition of the section layout becomes a table line, and each period row becomes a spacer
 * column plus a value column. render reads the frequency and scope options. renderSection writes
 * only when there is a layout and a non-empty row list, renderHeader writes the period headings
 * with info links, and renderRows writes the field lines styled through the code-to-FieldType
 * registry. renderInfo parses an info link tag back to a period row and writes that row's note
 * popup.
 */
package feature.company.fundamentals.ui;

import java.util.List;

import feature.company.fundamentals.data.AnalysisScope;
import feature.company.fundamentals.data.CellValue;
import feature.company.fundamentals.data.ColumnDef;
import feature.company.fundamentals.data.DataRow;
import feature.company.fundamentals.data.FinancialSummarySection;
import feature.company.fundamentals.data.IPeriodRowList;
import feature.company.fundamentals.data.Period;
import feature.company.fundamentals.data.RowLabel;
import feature.company.fundamentals.data.RowNote;
import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.types.Frequency;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.Scope;
import jclient.TopView;
import jutils.Log;
import trader.common.tag.TagType;

/**
 * HTML builder for the Company Data section: a table with one column per period
 * row and one line per field, plus the info popup of a single period row.
 */
public class CompanyDataHtmlBuilder implements ReportSection {

    private static final String UPDATE_TYPE = "UPD";
    /**
     * Row type codes that renderInfo maps to the CLASS_NOTE, CSP_NOTE and RES_NOTE texts.
     */
    private static final String CLASS_TYPE  = "CLA";
    private static final String CSP_TYPE    = "CSP";
    private static final String RES_TYPE    = "RES";
    /**
     * Formatted text that counts as no value when deciding whether a field line is shown. Only the
     * exact string "0" matches, so "0.00" still counts as a value.
     */
    private static final String ZERO_VALUE = "0";

    /**
     * Maps field codes to the FieldType that renderRows uses for bold, striping and separator
     * rows. renderRows calls isBold, hasSpaceBefore and hasSpaceAfter on the result of every
     * lookup.
     */
    private final TypeRegistry categories = new TypeRegistry();

    public CompanyDataHtmlBuilder() {
		populateCategories();
	}

	/**
	 * Registers the field codes that get their own styling; each code is bound to a single
	 * FieldType.
	 */
	private void populateCategories() {
		categories.register("RTLR", FieldType.SUMMARY);
		categories.register("SGRP", FieldType.SUMMARY);
		categories.register("ETOE", FieldType.SUMMARY);
		categories.register("SOPI", FieldType.SUMMARY);
		categories.register("EIBT", FieldType.SUMMARY);
		categories.register("TIAT", FieldType.SUMMARY);
		categories.register("NIBX", FieldType.SUMMARY);
		categories.register("NINC", FieldType.SUMMARY);
		categories.register("CIAC", FieldType.SPACED);
		categories.register("XNIC", FieldType.SUMMARY);
		categories.register("SDWS", FieldType.SPACED);
		categories.register("SDBF", FieldType.SUMMARY);
		categories.register("ATOT", FieldType.SUMMARY);
		categories.register("LTCL", FieldType.HEADING);
		categories.register("LTDD", FieldType.HEADING);
		categories.register("STLD", FieldType.HEADING);
		categories.register("LTLL", FieldType.SUMMARY);
		categories.register("QTLE", FieldType.HEADING);
		categories.register("QTEL", FieldType.SUMMARY);
		categories.register("QTCO", FieldType.HEADING);
		categories.register("OTLO", FieldType.SUMMARY);
		categories.register("ITLI", FieldType.SUMMARY);
		categories.register("FTLF", FieldType.SUMMARY);
		categories.register("SNCC", FieldType.SUMMARY);
	}

	@Override
	public void render(HtmlTable t, CompanyData data,
                               CompanyDisplayOptions options,
                               TopView jview) {
        // Registers the same pairs again before each render.
        populateCategories();

        // The section is cast without a check, so the data set is expected to hold a
        // FinancialSummarySection under FINANCIAL_SUMMARY.
        final FinancialSummarySection summary = (FinancialSummarySection) data.getDataSet().getSection(FundamentalsType.FINANCIAL_SUMMARY);
        final Frequency frequency = (Frequency) options.getOption(Frequency.KEY);
        final Scope analysisScope = (Scope) options.getOption(Scope.KEY);
        // If either the frequency or the scope option is missing, nothing is written.
        if ((frequency != null) && (analysisScope != null)) {
            renderSection(t, summary, frequency.getPeriod(), analysisScope.getAnalysisScope());
        }
    }

    /**
     * Writes the popup for a row; the tag is the row type and the row index joined by "_".
     */
    @Override
	public void renderInfo(HtmlTable t,
                                           CompanyData data,
                                           CompanyDisplayOptions options,
                                           String tag) {
    	boolean compat = HtmlTable.isCompatMode();
    	int result = Log.notEmpty(tag) ? 1 : 0;
    	Object found;
    	// Returns early for an empty tag. When isCompatMode() is true it also returns unless the
    	// tag has a "_" after its first character. Every path that gets past this block leaves the
    	// summary section in found.
    	lookup: {
    		if(compat) {
    			if(result == 0) {
    				return;
    			}
    			found = tag;
    			if(!compat) {
    				break lookup;
    			}
    			result = ((String) found).indexOf("_");
    		}
    		if(result <= 0) {
    			return;
    		}
    		found = data.getDataSet().getSection(FundamentalsType.FINANCIAL_SUMMARY);
    	}
    	FinancialSummarySection finSection = (FinancialSummarySection) found;
    	Frequency freq = (Frequency) options.getOption(Frequency.KEY);
    	Scope scope = (Scope) options.getOption(Scope.KEY);
    	// Uses the same period and scope as renderSection, so the index in the tag points into the
    	// same list that renderHeader numbered.
    	IPeriodRowList rows = finSection.getRows(freq.getPeriod(), scope.getAnalysisScope());
    	// Parses the text after the first "_" as the row index: tag "RES_2" gives row 2.
    	int rowId = Integer.parseInt(tag.substring(tag.indexOf("_") + 1));
    	int index = rowId;
    	if(compat) {
    		if(index < 0) {
    			return;
    		}
    		index = rowId;
    	}
    	// An index at or past the list size writes nothing.
    	if(index < rows.size()) {
    		DataRow row = rows.get(rowId);
    		DataRow checked = row;
    		if(compat) {
    			if(checked == null) {
    				return;
    			}
    			checked = row;
    		}
    		String rowType = checked.getRowType().getCode();
    		String innerTxt = null;
    		boolean matches = CLASS_TYPE.equals(rowType);
    		// Chooses the popup text from the row type code. With isCompatMode() true, CLA, CSP
    		// and RES rows each get their own note text with a space and the row description
    		// appended, and other codes leave innerTxt null. Otherwise only the CLA test decides,
    		// and a match uses the RES note text.
    		text: {
    			if(compat) {
    				if(matches) {
    					innerTxt = TagType.CLASS_NOTE.textWith(" " + row.getDescription());
    					break text;
    				}
    				matches = CSP_TYPE.equals(rowType);
    			}
    			String value;
    			if(compat) {
    				if(matches) {
    					innerTxt = TagType.CSP_NOTE.textWith(" " + row.getDescription());
    					break text;
    				}
    				value = RES_TYPE;
    				if(!compat) {
    					innerTxt = value;
    					break text;
    				}
    				matches = value.equals(rowType);
    			}
    			if(matches) {
    				value = TagType.RES_NOTE.textWith(" " + row.getDescription());
    				innerTxt = value;
    			}
    		}
    		// The popup is a table with one single-cell row per entry; the table is opened even
    		// when no entry follows.
    		t.appendRaw("<table cellpadding=0>");
    		boolean hasText = Log.notEmpty(innerTxt);
    		// With isCompatMode() true the type text row is written first, and the note row then
    		// depends on the row having a non-empty note label. Otherwise innerTxt is never
    		// written and only decides whether the note row is attempted.
    		noteBlock: {
    			DataRow noteRow;
    			noteCheck: {
    				if(compat) {
    					if(hasText) {
    						t.appendRaw("<tr><td>");
    						t.appendRaw(innerTxt);
    						t.appendRaw("</td></tr>");
    					}
    					noteRow = row;
    					if(!compat) {
    						break noteCheck;
    					}
    					hasText = Log.notEmpty(noteRow.getNoteLabel());
    				}
    				if(!hasText) {
    					break noteBlock;
    				}
    				noteRow = row;
    			}
    			RowNote note = noteRow.getNote();
    			// With isCompatMode() true a missing note ends the popup. The note row is written
    			// only when the note has a non-empty reference; its label and text come from the
    			// row's note label and note text.
    			if(compat) {
    				if(note == null) {
    					break noteBlock;
    				}
    				note = row.getNote();
    			}
    			if(Log.notEmpty(note.getReference())) {
    				t.appendRaw("<tr><td>");
    				t.appendRaw(TagType.NOTE_LABEL.text());
    				t.appendRaw(": ");
    				t.appendRaw("<span style=\"font-weight:normal;color:red\">");
    				t.appendRaw(row.getNoteLabel());
    				t.appendRaw(" ");
    				t.appendRaw(row.getNote().getText());
    				t.appendRaw("</span>");
    				t.appendRaw("</td></tr>");
    			}
    		}
    		t.appendRaw("</table>");
    	}
    }

    /**
     * Writes the table only when the section has a column layout and the row list for this period
     * and scope is non-empty. Otherwise nothing is written, not even an empty table.
     */
    private void renderSection(HtmlTable t,
                               FinancialSummarySection summary,
                               Period period,
                               AnalysisScope analysisScope) {
        boolean compat = HtmlTable.isCompatMode();
        IPeriodRowList section = summary.getRows(period, analysisScope);
        if(summary.getColumnLayout() != null) {
            IPeriodRowList checked = section;
            if(compat) {
                if(checked == null) {
                    return;
                }
                checked = section;
            }
            if(checked.size() > 0) {
                t.openTable();
                renderHeader(t, section, summary.getTitle());
                renderRows(t, summary, period, analysisScope, section);
                t.closeTable();
            }
        }
    }

    /**
     * Writes the heading row: the formatted title cell, then, for each non-null period row, an
     * empty spacer cell and a cell with the optional escaped prefix, the heading text and a nested
     * subheading table. Period cells are added only when isCompatMode() is true.
     */
    private void renderHeader(HtmlTable t, IPeriodRowList section, String title) {
    	boolean hasMore = HtmlTable.isCompatMode();
		t.openRow();
        String szRightBorder = t.getStyles().getColorAttr() + t.getStyles().getBorderAttr();
        t.appendThCell(t.alignLeftNoWrapAttr() + szRightBorder, TagType.COMPANY_DATA_HEADER.format(new String[]{title}));
        String szUnderlineAttrib = t.underlineAttr() + szRightBorder;
        int i = 0;
        while(i < section.size()) {
            DataRow row = section.get(i);
            if(!hasMore) {
                return;
            }
            if(hasMore) {
                if(row != null) {
                    t.appendTd(szUnderlineAttrib);
                    t.openTdWith(szUnderlineAttrib);
                    RowLabel labelObj = row.getLabel();
                    boolean flag = Log.notEmpty(labelObj.getPrefix());
                    cell: {
                        if(hasMore) {
                            if(flag) {
                                t.appendRaw(t.escape(labelObj.getPrefix()));
                                t.appendRaw(" ");
                            }
                            t.appendRaw(row.getLabel().getHeading().getText());
                            t.appendRaw(t.lineBreakTag());
                            t.openTable();
                            t.openRow();
                            t.appendCellPair(szUnderlineAttrib, labelObj.getSubheading());
                            if(!hasMore) {
                                break cell;
                            }
                            flag = Log.notEmpty(row.getNoteLabel());
                        }
                        note: {
                            if(flag) {
                                RowNote note = row.getNote();
                                if(hasMore) {
                                    if(note == null) {
                                        break note;
                                    }
                                    note = row.getNote();
                                }
                                if(Log.notEmpty(note.getReference())) {
                                    // The link tag is the row type code, "_" and the loop index,
                                    // which renderInfo parses back. Index i also counts null rows,
                                    // so it stays the row's position in the section list.
                                    t.addLink(t.getStyles().getColorAttr(), "info", row.getRowType().getCode() + "_" + i);
                                }
                            }
                        }
                        t.closeRow();
                        t.closeTable();
                    }
                    t.closeTd();
                }
                i++;
            }
            if(!hasMore) {
                break;
            }
        }

        t.closeRow();
    }

    /**
     * Writes one line per column definition that has a value in at least one period, styled by its
     * FieldType. Bold types restart the stripe count, odd counts get the alternate background, and
     * separator rows go before or after a line as the type asks, without writing two in a row.
     */
    private void renderRows(HtmlTable t,
                            FinancialSummarySection section, Period period,
                            AnalysisScope analysisScope, IPeriodRowList rows) {
        List columns = section.getColumnLayout().getColumns(analysisScope);
        boolean hasMore = HtmlTable.isCompatMode();
        int numColumns = columns.size();
        int numRows = rows.size();
        // Full table width used for separator rows: the label column plus a spacer and a value
        // column per period, so 3 periods give 7 columns.
        int numAccountingColumns = rows.size() * 2 + 1;
        int stripeIndex = 0;
        // Set to 1 just after a space-after separator, so a following space-before type does not
        // add a second separator.
        int spaceAdded = 0;
        int col = 0;
        nextColumn: while(col < numColumns) {
            Object item = columns.get(col);
            retry: while(true) {
                ColumnDef cDef = (ColumnDef) item;
                boolean hasValue = false;
                int nPos = 0;
                while(true) {
                    // A field is shown only if at least one period has a non-empty, non-zero value.
                    scan: {
                        if(nPos < numRows) {
                            DataRow row = rows.get(nPos);
                            skip: {
                                if(hasMore) {
                                    item = row;
                                    if(!hasMore) {
                                        break;
                                    }
                                    if(item != null) {
                                        CellValue cell = section.getCell(cDef, period, nPos);
                                        if(hasMore) {
                                            if(cell != null) {
                                                // Formatting and trimming happen before the checks,
                                                // so a value that formats to blank or to exactly "0"
                                                // is skipped like a missing cell. For formatted
                                                // values "", "0" and "12.5", the scan stops at the
                                                // third period and the line is shown.
                                                String cellVal = cDef.getFormatter().format(cell.getValue()).trim();
                                                if(hasMore) {
                                                    if(Log.notEmpty(cellVal)) {
                                                        boolean flag = ZERO_VALUE.equals(cellVal);
                                                        if(hasMore) {
                                                            if(flag) {
                                                                nPos++;
                                                                break skip;
                                                            }
                                                            flag = true;
                                                        }
                                                        hasValue = flag;
                                                        if(hasMore) {
                                                            break scan;
                                                        }
                                                        nPos++;
                                                    } else {
                                                        nPos++;
                                                    }
                                                }
                                            } else {
                                                nPos++;
                                            }
                                        }
                                    } else {
                                        nPos++;
                                    }
                                }
                            }
                            if(hasMore) {
                                continue;
                            }
                        }
                    }
                    // With isCompatMode() false the scan is bypassed, the line is written at once,
                    // and the method returns after the first column definition.
                    if(hasValue || !hasMore) {
                        String szRowAttrib = t.valignTopAttr() + t.getStyles().getBorderAttr();
                        FieldType type = categories.lookup(cDef.getCode());
                        int flag = type.isBold() ? 1 : 0;
                        if(hasMore) {
                            if(flag != 0) {
                                szRowAttrib = szRowAttrib.concat(" style=\"font-weight:bold\"");
                                // Bold lines reset the stripe count, so the plain lines after them
                                // start unshaded.
                                stripeIndex = 0;
                            }
                            // stripeIndex counts plain lines since the last non-plain one: 0 is
                            // unshaded, 1 is shaded, 2 is unshaded again.
                            flag = stripeIndex % 2;
                        }
                        if(hasMore) {
                            if(flag == 1) {
                                szRowAttrib = szRowAttrib + t.getStyles().getBgColorAlt();
                            }
                            flag = type.hasSpaceBefore() ? 1 : 0;
                        }
                        spaceBefore: {
                            if(hasMore) {
                                if(flag == 0) {
                                    break spaceBefore;
                                }
                                flag = spaceAdded;
                            }
                            // The separator is skipped when the previous line already wrote one
                            // after itself.
                            if(flag == 0) {
                                t.appendSeparatorRow(numAccountingColumns);
                            }
                        }
                        t.openRow();
                        t.appendCellPair(t.alignLeftNoWrapAttr() + szRowAttrib, cDef.getLabel());
                        String szCell = t.alignRightNoWrapAttr() + szRowAttrib;
                        int x = 0;
                        while(x < numRows) {
                            DataRow row = rows.get(x);
                            if(hasMore) {
                                item = row;
                                if(!hasMore) {
                                    continue retry;
                                }
                                emit: {
                                    if(item != null) {
                                        // A spacer cell before each value keeps the columns
                                        // aligned with the header's spacer cells.
                                        t.appendNbspRun(szRowAttrib, 1);
                                        CellValue cell = section.getCell(cDef, period, x);
                                        if(hasMore) {
                                            // A missing cell still gets an empty value cell, so
                                            // later periods stay in their own columns.
                                            if(cell == null) {
                                                t.appendTd(szCell);
                                                break emit;
                                            }
                                            t.appendCellPair(szCell, cDef.getFormatter().format(cell.getValue()).trim());
                                        }
                                        if(!hasMore) {
                                            t.appendTd(szCell);
                                        }
                                    }
                                }
                                x++;
                            }
                            if(!hasMore) {
                                break;
                            }
                        }
                        t.closeRow();
                        int spaceAfter = type.hasSpaceAfter() ? 1 : 0;
                        if(hasMore) {
                            if(spaceAfter != 0) {
                                t.appendSeparatorRow(numAccountingColumns);
                                spaceAdded = 1;
                                if(!hasMore) {
                                    spaceAfter = 0;
                                    spaceAdded = spaceAfter;
                                }
                            } else {
                                spaceAfter = 0;
                                spaceAdded = spaceAfter;
                            }
                        } else {
                            spaceAdded = spaceAfter;
                        }
                        // Only PLAIN lines advance the stripe count; any other type resets it.
                        if(type == FieldType.PLAIN) {
                            stripeIndex++;
                            if(!hasMore) {
                                stripeIndex = 0;
                            }
                        } else {
                            stripeIndex = 0;
                        }
                    }
                    col++;
                    if(!hasMore) {
                        return;
                    }
                    continue nextColumn;
                }
            }
        }
    }
    
}
