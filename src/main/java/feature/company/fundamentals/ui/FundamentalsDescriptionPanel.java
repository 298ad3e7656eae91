/*
 * Renders a company's fundamentals as HTML into three areas: a read-only description editor, a
 * three-column header view, and an inner panel stacking a summary view over an ownership table.
 * Each refresh builds fresh HtmlTable objects with shared static writers from the
 * CompanyFundamentals model and loads them, with an error table as the fallback when loading
 * fails. Model state events arrive through a listener and drive the loading state, a full rebuild,
 * the end of loading on failure, and a delayed timer on pending. The inner grid's row settings are
 * recomputed from whether the summary and ownership parts have rows. destroy detaches the
 * listeners and stops the timer.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyFundamentals;
import feature.company.fundamentals.logic.StateEvent;
import feature.description.DescriptionEditor;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Instrument2;

import veldaren.layout.GridSpanConstraints;
import veldaren.layout.GridSpanLayout;
import veldaren.wintab.StateListener;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.CommonUtils;
import jutils.thread.DelayedTask;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Panel displaying the fundamental data tables.
 */
public class FundamentalsDescriptionPanel extends JPanel implements AccountSearchListener, OwnershipDataModel {
  /**
   * The writers are static and shared by every instance; each call writes into the table passed to
   * it.
   */
  private static final FundamentalsSummaryHtmlWriter summaryWriter = new FundamentalsSummaryHtmlWriter();
  private static final InsiderInstHtmlWriter insiderWriter = new InsiderInstHtmlWriter();
  private static final OwnershipHtmlWriter ownershipWriter = new OwnershipHtmlWriter();

  private final FundamentalsPanel dataSource;
  private final CompanyFundamentals fundamentalsModel;

  private final DescriptionEditor descriptionEditor;
  private final ColumnDescriptionPanel headerView;
  private final SummaryView summaryView;
  private final OwnershipPanel linkTable;
  private final GridSpanLayout panelLayout;

  /**
   * Package-visible and possibly null; when set, it is given the instrument id and symbol on each
   * refresh and cleared on LOADING.
   */
  FundamentalsFrame currentSelection;

  /**
   * Value returned by the ownership writer's right column in the latest refresh; together with the
   * ownership table's result count, it picks the inner grid layout.
   */
  private int rowCount;

  /**
   * Started on PENDING; fires RefreshCallback after 5 * 1000 = 5000 ms and is stopped in destroy.
   */
  private final DelayedTask refreshTimer = DelayedTask
      .create(5 * 1000, new RefreshCallback(this));
  private final StateListener wintabListener = new CompanyWintabListener(this);

  private final FontListener fontListener = new PanelFontListener(this);

  private static ClientApp getClientFrame() {
    return ClientApp.getInstance();
  }

