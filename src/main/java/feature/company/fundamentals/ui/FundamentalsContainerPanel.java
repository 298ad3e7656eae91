/*
 * Hosts the fundamentals view: a chart along the top, hidden until data is ready, and the
 * description tables below. Both are fed from one CompanyFundamentals model that holds a
 * FundamentalsChartModel built from the same logic data. Listener objects relay permission events,
 * model state events and font changes into the package-visible handlers here. refreshDataType
 * resets both models when the instrument changes, and handleModelEvent shows the panels once both
 * models report the current instrument loaded. destroy detaches the registered listeners and
 * releases the models and chart panel.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.CompanyFundamentals;
import feature.company.fundamentals.logic.FundamentalsChartModel;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;
import feature.company.fundamentals.logic.StateEvent;
import feature.company.fundamentals.types.FundamentalsType;
import feature.font.FontType;
import feature.mdbuttons.MarketDataPermission;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Instrument2;

import cybezo.historical.chart.HistoricalChartEvent;
import cybezo.historical.chart.HistoricalChartModel;

import veldaren.wintab.StateListener;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.CommonUtils;

/**
 * Main panel for displaying fundamentals data.
 */
public class FundamentalsContainerPanel extends JPanel {
  private final FundamentalsLogic logic;
  private final FundamentalsPanel dataSource;
  private final CompanyFundamentals fundamentalsModel;
  private final HistoricalChartModel chartModel;

  private final feature.company.fundamentals.chart.FundamentalsChartPanel chartPanel;
  private final FundamentalsDescriptionPanel descriptionPanel;

  /**
   * Last instrument pushed to the models; it starts as Instrument2.EMPTY, so the first
   * refreshDataType always goes ahead.
   */
  private Instrument2 currentType = Instrument2.EMPTY;

  private final LogicEventListener permissionListener = new PermissionChangeListener(this);

  private final StateListener modelListener = new ModelListener(this);

  private final FontListener fontListener = new DelegatingFontListener(this);

  public MarketDataPermission getMarketDataPermission() {
    return logic.getHost().getWindow().getToolbar().getMarketDataPermission();
  }

  private static ClientApp getClientFrame() {
    return ClientApp.getInstance();
  }

  public FundamentalsContainerPanel(FundamentalsLogic logic,
      FundamentalsPanel dataSource) {
    this.logic = logic;
    this.dataSource = dataSource;
    setBackground(WintabColorSchemaStyle.IBIS_BLACK.background());
    setLayout(new BorderLayout());
    fundamentalsModel = new CompanyFundamentals(
        this.logic.getData());
    // One chart model is shared: the fundamentals model holds it and the chart panel draws it.
    final FundamentalsChartModel chartModel = new FundamentalsChartModel(this.logic.getData());
    fundamentalsModel.setChartModel(chartModel);
    this.chartModel = chartModel;
    descriptionPanel = new FundamentalsDescriptionPanel(this.dataSource,
        fundamentalsModel);
    chartPanel = new feature.company.fundamentals.chart.FundamentalsChartPanel(
        chartModel);
    add(chartPanel, BorderLayout.NORTH);
    add(descriptionPanel, BorderLayout.CENTER);
    chartPanel.setVisible(false);
    this.logic.getData().addListener(permissionListener);
    fundamentalsModel.addListener(modelListener);
    getClientFrame().getFontManager().addListener(FontType.FUNDAMENTALS,
        fontListener);
    chartPanel.addComponentListener(new ChartResizeAdapter(this));
  }

  /**
   * Called on chart resize; widths under 600 are raised to 600, so a 450-pixel panel still gets a
   * 600-wide chart.
   */
  void applyChartWidth(int chartWidth) {
    if (chartWidth < 600) {
      chartWidth = 600;
    }
    chartPanel.getChart().setWidth(chartWidth);
  }

  void handlePermissionChange(LogicEvent event
      ) {
    final CompanyDisplayOptions options = logic
        .getData().getConfig().getDisplayOptions();
    // In summary mode, event code 30 is deferred to a PermissionTask through invokeLater, and the
    // method stops there. Otherwise, code 80 makes the chart model fire a market data permissions
    // event. Other codes are ignored.
    if (options.getType() == FundamentalsType.SUMMARY) {
      if (event.getCode() == 30) {
        CommonUtils
            .invokeLater(new PermissionTask(this));
        return;
      }
    }
    if (event.getCode() == 80) {
      chartModel.fireEvent(HistoricalChartEvent.Type.MARKET_DATA_PERMISSIONS);
    }
  }

  void refreshDataType() {
    Instrument2 dataType = logic.getData().getInstrument();
    // Returns early when the same instrument is already current; an empty current instrument never
    // counts as the same.
    if (!Instrument2.isEmpty(currentType)
        && currentType.isSame(dataType)) {
      return;
    }
    currentType = dataType;
    // An entitled instrument shows the loading state with both panels hidden until LOADED arrives;
    // otherwise the error state is shown. Either way the models are then reset and re-pointed.
    if (getClientFrame().getEntitlements().isEntitled(dataType)) {
      showEmptyState();
      chartPanel.setVisible(false);
      descriptionPanel.setVisible(false);
    } else {
      onDataError();
    }
    // The chart is cleared before the new instrument is set, so the previous instrument's data is
    // dropped first.
    chartModel.clear();
    fundamentalsModel.setInstrument(dataType);
    chartModel.setInstrument(dataType);
  }

  public void setDataEnabled(boolean enabled) {
    if (enabled) {
      // The toolbar's market data permission is looked up again on every call.
      chartModel.subscribe(getMarketDataPermission());
    } else {
      chartModel.unsubscribe(getMarketDataPermission());
    }
    chartModel.setEnabled(enabled);
    fundamentalsModel.setEnabled(enabled);
  }

  /**
   * Undoes the constructor's listener registrations before destroying the models and chart panel.
   */
  public void destroy() {
    logic.getData().removeListener(permissionListener);
    getClientFrame().getFontManager().removeListener(FontType.FUNDAMENTALS,
        fontListener);
    fundamentalsModel.removeListener(modelListener);
    fundamentalsModel.destroy();
    chartPanel.destroy();
    chartModel.destroy();
  }

  private void onDataReady() {
    StringBuilder ib = new StringBuilder();
    ib.append(FundamentalsType.SUMMARY.getTitle());
    dataSource.setTitle(ib.toString());
    // Both panels become visible only when the logic data reports data; the title is set either
    // way.
    boolean showChart = logic.getData().hasData();
    chartPanel.setVisible(showChart);
    descriptionPanel.setVisible(showChart);
  }

  private void onDataError() {
    dataSource.showError();
  }

  private void showEmptyState() {
    dataSource.showLoading();
  }

  public void onFontChanged(Font newFont) {
    chartModel.rebuild();
  }

  void handleModelEvent(StateEvent event) {
    switch (event.getState()) {
    case LOADED:
      // LOADED is ignored unless both models hold the current instrument (compared by reference)
      // and the chart has finished loading. This keeps a late event for an earlier instrument, or
      // a half-loaded chart, from showing the panels.
      if (fundamentalsModel.getInstrument() != currentType
          || chartModel.getInstrument() != currentType || !chartModel.isLoaded()) {
        return;
      }
      onDataReady();
      break;
    case FAILED:
      onDataError();
      break;
    case LOADING:
      showEmptyState();
      break;
    default:
      break;
    }
  }

  public String formatText(final HtmlTable ht, final String info) {
    return fundamentalsModel.format(ht, info);
  }
}
