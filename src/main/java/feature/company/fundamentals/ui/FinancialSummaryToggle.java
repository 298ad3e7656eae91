/*
 * Provides a "%" and "$" button pair shown as an overline on the financial summary table, for
 * switching between percentages and actual amounts. Each button is an ActionButton around an
 * action that receives this toggle and the table. The highlighted button follows
 * summaryTable.renderActualData(), and refreshToggleStyles lets other classes apply the highlight
 * again. Of the OverlineComponent callbacks, only getDisplayPosition returns anything; the others
 * are empty.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jtable.rowitem.JtsRow;
import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;

import veldaren.ActionButton;

/**
 * Toggle button to alternate between showing the financial summary view with amounts
 * in currency or percentages.
 */
public class FinancialSummaryToggle<R extends JtsRow> extends JPanel implements OverlineComponent {

    final FinancialSummaryTable summaryTable;

    /** The button for representing information as percentages */
    private final JButton percentButton;

    /** The button for representing information as dollars */
    private final JButton dollarButton;

    FinancialSummaryToggle(FinancialSummaryTable summaryTable) {
        this.summaryTable = summaryTable;

        // The two buttons get different padding; the "$" button has 9 pixels on each side.
        this.percentButton = new ActionButton(new PercentAction(this, "%", summaryTable), SwingConstants.RIGHT);
        this.percentButton.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 5));

        this.dollarButton = new ActionButton(new DollarAction(this, "$", summaryTable), SwingConstants.LEFT);
        this.dollarButton.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 9));

        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        JPanel wrapperPanel = new JPanel();
        // Both panels are non-opaque, so whatever lies behind the overline shows through around
        // the buttons.
        this.setOpaque(false);
        wrapperPanel.setOpaque(false);
        wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
        wrapperPanel.add(this.percentButton);
        wrapperPanel.add(this.dollarButton);

        // The explicit preferred size makes the strip 60 by 13 pixels whatever the button texts
        // measure, and BorderLayout.NORTH gives it that height.
        wrapperPanel.setPreferredSize(new Dimension(60, 13));

        this.add(wrapperPanel, BorderLayout.NORTH);
        // Applies the initial highlight from the table's current mode.
        this.updateToggleStyles();
    }

    /**
     * The selected button depends on the type of data being displayed
     */
    private void updateToggleStyles() {
        if (!HtmlTable.isNotCompatMode()) {
            // Actual data selects "$" and unselects "%"; percentages do the reverse. In either
            // mode "$" ends unselected unless actual data is shown.
            if (this.summaryTable.renderActualData()) {
                this.styleSelected(this.dollarButton);
                this.styleUnselected(this.percentButton);
                return;
            }
            this.styleSelected(this.percentButton);
        }
        this.styleUnselected(this.dollarButton);
    }

    /**
     * Applies the styling to the selected button
     */
    private void styleSelected(JComponent button) {
        // Selected is black text on gray, the inverse of the unselected style.
        button.setForeground(Color.BLACK);
        button.setBackground(Color.GRAY);
    }

    /**
     * Applies the styling to the unselected button
     */
    private void styleUnselected(JComponent button) {
        button.setForeground(Color.GRAY);
        button.setBackground(Color.BLACK);
    }

    /**
     * Restyles the buttons of the given toggle
     */
    static void refreshToggleStyles(FinancialSummaryToggle toggle) {
        toggle.updateToggleStyles();
    }

    @Override
    public void onAddedToTable() {
    }

    @Override
    public OverlineDataType getDisplayPosition() {
        // Matches the FINANCIAL_SUMMARY overline type that FinancialSummaryTableView sets on its
        // table.
        return OverlineDataType.FINANCIAL_SUMMARY;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setOverlineHeight(int overlineHeight) {
    }

    @Override
    public void setContentHeight(int contentHeight) {
    }
}
