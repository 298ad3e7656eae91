/*
 * Renders one financial period as a cell: a header line stacked over a four-column grid with a
 * revenue row, an EPS row and a dividend row. It extends FinancialCellRenderer and uses the state
 * and helpers it inherits, such as financials, row, convertToBase, dateFormat, darkTextColor and
 * the label factories. createContent adds components strictly in column order, so each grid row
 * reads: row label, value cell, spacer, formatted label. A formatted label becomes an empty label
 * when the period or entry is its EMPTY sentinel or has no computed value, so the grid keeps its
 * shape.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import cybezo.financials.CompanyFinancialsDividend;
import cybezo.financials.CompanyFinancialsEntry;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsPeriod;
import jutils.Log;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * Cell showing revenue, EPS and dividend for a single financial period, below a header line.
 */
public class FinancialSummaryRowsPanel extends FinancialCellRenderer {

    private static final Color ROW_BACKGROUND = Color.BLACK;

    @Override
    protected Color getRowBackground() {
        return ROW_BACKGROUND;
    }

    /**
     * Builds a header above a four column grid with one row each for revenue, EPS and dividends.
     */
    @Override
    protected Component createContent(boolean hasDividends, boolean hasHeader) {
        // The flag is read once, so every branch below sees the same mode while the cell is built.
        final boolean htmlViewCaution = HtmlTable.isCompatMode();
        JPanel bottomPanel = new JPanel();
        bottomPanel.setOpaque(false);

        /* One constraint per grid column */
        veldaren.plaf.ColumnGrid panelLayout = new veldaren.plaf.ColumnGrid(bottomPanel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0),
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Without a header, the label holds a single space rather than empty text, so the header
        // line keeps the height of one line of text.
        Component fiscalYear = hasHeader ? this.createHeaderLabel(TagType.SUMMARY_HEADER.text(), SwingConstants.LEFT)
                : this.createHeaderLabel(" ", SwingConstants.LEFT);
        // Row labels appear only when hasDividends is true. Otherwise an empty label still fills
        // the first column, so the three cells after it land in the right columns.
        if (htmlViewCaution) {
            if (!hasDividends) {
                panelLayout.add(this.createEmptyLabel());
            } else {
                panelLayout.add(this.createStyledLabel(TagType.REVENUE_ROW_LABEL.text(), SwingConstants.LEFT));
            }
        }
        if (!htmlViewCaution) {
            panelLayout.add(this.createEmptyLabel());
        }

        /* Revenue row */
        CompanyFinancialsEntry revenueData = this.financials.getEntry(this.row, CompanyFinancialsEntryType.REVENUE);
        // The revenue value cell gets the revenue tooltip; the EPS value cell below has no
        // tooltip.
        panelLayout.add(this.createTooltipValueCell(this.row, revenueData, SwingConstants.RIGHT,
                FinancialSummaryTooltipType.REVENUE));

        panelLayout.add(this.createEmptyLabel());
        // This label uses the small font. The EPS and dividend labels use the panel's own font
        // through createFinancialLabel.
        Component revenueValue = this.createFinancialLabelWithFont(this.row, revenueData, SwingConstants.LEFT,
                this.row.getTitle(), this.getSmallFont());
        panelLayout.add(revenueValue);
        // The EPS row's first column follows the same rule as the revenue row, but every EPS cell
        // goes through styleComponent, which gives the row a dark background band.
        if (htmlViewCaution) {
            if (hasDividends) {
                panelLayout.add(this.styleComponent(this.createStyledLabel(TagType.EPS_ROW_LABEL.text(),
                        SwingConstants.LEFT)));

                if (!htmlViewCaution) {
                    panelLayout.add(this.styleComponent(this.createEmptyLabel()));
                }
            } else {
                panelLayout.add(this.styleComponent(this.createEmptyLabel()));
            }
        } else {
            panelLayout.add(this.styleComponent(this.createEmptyLabel()));
        }

        /* EPS row */
        CompanyFinancialsEntry epsData = this.financials.getEntry(this.row, CompanyFinancialsEntryType.EPS);
        // The value cell, spacer and formatted label are styled as well, so the band covers all
        // four columns.
        panelLayout.add(this.styleComponent(
                this.createValueCell(this.row, epsData, SwingConstants.RIGHT)));

        panelLayout.add(this.styleComponent(this.createEmptyLabel()));

        Component epsValue = this.styleComponent(this.createFinancialLabel(this.row, epsData, SwingConstants.LEFT));
        panelLayout.add(epsValue);
        // The dividend row's first column follows the same rule again, without the dark styling.
        if (htmlViewCaution) {
            if (hasDividends) {
                panelLayout.add(this.createStyledLabel(TagType.DIVIDEND_ROW_LABEL.text(), SwingConstants.LEFT));
                if (!htmlViewCaution) {
                    panelLayout.add(this.createEmptyLabel());
                }
            } else {
                panelLayout.add(this.createEmptyLabel());
            }
        } else {
            panelLayout.add(this.createEmptyLabel());
        }

        /* Dividend row */
        CompanyFinancialsEntry dividendData = this.financials.getEntry(this.row, CompanyFinancialsEntryType.DIVIDEND);
        // The dividend value cell gets the dividend tooltip, matching the tooltip on the revenue
        // row.
        panelLayout
                .add(this.createTooltipValueCell(this.row, dividendData, SwingConstants.RIGHT, FinancialSummaryTooltipType.DIVIDENDS));

        panelLayout.add(this.createEmptyLabel());
        panelLayout.add(this.createFinancialLabel(this.row, dividendData, SwingConstants.LEFT));

        /* Stack the header above the grid */
        JPanel mainPanel = new JPanel();
        mainPanel.setOpaque(false);
        // Y_AXIS stacks the header panel above the grid in the order they are added.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel headerPanel = ComponentFactory.createPanel(new Component[]{fiscalYear});
        headerPanel.setOpaque(false);
        mainPanel.add(headerPanel);
        mainPanel.add(bottomPanel);

        return mainPanel;
    }