  public FundamentalsDescriptionPanel(FundamentalsPanel dataSource,
      final CompanyFundamentals fundamentalsModel) {
    setOpaque(false);

    setBorder(PanelStyles.BORDER);

    // initial layout
    GridSpanLayout mainLayout = new GridSpanLayout(10, 15, 2, 2);
    setLayout(mainLayout);
    mainLayout.getGrid().setRow(0, 6, 0, 0);
    mainLayout.getGrid().setRow(1, 0, 0, 1);
    mainLayout.getGrid().setColumn(0, 4, 50, 0);
    mainLayout.getGrid().setColumn(1, 0, 0, 1);

    final JPanel p2 = new JPanel();
    panelLayout = new GridSpanLayout(10, 15, 2, 1);
    p2.setLayout(panelLayout);
    p2.setOpaque(false);
    // These starting row values match updateRowLayout's case where both parts have rows; that
    // method rewrites them later.
    panelLayout.getGrid().setRow(0, 4, 50, 1);
    panelLayout.getGrid().setRow(1, 4, 50, 0);
    panelLayout.getGrid().setColumn(0, 6, 0, 0);

    this.dataSource = dataSource;
    this.fundamentalsModel = fundamentalsModel;
    // Registered before the child views exist and removed in destroy.
    this.fundamentalsModel.addListener(wintabListener);

    descriptionEditor = new DescriptionEditor(this.dataSource.getTextStyle(), PanelStyles.DESCRIPTION_STYLE);
    descriptionEditor.setEditable(false);

    headerView = new ColumnDescriptionPanel(this, new ShowFrameCallback(this, dataSource, fundamentalsModel));
    headerView.setBackground(WintabColorSchemaStyle.IBIS_BLACK.background());
    headerView.setForeground(WintabColorSchemaStyle.IBIS_BLACK.foreground());

    summaryView = new SummaryView(this, null);
    summaryView.setBackground(WintabColorSchemaStyle.IBIS_BLACK.background());
    summaryView.setForeground(WintabColorSchemaStyle.IBIS_BLACK.foreground());

    linkTable = new OwnershipPanel(this.dataSource, this,
        this.fundamentalsModel);

    add(FundamentalsPanel.wrapScrolled(this.dataSource, descriptionEditor,
        WintabColorSchemaStyle.IBIS_BLACK, BorderLayout.CENTER), new GridSpanConstraints(0, 1, 0,
        1));
    add(headerView, new GridSpanConstraints(1, 1, 0, 1, 0, 2));
    add(p2, new GridSpanConstraints(1, 1, 1, 1, 0, 2));

    p2.add(summaryView, new GridSpanConstraints(0, 1, 0, 1, 0, 2));
    p2.add(linkTable, new GridSpanConstraints(1, 1, 0, 1, 0, 2));

    // The font listener is removed in destroy; the current fundamentals font is applied once to
    // the whole component tree now.
    getClientFrame().getFontManager().addListener(FontType.FUNDAMENTALS, fontListener);
    ComponentFactory.applyFont(FontType.FUNDAMENTALS.font(), this);
  }

  @Override
  public void destroy() {
    fundamentalsModel.removeListener(wintabListener);
    refreshTimer.stop();
    getClientFrame().getFontManager().removeListener(FontType.FUNDAMENTALS, fontListener);
  }

  void handleStateChange(StateEvent event) {
    switch (event.getState()) {
    // LOADING clears the frame and marks the ownership table as loading. LOADED and UPDATED
    // rebuild all content. FAILED only ends the ownership loading state, and PENDING starts the
    // five-second timer.
    case LOADING:
      applyDescriptionMode();
      break;
    case LOADED:
    case UPDATED:
      refreshContent();
      break;
    case FAILED:
      linkTable.setLoading(false);
      break;
    case PENDING:
      refreshTimer.start();
      break;
    default:
      break;
    }
  }

  private void applyDescriptionMode() {
    if (!CommonUtils.isNull(currentSelection)) {
      currentSelection.update(CommonUtils.EMPTY, CommonUtils.EMPTY, null);
    }
    linkTable.setLoading(true);
  }

  private void refreshContent() {
    // The frame is updated only when one is set and the model holds a non-empty instrument.
    if (!CommonUtils.isNull(currentSelection)
        && !Instrument2.isEmpty(fundamentalsModel
            .getInstrument())) {
      currentSelection.update(fundamentalsModel.getInstrument().getId(),
          fundamentalsModel.getSymbol(), fundamentalsModel);
    }

    HtmlTable description = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
    FundamentalsDescriptionPanel.summaryWriter.write(description, fundamentalsModel);

    loadDescription(description);

    HtmlTable headerLeft = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
    HtmlTable headerCenter = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
    // The right header table gets a size argument of at least Short.MAX_VALUE (32767), raised to
    // the company description's length when that is longer. For example, a 40000-character
    // description gives 40000, and a missing description gives 32767.
    HtmlTable headerRight = new HtmlTable(FundamentalsPanel.getDarkTextStyle(),
        Math.max(
            Short.MAX_VALUE,
            dataSource.getModel().getCompanyInfo() != null &&
            dataSource.getModel().getCompanyInfo().getDescription() != null
                ? dataSource.getModel().getCompanyInfo().getDescription().length() : 0));

    // writing header from left to right
    insiderWriter.writeLeft(headerLeft, fundamentalsModel);
    insiderWriter.writeCenter(headerCenter, fundamentalsModel);
    // Only the right column writer receives the panel's font.
    insiderWriter.writeRight(headerRight, getFont(), fundamentalsModel);

    loadHeader(headerLeft, headerCenter, headerRight);

    HtmlTable summaryLeft = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
    HtmlTable summaryCenter = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
    HtmlTable summaryRight = new HtmlTable(FundamentalsPanel.getDarkTextStyle());

    ownershipWriter.writeLeft(summaryLeft, fundamentalsModel);
    ownershipWriter.writeCenter(summaryCenter, fundamentalsModel);
    // The right column's return value is kept so that updateRowLayout can use it.
    rowCount = ownershipWriter.writeRight(summaryRight, fundamentalsModel);

    loadSummary(summaryLeft, summaryCenter, summaryRight);
    // The layout is updated after the new content and row count are in place; revalidate and
    // repaint then apply the grid change.
    updateRowLayout();

    revalidate();
    repaint();
  }

