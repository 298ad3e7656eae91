/*
 * Hosts the financial summary chart view and the summary table in one black, scrollable panel and
 * keeps their visibility in step with the fundamentals state. The constructor creates one
 * FinancialData and one ChartModel, and both child views share them. It then registers listeners
 * on the data, the fundamentals state, the fundamentals font and component resizes. Both views
 * start hidden and are shown only when the state is enabled and the loaded model is not the
 * CompanyFinancialsModel.EMPTY sentinel. The static package-level methods at the end forward to
 * the private handlers, and dispose detaches the state and font listeners and tears the child
 * views down.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.FinancialData;
import feature.company.fundamentals.logic.FinancialSummaryChartEvent;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;
import feature.company.fundamentals.logic.DataStateEvent;
import feature.company.fundamentals.FlowHelper;
import feature.company.fundamentals.types.FundamentalsType;
import feature.font.FontType;
import feature.mdbuttons.ButtonContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Instrument2;
import cybezo.financials.CompanyFinancialsModel;
import cybezo.financials.CompanyFinancialsQualifier;
import jutils.Log;
import trader.common.ComponentFactory;

/**
 * Panel holding the financial summary chart and the financial summary table.
 */
public class FinancialSummaryPanel2 extends JPanel {
    /**
     * Supplies the fundamentals state (instrument, enabled flag, display options) and the host
     * frame whose button bar context the chart joins.
     */
    private final FundamentalsLogic fundamentalsModel;
    private final FundamentalsPanel summaryView;
    private final ChartModel chartModel;
    private final FinancialSummaryPanel summaryTableView;
    private final FinancialSummaryTableView tablePanel;

    /**
     * The instrument the chart and data were last set to
     */
    private Instrument2 currentMode = Instrument2.NONE;

    private final FinancialData financialData;
    /**
     * The state and font listeners are kept in fields so that dispose can remove the same
     * instances the constructor registered.
     */
    private final LogicEventListener dataReadyListener = new DataReadyListener(this);
    private final veldaren.wintab.EventListener financialListener = new FinancialListener(this);
    private final FontListener fontListener = new FontHandler(this);

    /**
     * Walks host, then frame, then button bar. setActive uses the result to add or remove the
     * chart's button context, so both calls must return the same context for the removal to match.
     */
    public ButtonContext getButtonContext() {
        return this.fundamentalsModel.getHost().getFrame().getButtonBar().getContext();
    }

    public ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    /**
     * The FinancialData and its listener are set up before the two child views are built, because
     * FinancialSummaryTableView registers its own listener on that same instance.
     */
    FinancialSummaryPanel2(FundamentalsLogic model, FundamentalsPanel fundamentalsView) {
        this.fundamentalsModel = model;
        this.summaryView = fundamentalsView;

        this.financialData = new FinancialData();
        this.financialData.addListener(this.financialListener);

        this.setBackground(Color.BLACK);
        this.setLayout(new BorderLayout());
        this.chartModel = new ChartModel();
        this.summaryTableView = new FinancialSummaryPanel(this.chartModel);
        this.tablePanel = new FinancialSummaryTableView(this.financialData, this.chartModel);

        // Places the chart view and then the table view, each wrapped, in a single box, which
        // becomes the scrollable content.
        JPanel content = ComponentFactory.createContentPanel((Component) ComponentFactory.createBox(1,
                ComponentFactory.wrapComponent((Component) this.summaryTableView),
                ComponentFactory.wrapComponent((Component) this.tablePanel)));
        // Both views stay hidden until updateVisibility or onDataReady finds an enabled state and
        // a non-empty model.
        this.summaryTableView.setVisible(false);
        this.tablePanel.setVisible(false);

        content.setBackground(Color.BLACK);

        JScrollPane contentScroller = new JScrollPane(content);

        this.add(contentScroller, BorderLayout.CENTER);
        // Registration comes last, so any callback from the state finds every field and child view
        // already built.
        this.fundamentalsModel.getState().addListener(this.dataReadyListener);
        this.getClientApp().getFonts().addListener(FontType.FUNDAMENTALS, this.fontListener);
        this.addComponentListener(new ResizeListener(this));
    }

