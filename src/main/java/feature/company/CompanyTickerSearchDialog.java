package feature.company;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import veldaren.SplitPanel;

/**
 * The result panes of the company search window.
 */
public class CompanyTickerSearchDialog {

    private CompanyTickerSearchDialog() {
    }

    /**
     * What the window shows under its search row: nothing yet, the "no results" note, one of the
     * result tables, or both split one above the other. The table shown (or the split) is the
     * window's focus component; the filter bar stays while results are shown.
     */
    public enum View {
        EMPTY,
        ERROR,
        COMPANY_TICKERS,
        CONTRACTS,
        BOTH;

        public void display(CompanyTickerSearchWindow window) {
            if (this == EMPTY || this == ERROR) {
                window.removeViews();
            } else {
                window.resultsPanel.remove(window.noResultsPanel);
            }
            if (window.focusComponent != null) {
                remove(window.focusComponent);
            }
            JComponent shown = null;
            switch (this) {
                case ERROR:
                    window.resultsPanel.add(window.noResultsPanel);
                    break;
                case COMPANY_TICKERS:
                    shown = new JScrollPane(window.companyTickerTable);
                    break;
                case CONTRACTS:
                    shown = new JScrollPane(window.contractTable);
                    break;
                case BOTH:
                    SplitPanel split = new SplitPanel();
                    split.setOrientation(JSplitPane.VERTICAL_SPLIT);
                    split.setTopComponent(new JScrollPane(window.companyTickerTable));
                    split.setBottomComponent(new JScrollPane(window.contractTable));
                    split.setResizeWeight(.5D);
                    window.splitConfig.restore(split);
                    shown = split;
                    break;
                default:
                    break;
            }
            if (shown != null) {
                window.contentPanel.add(shown, BorderLayout.CENTER);
            }
            window.focusComponent = shown;
            window.currentView = this;
            window.scheduleLayout();
        }

        private static void remove(Component component) {
            Container parent = component.getParent();
            if (parent != null) {
                parent.remove(component);
            }
        }
    }
}