    /**
     * Gives the component an opaque background in the dark text color.
     */
    private Component styleComponent(Component component) {
        // Outside compat mode the component is returned unstyled, so the EPS row looks like the
        // others.
        final boolean notCompat = HtmlTable.isNotCompatMode();
        if (notCompat) {
            return component;
        }
        // JLabels are transparent by default, so without setOpaque(true) the background colour set
        // below would not be painted.
        if (component instanceof JLabel) {
            ((JLabel) component).setOpaque(true);
        }
        component.setBackground(darkTextColor);
        return component;
    }

    /**
     * Creates a label with the formatted value of the entry.
     */
    private Component createFinancialLabel(CompanyFinancialsPeriod row, CompanyFinancialsEntry value, int position) {
        return createFinancialLabelWithText(row, value, position, (String) null);
    }

    private Component createFinancialLabelWithText(CompanyFinancialsPeriod row,
                                                   CompanyFinancialsEntry value, int position, String text) {
        return createFinancialLabelWithFont(row, value, position, text,
                this.getFont());
    }

    /**
     * Creates a gray label with the formatted value of the entry in the given font, or an empty label
     * when there is no period, no entry or no value.
     */
    private Component createFinancialLabelWithFont(CompanyFinancialsPeriod row,
                                                   CompanyFinancialsEntry value, int position, String text, Font font) {
        final boolean htmlViewCaution = HtmlTable.isCompatMode();
        // Identity checks against the EMPTY sentinels come first, so FinancialValueFormatter is
        // only asked about a real period and entry.
        if (row != CompanyFinancialsPeriod.EMPTY && value != CompanyFinancialsEntry.EMPTY) {

            // The computed value decides only whether the label appears. The text shown comes from
            // formatValue2.
            if (Log.hasValue(FinancialValueFormatter.computeValue(this.financials,
                    value, row.getKey(), this.convertToBase))) {
                JLabel label = new JLabel(this.formatValue2(value));
                label.setHorizontalAlignment(position);
                label.setFont(font);
                label.setForeground(Color.GRAY);
                return label;
            }
        }
        // The empty label uses the same font, so a row without a value keeps the height of the
        // rows with values.
        return this.createEmptyLabelWithFont(font);
    }

    /**
     * Formats an entry for display: revenue as its amount, dividends by their effective date and
     * anything else by its date.
     */
    private String formatValue2(CompanyFinancialsEntry value) {
        if (!HtmlTable.isNotCompatMode()) {
            // Revenue shows its amount text; the branches after this show dates.
            if (value.getType() == CompanyFinancialsEntryType.REVENUE) {
                return value.getAmount().getText();
            }
            // The instanceof check guards the cast to CompanyFinancialsDividend. A dividend entry
            // of another class falls through to its plain date.
            if (value.getType() == CompanyFinancialsEntryType.DIVIDEND && value != CompanyFinancialsEntry.EMPTY
                    && value instanceof CompanyFinancialsDividend) {
                return dateFormat.format(getEffectiveDate((CompanyFinancialsDividend) value));
            }
        }
        // A null date gives a fixed placeholder string instead of a call to format with null.
        return value.getDate() != null ? dateFormat.format(value.getDate()) : "aaaaaaaaa";
    }

    /**
     * Returns the date to show for the dividend.
     */
    private Date getEffectiveDate(CompanyFinancialsDividend value) {
        if (HtmlTable.isCompatMode()) {
            // A set override date takes precedence over the dividend's own date.
            return value.getOverrideDate() != null ? value.getOverrideDate() : value.getDate();
        } else {
            return value.getDate();
        }
    }
}