    /**
     * Passes the width on to the summary view, never less than the minimum layout width minus 8.
     */
    private void applyMinimumWidth(int availableWidth) {
        if (!HtmlTable.isNotCompatMode()){
            // Clamps the width from below. For example, if FlowHelper.MINIMUM_SIZE.width were 300,
            // a width of 250 becomes 292 and a width of 400 stays 400.
            availableWidth = availableWidth < FlowHelper.MINIMUM_SIZE.width - 8 ? FlowHelper.MINIMUM_SIZE.width - 8 : availableWidth;

            this.summaryTableView.getDetailView().setMinimumWidth(availableWidth);
        }
    }

    /**
     * Handles a permission event: on the financial summary a code of 30 is handed to a PermissionRunnable,
     * a code of 80 tells the chart that market data permissions have changed.
     */
    private void handlePermissionChange(LogicEvent event) {
        final boolean notCompat = HtmlTable.isNotCompatMode();
        CompanyDisplayOptions fundamentalsOptions = this.fundamentalsModel.getState().getSettings().getDisplayOptions();
        int code;
        int expectedCode;
        if (fundamentalsOptions.getType() == FundamentalsType.FINANCIAL_SUMMARY) {
            code = event.getCode();
            expectedCode = 30;
            // On the financial summary in this mode, code 30 is handed to Log.execute as a
            // PermissionRunnable and nothing else happens. Any other code is then compared against
            // 80.
            if (!notCompat) {
                if (code == expectedCode) {
                    Log.execute(new PermissionRunnable(this));
                    return;
                }
                code = event.getCode();
                expectedCode = 80;
            }
        } else {
            // Other display types react only to code 80, which tells the chart that market data
            // permissions changed.
            code = event.getCode();
            expectedCode = 80;
        }

        if (code == expectedCode) {
            this.chartModel.fireEvent(FinancialSummaryChartEvent.Type.MARKET_DATA_PERMISSIONS);
        }
    }

    /**
     * Passes a changed instrument on to the chart and data, and shows the financial summary components
     * only while there is financial data.
     */
    private void updateVisibility() {
        Instrument2 newMode = this.fundamentalsModel.getState().getInstrument();
        if (!HtmlTable.isNotCompatMode()){
            // Returns early for the same instrument as last time, so the chart and data are not
            // given it again. currentMode starts as Instrument2.NONE rather than null.
            if (this.currentMode != null) {
                if (this.currentMode.isSame(newMode)) {
                    return;
                }
            }
            // currentMode is recorded before the chart and data are updated, so a repeat call with
            // this instrument stops at the check above.
            this.currentMode = newMode;
            this.chartModel.setInstrument(newMode);
            this.financialData.setInstrument(newMode);

            // A disabled state hides both views whether or not data is loaded.
            if (!this.fundamentalsModel.getState().isEnabled()) {
                this.summaryTableView.setVisible(false);
                this.tablePanel.setVisible(false);
                return;
            }
        }

        // Compares by identity with the EMPTY sentinel, so only that exact instance counts as
        // having no data.
        boolean showGraphs = this.financialData.getModel() != CompanyFinancialsModel.EMPTY;

        this.summaryTableView.setVisible(showGraphs);
        this.tablePanel.setVisible(showGraphs);
    }

    public void setActive(boolean flag) {
        if (!HtmlTable.isNotCompatMode()){
            // Activating adds the button context before the chart and data become active.
            // Deactivating removes it, which keeps additions and removals paired.
            if (flag) {
                this.chartModel.addButtonContext(this.getButtonContext());
            } else {
                this.chartModel.removeButtonContext(this.getButtonContext());
            }
            this.chartModel.setActive(flag);
            this.financialData.setActive(flag);

        } else {
            this.chartModel.removeButtonContext(this.getButtonContext());
            this.chartModel.setActive(flag);
            this.financialData.setActive(flag);
        }
    }