  /**
   * Both counts positive restores the constructor's settings, and both zero gives the two rows
   * matching (3,0,…) settings. A positive rowCount alone sets row 0 to (0,0,0) and row 1 to
   * (3,0,1), while results alone set row 0 to (3,0,1) and row 1 to (0,0,0). Any other combination
   * leaves the grid as it was.
   */
  void updateRowLayout() {
    if (rowCount > 0 &&
        linkTable.getResultCount() > 0) {
      panelLayout.getGrid().setRow(0, 4, 50, 1);
      panelLayout.getGrid().setRow(1, 4, 50, 0);
    } else if (rowCount == 0 &&
        linkTable.getResultCount() == 0) {
      panelLayout.getGrid().setRow(0, 3, 0, 1);
      panelLayout.getGrid().setRow(1, 3, 0, 0);
    } else if (rowCount > 0) {
      panelLayout.getGrid().setRow(0, 0, 0, 0);
      panelLayout.getGrid().setRow(1, 3, 0, 1);
    } else {
      if (linkTable.getResultCount() > 0) {
        panelLayout.getGrid().setRow(0, 3, 0, 1);
        panelLayout.getGrid().setRow(1, 0, 0, 0);
      }
    }
  }

  /** The ownership content was loaded again: its rows decide the grid. */
  @Override
  public void notifyChanged() {
    updateRowLayout();
  }

  /** The description text, whose document the column descriptions start from. */
  @Override
  public javax.swing.text.JTextComponent getDescriptionText() {
    return descriptionEditor;
  }

  void reloadContent() {
    refreshContent();
  }

  /**
   * On IOException the same editor is loaded again with an error table written by PanelStyles.
   */
  private void loadDescription(HtmlTable htmlTable) {
    try {
      descriptionEditor.read(new StringReader(htmlTable.toString()),
          new HTMLDocument());
    } catch (IOException e) {
      HtmlTable errorDescription = new HtmlTable(
          FundamentalsPanel.getDarkTextStyle());
      PanelStyles.writeError(errorDescription);
      loadDescription(errorDescription);
    }
  }

  /**
   * Any exception leads to a reload with empty left and center tables and an error in the right
   * one, built with the default text style rather than the dark one.
   */
  private void loadHeader(HtmlTable left, HtmlTable center, HtmlTable right) {
    try {
      headerView.loadContent(left, center, right);
    } catch (Exception e) {
      HtmlTable left2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      HtmlTable center2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      HtmlTable right2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      PanelStyles.writeError(right2);
      loadHeader(left2, center2, right2);
    }
  }

  /**
   * Same fallback as loadHeader, applied to the summary view.
   */
  private void loadSummary(HtmlTable left, HtmlTable center, HtmlTable right) {
    try {
      summaryView.loadContent(left, center, right);
    } catch (Exception e) {
      HtmlTable left2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      HtmlTable center2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      HtmlTable right2 = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
      PanelStyles.writeError(right2);
      loadSummary(left2, center2, right2);
    }
  }
}
