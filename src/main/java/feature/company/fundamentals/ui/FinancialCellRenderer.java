/*
 * Base for table cell renderers that draw one financial period row as a panel of labels. For each
 * cell, getTableCellRendererComponent clears the reused panel and its cached fonts, then passes
 * the panel to the table's RenderingTableModel through prepareRenderer. setFinancials stores the
 * company data and row and has the subclass build content through createContent. The shared
 * helpers here pick fonts from a per-cell cache that is filled on first use, and color values
 * white or light gray according to isUsableValue. findComponentUnderMouse maps a table mouse event
 * to the label under it, so a caller can read the tooltip type stored on that label.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancialsReportType;

import jtable.basic.RenderingTableModel;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public abstract class FinancialCellRenderer extends JPanel implements TableCellRenderer {
	/**
	 * Single shared instances; each call to getTableCellRendererComponent reuses the same panel,
	 * which is why reset empties it first.
	 */
	public static final FinancialSummaryRowsPanel textRenderer = new FinancialSummaryRowsPanel();
	public static final FinancialStackCellRenderer stackRenderer = new FinancialStackCellRenderer();
	public static final Color darkTextColor = new Color(38, 38, 38);
	public static final NumberFormat priceFormat;
	public static final NumberFormat integerFormat;
	public static final NumberFormat decimalFormat;
	public static final SimpleDateFormat dateFormat;
	public static final Color grayColor;
	public static final Color lightGrayColor;
	/**
	 * Client property key under which value labels and tooltip wrappers store their
	 * FinancialSummaryTooltipType; the call sites write the same text literally.
	 */
	public static final String tooltipPropertyKey = "tooltip_property_name";
	/**
	 * Both are assigned by setFinancials just before createContent runs, and subclasses read them
	 * while building content.
	 */
	protected cybezo.financials.CompanyFinancials financials;
	protected cybezo.financials.FinancialRow row;
	/**
	 * When true, values are formatted with base conversion and may have their display unit
	 * appended; see createValueLabel.
	 */
	protected boolean convertToBase = true;
	/**
	 * Derived fonts cached per cell; reset nulls them so they are rebuilt from the font set for
	 * the next cell.
	 */
	private Font baseFont;
	private Font underlineFont;
	private Font italicFont;
	private Font boldHeaderFont;
	private Font boldFont;
	private Font smallFont;

	protected abstract Component createContent(boolean inline, boolean title);

	protected abstract Color getRowBackground();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// removeAll and add also take the AWT tree lock, so clearing and refilling the panel runs
		// as one unit against other component-tree changes.
		synchronized (table.getTreeLock()) {
			reset(table, isSelected);
			RenderingTableModel model = (RenderingTableModel) table.getModel();
			// The model is indexed by model column, so a column dragged to another view position
			// still receives its own data.
			int modelColumn = table.convertColumnIndexToModel(column);
			model.prepareRenderer(table, this, row, modelColumn, isSelected, hasFocus);
		}
		return this;
	}

	protected void reset(JTable table, boolean isSelected) {
		// Drops the previous cell's labels; without this, each cell would add its content on top
		// of the last one.
		removeAll();
		setBackground(getRowBackground());
		// The cached fonts below are derived from this font the next time they are requested.
		setFont(FinancialSummaryPanel2.getFundamentalsFont());
		setBorder(null);
		baseFont = null;
		underlineFont = null;
		italicFont = null;
		boldHeaderFont = null;
		boldFont = null;
		smallFont = null;
	}

	public void setFinancials(cybezo.financials.CompanyFinancials source, cybezo.financials.FinancialRow logic, boolean inline, boolean title) {
		financials = source;
		row = logic;
		// The fields are assigned before createContent because subclasses read financials and row
		// inside it; NORTH keeps the content at its preferred height at the top of a taller cell.
		setLayout(new BorderLayout());
		Component content = createContent(inline, title);
		add(content, BorderLayout.NORTH);
	}

	/**
	 * Returns null when getCellPoint gives no point or nothing is found there; in compat mode a
	 * hit that is not a JComponent also gives null.
	 */
	public JComponent findComponentUnderMouse(MouseEvent event) {
		JComponent component = null;
		boolean z = HtmlTable.isCompatMode();
		Point cellPoint = getCellPoint(event);
		if (cellPoint != null) {
			// findComponentAt searches this panel's children at the cell-relative point, so the
			// panel must currently hold the content of the cell under the mouse.
			Component found = findComponentAt(cellPoint);
			if (!z) {
				component = (JComponent) found;
			} else if (found instanceof JComponent) {
				component = (JComponent) found;
			}
		}
		return component;
	}

	// Position of the mouse relative to the top-left corner of the cell under it
	private static Point getCellPoint(MouseEvent event) {
		boolean z = HtmlTable.isCompatMode();
		Point point = null;
		Object source = event.getSource();
		// Returns null when the event did not come from a table.
		if (z) {
			if (!(source instanceof JTable)) {
				return point;
			}
			source = event.getSource();
		}
		JTable table = (JTable) source;
		TableColumnModel columnModel = table.getColumnModel();
		int col = columnModel.getColumnIndexAtX(event.getX());
		int x = 0;
		int y = 0;
		int row = col;
		if (z) {
			// Sums the widths of the columns left of the hit column to find its left edge; widths
			// 100 and 80 with a click at x=130 give column 1, left 100 and x 30.
			if (col != -1) {
				int left = 0;
				int i = 0;
				while (i < col) {
					TableColumn column = columnModel.getColumn(i);
					int width = column.getWidth();
					left += width;
					i++;
				}
				x = event.getX() - left;
			}
			// A click below the last row gives -1 here, and y then stays 0.
			row = table.rowAtPoint(event.getPoint());
		}
		int top = row;
		if (!z || row != -1) {
			if (z) {
				// Rows are stacked from 0 using the table's single row height, so rows given their
				// own height are not measured; with height 20 and y=45, row 2 gives top 40 and y
				// 5.
				top = 0;
			}
			int i = 0;
			while (true) {
				if (i < row) {
					int rowHeight = table.getRowHeight();
					top += rowHeight;
					i++;
					if (!z) {
						break;
					}
					continue;
				}
				y = event.getY() - top;
				break;
			}
		}
		point = new Point(x, y);
		return point;
	}

	/**
	 * Caches the panel font on first use after a reset; when isNotCompatMode is true, the cached
	 * field is returned as it stands.
	 */
	protected Font getBaseFont() {
		boolean z = HtmlTable.isNotCompatMode();
		Font font = baseFont;
		if (!z) {
			if (font == null) {
				baseFont = getFont();
			}
			font = baseFont;
		}
		return font;
	}

	protected Font getSmallFont() {
		boolean z = HtmlTable.isNotCompatMode();
		Font font = smallFont;
		if (!z) {
			if (font == null) {
				smallFont = ComponentFactory.deriveFont(getBaseFont(), 2);
			}
			font = smallFont;
		}
		return font;
	}

	/**
	 * Bold and underlined base font, built through a TextAttribute map because Font has no
	 * underline style constant.
	 */
	protected Font getUnderlineFont() {
		boolean z = HtmlTable.isCompatMode();
		Font font = underlineFont;
		if (z) {
			if (font == null) {
				Hashtable<TextAttribute, Object> attributes = new Hashtable<TextAttribute, Object>();
				attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
				Font base = getBaseFont();
				Font derived = base.deriveFont(attributes);
				underlineFont = derived.deriveFont(Font.BOLD);
			}
			font = underlineFont;
		}
		return font;
	}

	/**
	 * Bold italic base font, used for dividend values marked as estimates.
	 */
	protected Font getItalicFont() {
		boolean z = HtmlTable.isCompatMode();
		Font font = italicFont;
		if (z) {
			if (font == null) {
				italicFont = getBaseFont().deriveFont(Font.BOLD | Font.ITALIC);
			}
			font = italicFont;
		}
		return font;
	}

	/**
	 * Like getBoldFont, this starts from getFont() rather than the cached base font.
	 */
	protected Font getBoldHeaderFont() {
		boolean z = HtmlTable.isCompatMode();
		Font font = boldHeaderFont;
		if (z) {
			if (font == null) {
				boldHeaderFont = ComponentFactory.deriveFont(getFont(), 5).deriveFont(Font.BOLD);
			}
			font = boldHeaderFont;
		}
		return font;
	}

	protected Font getBoldFont() {
		boolean z = HtmlTable.isNotCompatMode();
		Font font = boldFont;
		if (!z) {
			if (font == null) {
				boldFont = getFont().deriveFont(Font.BOLD);
			}
			font = boldFont;
		}
		return font;
	}

	protected Component createEmptyLabel() {
		return createTextLabel(" ");
	}

	/**
	 * Placeholder for a value that cannot be shown: the lowercased not-available tag text, colored
	 * by usability.
	 */
	protected Component createLabel(int align, boolean usable) {
		return createLabelWithFont(align, getFont(), usable);
	}

	protected Component createLabelWithFont(int align, Font font, boolean usable) {
		String text = TagType.NOT_AVAILABLE.getText();
		JLabel label = (JLabel) createStyledLabel(text.toLowerCase(), align);
		Color valueColor = getValueColor(usable);
		label.setFont(font);
		label.setForeground(valueColor);
		return label;
	}

	protected Component createEmptyLabelWithFont(Font font) {
		Component component = createTextLabel(" ");
		JLabel label = (JLabel) component;
		label.setFont(font);
		return component;
	}

	protected String formatValue(cybezo.financials.FinancialValue value) {
		return FinancialValueFormatter.formatValue(financials, value, convertToBase);
	}

	/**
	 * The one-pixel empty bottom border leaves a gap under the header text.
	 */
	protected Component createHeaderLabel(String text, int align) {
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(align);
		label.setForeground(grayColor);
		label.setFont(getBoldHeaderFont());
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
		return label;
	}

	protected Component createTextLabel(String content) {
		// Alignment 2 is SwingConstants.LEFT; callers pass 4, SwingConstants.RIGHT, for values.
		return createStyledLabel(content, 2);
	}

	protected Component createStyledLabel(String text, int align) {
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(align);
		label.setFont(getBaseFont());
		label.setForeground(darkTextColor);
		return label;
	}

	protected Component createValueCell(cybezo.financials.FinancialRow row, cybezo.financials.FinancialValue value, int align) {
		return createTooltipValueCell(row, value, align, FinancialSummaryTooltipType.NULL);
	}

	protected Component createTooltipValueCell(cybezo.financials.FinancialRow row, cybezo.financials.FinancialValue value, int align,
			FinancialSummaryTooltipType tooltipType) {
		Font font = getFont();
		return createValueLabel(row, value, align, tooltipType, font);
	}

	// Missing values count as usable when the row has data; preliminary and Reuters values do not
	protected boolean isUsableValue(cybezo.financials.FinancialRow logic, cybezo.financials.FinancialValue value) {
		// The first two checks apply only when isNotCompatMode is false; otherwise a present value
		// is usable unless its source is CompanyFinancialSource.REUTERS, and a missing one never
		// is.
		boolean z = HtmlTable.isNotCompatMode();
		boolean usable = false;
		if (!z && value == cybezo.financials.FinancialValue.MISSING) {
			usable = logic.hasData();
		} else if (!z && value.getReportType() == CompanyFinancialsReportType.PRELIMINARY) {
			usable = false;
		} else if (value != cybezo.financials.FinancialValue.MISSING) {
			CompanyFinancialSource source = value.getSource();
			usable = source != CompanyFinancialSource.REUTERS;
		}
		return usable;
	}

	protected Component createValueLabel(cybezo.financials.FinancialRow row, cybezo.financials.FinancialValue value, int align, FinancialSummaryTooltipType tooltipType, Font font) {
		boolean usable = isUsableValue(row, value);
		boolean z = HtmlTable.isNotCompatMode();
		// A MISSING row produces a blank label in place of a value.
		if (row == cybezo.financials.FinancialRow.MISSING) {
			return createEmptyLabel();
		}
		// A MISSING value, or a number that jutils.Log.isValid rejects, falls through to the
		// not-available label at the end.
		double numeric = FinancialValueFormatter.numericValue(financials, value, usable, convertToBase);
		if (value != cybezo.financials.FinancialValue.MISSING && jutils.Log.isValid(numeric)) {
			String text = formatValue(value);
			String suffix = text;
			// The asterisk is added only when isNotCompatMode is false and the tooltip type marks
			// this value; for example, "12.5" becomes "12.5*", and with a shown unit U it becomes
			// "12.5* U".
			if (tooltipType.showTooltipIndicator(value)) {
				if (!z && text != null) {
					suffix = text + "*";
				}
			}
			String contentText = suffix;
			boolean shouldDisplayUnit = convertToBase;
			// convertToBase decides whether the unit is shown; when isNotCompatMode is false,
			// financials.shouldShow must also agree.
			if (!z && shouldDisplayUnit) {
				shouldDisplayUnit = financials.shouldShow(value);
			}
			if (shouldDisplayUnit) {
				contentText = suffix + " " + value.getDisplayUnit();
			}
			TooltipLabel labelWithTooltip = new TooltipLabel(this, contentText);
			labelWithTooltip.setHorizontalAlignment(align);
			labelWithTooltip.setFont(font);
			labelWithTooltip.setForeground(getValueColor(usable));
			// The tooltip type is stored under the tooltipPropertyKey text so the label found
			// under the mouse can be matched to its tooltip.
			labelWithTooltip.putClientProperty("tooltip_property_name", tooltipType);
			return labelWithTooltip;
		}
		Component fallback = createLabel(align, usable);
		return (JLabel) fallback;
	}

	/**
	 * White for usable values; light gray otherwise, for example for preliminary or
	 * REUTERS-sourced figures.
	 */
	protected Color getValueColor(boolean usable) {
		return usable ? Color.WHITE : lightGrayColor;
	}

	/**
	 * Measures the pixel width of the revenue tag text in the shared textRenderer's label font. It
	 * first prepares that shared renderer for cell 0,0 of the given table, which resets it and
	 * replaces the content it held.
	 */
	public static int measureTextWidth(JTable table) {
		FinancialSummaryRowsPanel panel = textRenderer;
		Component rendererComponent = panel.getTableCellRendererComponent(table, null, false, true, 0, 0);
		FinancialSummaryRowsPanel rendererPanel = (FinancialSummaryRowsPanel) rendererComponent;
		String text = TagType.REVENUE.getText();
		Component component = rendererPanel.createStyledLabel(text, 2);
		JLabel label = (JLabel) component;
		FontMetrics metrics = label.getFontMetrics(label.getFont());
		return metrics.stringWidth(label.getText());
	}

	public void setConvertToBase(boolean convert) {
		convertToBase = convert;
	}

	static {
		// Grouped number patterns for prices, whole numbers and short decimals; dates use a
		// two-digit year.
		NumberFormat numberFormat1 = new jutils.DecimalPattern("###,###,###,##0.00#");
		priceFormat = numberFormat1;
		NumberFormat numberFormat2 = new jutils.DecimalPattern("###,###,###,##0");
		integerFormat = numberFormat2;
		NumberFormat numberFormat3 = new jutils.DecimalPattern("###,##0.0#");
		decimalFormat = numberFormat3;
		dateFormat = new jutils.StrictDateFormat("MM/dd/yy");
		grayColor = Color.GRAY;
		lightGrayColor = new Color(190, 190, 190);
	}
}