    /**
     * Removes the listeners first so no event reaches the child views after they are destroyed.
     */
    public void dispose() {
        this.fundamentalsModel.getState().removeListener(this.dataReadyListener);
        this.getClientApp().getFonts().removeListener(FontType.FUNDAMENTALS, this.fontListener);

        this.summaryTableView.destroy();
        this.chartModel.destroy();
        this.tablePanel.unregisterListeners();
    }

    /**
     * Called when financial data has been loaded: sets the title and shows the components if there is data.
     */
    private void onDataReady() {
        StringBuilder title = new StringBuilder();
        CompanyFinancialsQualifier qualifier = this.financialData.getModel().getQualifier();
        final boolean notCompat = HtmlTable.isNotCompatMode();

        // canShow first means the qualifier is defined. If the qualifier text is X, the title
        // becomes "X " followed by the financial summary display name; otherwise it is the display
        // name alone.
        boolean canShow = CompanyFinancialsQualifier.isDefined(qualifier);
        if (!notCompat){
            if (canShow) {
                title.append(qualifier.getText());
                title.append(" ");
            }
            title.append(FundamentalsType.FINANCIAL_SUMMARY.getDisplayName());

            this.summaryView.setTitle(title.toString());

            // canShow is then replaced by the enabled flag, so an undefined qualifier changes only
            // the title and not the visibility.
            canShow = this.fundamentalsModel.getState().isEnabled();
        }

        if (!canShow) {
            this.summaryTableView.setVisible(false);
            this.tablePanel.setVisible(false);
            return;
        }

        /* Hide data if there is no financial data to display */
        boolean showGraphs = this.financialData.getModel() != CompanyFinancialsModel.EMPTY;

        this.summaryTableView.setVisible(showGraphs);
        this.tablePanel.setVisible(showGraphs);
    }

    /**
     * Shows an error message indicating none of the financial data could be loaded.
     */
    private void onDataError() {
        this.summaryView.showError();
    }

    private void showLoading() {
        this.summaryView.showLoading();
    }

    public void applyFont(Font font) {
        this.chartModel.refreshFonts();
    }

    /**
     * Handles data ready, data error and data loading events from the financial data
     */
    private void handleDataState(DataStateEvent event) {
        if (HtmlTable.isCompatMode()){
            // Maps the state ordinal through SummaryPanelSwitchMap to case 1 (ready), 2 (error) or
            // 3 (loading). Any other value falls to default and is ignored.
            switch (SummaryPanelSwitchMap.dataStateCases[event.getState().ordinal()]) {
                case 1:
                    this.onDataReady();
                    break;
                case 2:
                    this.onDataError();
                    break;
                case 3:
                    this.showLoading();
                    break;
                default:
                    break;
            }
        } else {
            this.onDataError();
            this.showLoading();
        }
    }

    /**
     * Returns the fundamentals font derived with an adjustment of -1.
     */
    public static Font getFundamentalsFont() {
        return ComponentFactory.deriveFont(FontType.FUNDAMENTALS.font(), -1);
    }

    /**
     * These package-level forwards let other classes in this package reach the private handlers
     * with an explicit panel argument.
     */
    static void permissionChanged(FinancialSummaryPanel2 panel, LogicEvent event) {
        panel.handlePermissionChange(event);
    }

    static void dataStateChanged(FinancialSummaryPanel2 panel, DataStateEvent event) {
        panel.handleDataState(event);
    }

    static void resized(FinancialSummaryPanel2 panel, int width) {
        panel.applyMinimumWidth(width);
    }

    static void refreshVisibility(FinancialSummaryPanel2 panel) {
        panel.updateVisibility();
    }
}
