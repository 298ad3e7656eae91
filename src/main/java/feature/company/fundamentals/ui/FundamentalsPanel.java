/*
 * Builds the company fundamentals view from three parts: a header with a quote, a title and
 * last/high/low labels; a CardLayout area holding one HTML text card plus one card per specialised
 * view; and a footer for captions or research sources. The controller's model reports changes
 * through a listener, and handleEvent sends each event id to apply/show methods that switch the
 * visible card and record the shown selection. Text views go through renderContent, which shows a
 * loading table or a no-data notice, or requests missing data, and otherwise writes formatted HTML
 * through writeHtmlDocument. The selection field is shared state: several show methods do nothing
 * unless it already names their view. destroy releases the child panels and removes the listener
 * that the constructor registered.
 */
package feature.company.fundamentals.ui;

import feature.company.CompanyInfo;
import feature.company.fundamentals.logic.AnalystRatingsModelEvent;
import feature.company.fundamentals.logic.FundamentalsConfigAction;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSelection;
import feature.company.fundamentals.logic.FundamentalsState;
import feature.company.fundamentals.logic.ModelChangeListener;
import feature.company.fundamentals.logic.ShortInterestModelEvent;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.RequestParameter;
import feature.demo.DemoPopup;
import feature.description.LinkedDescriptionPane;
import feature.description.HtmlTableWriter;
import feature.description.DescriptionLinkListener;
import feature.font.FontType;
import feature.group.GroupWindow;
import feature.rss.browser.BrowserMode;
import feature.rss.browser.NewsBrowserPanel;
import feature.rss.newswire.NewswireSource;
import feature.rss.research.ResearchPanel;
import feature.rss.research.ResearchType;
import feature.rss.styled.StyledNewsPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

import lannovio.DepthView;

import jclient.ClientApp;
import jclient.ContentDialog;
import jclient.Instrument2;
import jclient.TopView;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.WindowGroup;

import jtable.layout.TableColors;

import veldaren.HeaderComponent;
import veldaren.html.CssRuleFormatter;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;
import jutils.TextConstants;

import trader.action.ActionItem;
import trader.common.ActionBar;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.StretchLayout;
import trader.common.tag.TagType;
import trader.option.gui.OptionsView;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Fundamentals main panel.
 */
public class FundamentalsPanel extends JPanel {
    
    private static final int DEFAULT_SPACING = 3;
    public static final String WHITE_HEX = "#ffffff";
    
    public static final String PLACEHOLDER_TAB = "a";
    /**
     * Each view is registered in cardPanel under one of these names, and showCard passes the same
     * name to CardLayout.show, so a name here must match the one used when the card was added in
     * the constructor.
     */
    private static final String XML_CARD = "XML";
    private static final String NEWS_CARD = "News";
    private static final String CHART_CARD = "Chart";
    private static final String MKT_DEPTH_CARD = "MktDepth";
    private static final String DIVIDEND_CALENDAR_CARD = "DividendCalendar";
    private static final String OPT_TRADER_CARD = "OptTrader";
    private static final String SCANNER_CARD = "Scanner";
    private static final String FUTURES_EFP_CARD = "FuturesEfp";
    private static final String COMPANY_CALENDAR_CARD = "CompanyCalendar";
    private static final String FINANCIAL_SUMMARY_CARD = "FinancialSummary";
    private static final String ANALYST_RECOMMENDATIONS_CARD = "AnalystRecomendations";
    private static final String OWNERSHIP_CARD = "Ownership";
    private static final String SHORT_INTEREST_CARD = "ShortInterest";
    private static final String ANALYST_RATINGS_CARD = "AnalystRatings";

    private static final String CHART_TAG = "chart";
    /**
     * A hyperlink whose description equals this text, compared ignoring case, selects the chart
     * view instead of opening anything.
     */
    private static final String LARGE_CHART_PROMPT = "Click to open large Chart";
    /**
     * Descriptions starting with this prefix open the demo popup for demo users; for other users
     * they fall through to the ordinary '#' tab-link handling in handleHyperlink.
     */
    private static final String DEMO_LINK_PREFIX = "#Demo";

    /**
     * Taken from the controller in the constructor; its state supplies the selection, active type
     * and tab type that handleEvent and renderContent consult.
     */
    private final FundamentalsModel model;
    private final FundamentalsController controller;
    /**
     * Filled by buildHeader; this class never adds it to itself, so callers place it through
     * getToolbar.
     */
    private final JPanel toolbar = ComponentFactory.createBoxPanel(2);
    private final JLabel titleLabel = new JLabel();
    private final JLabel lastLabel = new JLabel();
    private final JLabel highLabel = new JLabel();
    private final JLabel lowLabel = new JLabel();
    private final ProfilePanel profilePanel; 
    /**
     * Main HTML pane of the XML card; wrapTextPane makes it read-only and installs its scroll pane
     * in xmlPanel.
     */
    private final LinkedDescriptionPane htmlPane;
    private final JPanel xmlPanel = new JPanel();
    private final JScrollPane htmlScroll;
    /**
     * Created lazily by showNotice and added to xmlPanel's north; writeHtmlDocument removes it and
     * sets the field back to null, so a non-null value means the notice is on screen.
     */
    private JPanel noticePanel;
    private final TextFormatter textFormatter;
    private final HtmlTableWriter htmlWriter = new HtmlTableWriter();
    private final CardLayout cards = new CardLayout();
    /**
     * Only the card last passed to cards.show is visible; showCard relies on that to skip
     * redundant switches.
     */
    private final JPanel cardPanel = new JPanel( cards );
    private final JPanel newsPanel = new JPanel(new BorderLayout());
    private final ChartPanel chartPanel;
    private final QuotePanel quotePanel;
    private final MarketDepthPanel marketDepthPanel;
    private final DividendPanel dividendPanel;
    private final OptionsPanel optionsPanel;
    private final ScannerPanel scannerPanel;
    private final FuturesPanel futuresPanel;
    private final CalendarPanel calendarPanel;
    private final FinancialPanel financialPanel;
    private final RatingsPanel analystRatingsPanel;
    private final TradePanel tradePanel;
    private final ActionBar actionBar;
    private final RecommendationsPanel recommendationsPanel;
    private final OwnershipPanel ownershipPanel;
    private final ShortInterestPanel shortInterestPanel; 
    /**
     * Rebuilt from scratch by every showTextPanel call; it holds either a research panel or
     * caption labels, never both.
     */
    private final JPanel footerPanel  = new JPanel();
    /**
     * Passed as the format argument of the footer's research panel when the overview tab is active
     * in handleEvent.
     */
    private final OverviewSource overviewSource = new OverviewSource();
    
    /**
     * Selection for which a view was last applied; it starts as NONE rather than null. handleEvent
     * compares it with the model's selection to avoid reapplying an unchanged view, and several
     * show methods return early unless its item type matches their own.
     */
    private FundamentalsSelection selection = FundamentalsSelection.NONE;
    private final DescriptionLinkListener htmlListener = new BrowserLinkListener(this);
    private final ModelChangeListener modelListener = new ModelChangeHandler(this);
    /**
     * Built once over htmlScroll and xmlPanel; renderContent and showOverview queue it with
     * invokeLater after writing when yahooUpdate is true.
     */
    private final Runnable repaintTask;
    /**
     * Handed to the news factory whenever applyNewsState builds an embedded news browser.
     */
    public IContentProvider contentProvider = new ContentProviderImpl(this);
    /**
     * Created by the first showDialog call and reused afterwards; destroy disposes it only if it
     * exists.
     */
    private ContentDialog dialog;
    
    public FundamentalsModel getModel() {
        return model;
    }
    
    public LinkedDescriptionPane getHtmlPane() {
        return htmlPane;
    }
    
    public JPanel getToolbar() {
        return toolbar;
    }
    
    public OptionsView getOptionsView() {
        return optionsPanel.getOptionsView();
    }

    public DepthView getDepthView() {
        return marketDepthPanel.getDepthView();
    }
    
    public FuturesPanel getFuturesPanel() {
        return futuresPanel;
    }
    
    public ActionBar getActionBar() {
        return actionBar;
    }

    public TradePanel getTradePanel() {
        return tradePanel;
    }
    
    public JScrollPane getHtmlScroll() {
        return htmlScroll;
    }
    
    public ScannerPanel getScannerPanel() {
        return scannerPanel;
    }

    protected DescriptionLinkListener getHtmlListener() {
        return htmlListener;
    }
    
    protected FundamentalsController getController() {
        return controller;
    }
    
    private static ClientApp getAppSession() {
        return ClientApp.getInstance();
    }
    
    /**
     * True when the session's entitlements grant fundamentals data; several branches choose
     * between the detail and overview paths on this.
     */
    private static boolean hasFundamentalsAccess() {
        return getAppSession().getEntitlements().getFundamentals().isGranted();
    }
    
    /**
     * True without fundamentals access; with access, true only when the overview entitlement is
     * also granted. For example, fundamentals granted and overview not granted gives false, so
     * case 42 of handleEvent does not render.
     */
    private static boolean canShowOverview() {
        return !hasFundamentalsAccess() ||
                getAppSession().getEntitlements().getOverview().isGranted();
    }

    /**
     * Creates the panel for the given controller.
     */
    public FundamentalsPanel(AbstractContent settings,
            final FundamentalsController controller) {
        // Controller and model are assigned first because every child panel below receives the
        // controller, the model or this panel.
        this.controller = controller;
        model = controller.getModel();
        
        chartPanel = new ChartPanel(controller);
        recommendationsPanel = new RecommendationsPanel(this);
        marketDepthPanel = new MarketDepthPanel(controller);
        dividendPanel = new DividendPanel(controller);
        optionsPanel = new OptionsPanel(controller);
        scannerPanel = new ScannerPanel(controller, this);
        futuresPanel = new FuturesPanel(controller);
        calendarPanel = new CalendarPanel(controller);
        financialPanel = new FinancialPanel(controller, this);
        ownershipPanel = new OwnershipPanel(controller, this);
        shortInterestPanel = new ShortInterestPanel(controller, this);
        analystRatingsPanel = new RatingsPanel(controller, this);
        // The formatter needs chartPanel and the short interest panel's model, so it must be
        // created after both.
        textFormatter = new TextFormatter(chartPanel, shortInterestPanel.getModel());
        quotePanel = new QuotePanel(model);
        profilePanel = new ProfilePanel(controller, model);
        tradePanel = new TradePanel(this.controller);
        
        htmlPane = new LinkedDescriptionPane(htmlListener, new Insets(10, 0, 0, 0));
        htmlPane.setTransferHandler(this.controller.getTransferHandler());
        htmlPane.addMouseListener(new HeaderClickListener(this));
        
        // wrapTextPane sets xmlPanel's BorderLayout and puts the scroll pane in its center, which
        // showNotice later relies on when it adds the notice to the north.
        htmlScroll = wrapTextPane(xmlPanel, htmlPane);
        // The repaint task needs the finished scroll pane, so it is created right after wrapping.
        repaintTask = createRepaintTask(htmlScroll, xmlPanel);
        htmlPane.setCaret(new CaretHandler(this));

        setLayout(new BorderLayout());

        buildHeader(toolbar);

        // The configuration action is the only item of the action bar.
        ActionItem config = FundamentalsConfigAction.create(controller.getSettings(), controller);
        config.setName(Language.getString("Rapid_Config"));
        config.setIcon(IconCatalog.CONFIGURE);
        actionBar = ActionBar.create(new ActionItem[] { config }, true, false);

        JPanel northPanel = ComponentFactory.createBoxPanel(3);
        
        // The action bar is installed as northPanel's border only when the UI options allow the
        // activity section; nothing else is added to northPanel here.
        if (getAppSession().getUiOptions().allowsActivitySection()) {
            northPanel.setBorder(actionBar);
        }
        ComponentFactory.initPanel(northPanel, false);
        add(northPanel, BorderLayout.NORTH);
            
        // Center cards, one per fundamentals view
        cardPanel.add(xmlPanel, XML_CARD);
        cardPanel.add(newsPanel, NEWS_CARD);
        cardPanel.add(chartPanel, CHART_CARD);
        cardPanel.add(marketDepthPanel, MKT_DEPTH_CARD);
        cardPanel.add(dividendPanel, DIVIDEND_CALENDAR_CARD);
        cardPanel.add(recommendationsPanel, ANALYST_RECOMMENDATIONS_CARD);
        cardPanel.add(optionsPanel, OPT_TRADER_CARD);
        cardPanel.add(scannerPanel, SCANNER_CARD);
        cardPanel.add(futuresPanel, FUTURES_EFP_CARD);
        cardPanel.add(calendarPanel, COMPANY_CALENDAR_CARD);
        cardPanel.add(financialPanel, FINANCIAL_SUMMARY_CARD);
        cardPanel.add(ownershipPanel, OWNERSHIP_CARD);
        cardPanel.add(shortInterestPanel, SHORT_INTEREST_CARD);
        cardPanel.add(analystRatingsPanel, ANALYST_RATINGS_CARD);
        // The HTML card is the one shown at start.
        cards.show(cardPanel, XML_CARD);
        add(cardPanel, BorderLayout.CENTER);
        add(footerPanel, BorderLayout.SOUTH);
        // Registered after all cards exist so events cannot reach a half-built panel; destroy
        // removes this same listener.
        model.addChangeListener(modelListener);
        
        setBackground(getBackgroundColor());
        footerPanel.setBackground(getBackgroundColor());
            
        htmlPane.addHyperlinkListener(new HyperlinkHandler(this));
        // Passing false takes the link colour from the Fundamentals.linkColor UIManager key, or
        // the foreground colour if unset.
        styleLinks(htmlPane, false);
    }

    /**
     * Update the active panels.
     */
    public void updatePanels(boolean visible)
    {
        // Each data panel is active only when the panel is visible and the stored selection names
        // its view. All checks compare the same view type with different constants, so at most one
        // of the nine panels is active; for example visible true with view type SCANNER activates
        // only scannerPanel, and visible false deactivates all of them.
        marketDepthPanel.setActive(
                visible && isMarketDepthState(selection));
        optionsPanel.setActive(
                visible && isOptionsState(selection));
        scannerPanel.setActive(
                visible && isScannerState(selection));
        futuresPanel.setActive(
                visible && isFuturesState(selection));
        financialPanel.setActive(
                visible && isFinancialState(selection));
        ownershipPanel.setActive(
                visible && isOwnershipState(selection));
        shortInterestPanel.setActive(
                visible && isShortInterestState(selection));
        chartPanel.setActive(
                visible && isChartState(selection));
        analystRatingsPanel.setActive(
                visible && isAnalystRatingsState(selection));
    }

    /**
     * Whether the scanner view is selected.
     */
    public boolean isScannerSelected()
    {
        return isScannerState(selection);
    }

    /**
     * Whether the selection shows the market depth view.
     */
    private static boolean isMarketDepthState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.MARKET_DEPTH;
    }

    /**
     * Whether the selection shows the option trader view.
     */
    private static boolean isOptionsState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.OPTION_TRADER;
    }

    /**
     * Whether the selection shows the scanner view.
     */
    private static boolean isScannerState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.SCANNER;
    }

    /**
     * Whether the selection shows the futures view.
     */
    private static boolean isFuturesState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.FUTURES_EFP;
    }

    /**
     * Whether the selection shows the financial summary view.
     */
    private static boolean isFinancialState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.FINANCIAL_SUMMARY;
    }

    /**
     * Whether the selection shows the ownership view.
     */
    private static boolean isOwnershipState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.OWNERSHIP;
    }

    /**
     * Whether the selection shows the short interest view.
     */
    private static boolean isShortInterestState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.SHORT_INTEREST;
    }

    /**
     * Whether the selection shows the chart view.
     */
    private static boolean isChartState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.CHART;
    }

    /**
     * Whether the selection shows the analyst ratings view.
     */
    private static boolean isAnalystRatingsState(FundamentalsSelection selection) {
        return selection.getViewType() == FundamentalsType.ANALYST_RATINGS;
    }

    /**
     * Build the summary header into the given panel.
     */
    private void buildHeader( JPanel panel )
    {
        // Left side: quote panel, a gap, then the bold title.
        JPanel west = ComponentFactory.createBoxPanel(2);
        west.add(quotePanel);
        west.add(ComponentFactory.createGap());
        west.add(titleLabel);

        // Right side uses StretchLayout with captions and values in the order last, high, low,
        // each caption followed by a small gap and its value.
        JPanel east = new JPanel();
        east.setLayout(new StretchLayout(east));
        JLabel alabel = new JLabel(TagType.HIGH.getTextWithSuffix(":"));
        JLabel blabel = new JLabel(TagType.LAST.getTextWithSuffix(":"));
        JLabel cLabel = new JLabel(TagType.LOW.getTextWithSuffix(":"));
        // The jtsFullText client property keeps each caption's full text; updateTitleTooltips
        // keeps the same property current for the value labels.
        alabel.putClientProperty("jtsFullText", alabel.getText());
        blabel.putClientProperty("jtsFullText", blabel.getText());
        cLabel.putClientProperty("jtsFullText", cLabel.getText());

        // Lets each label be given as little as 20 pixels of width while keeping its preferred
        // height.
        limitMinimumWidth(blabel);
        limitMinimumWidth(alabel);
        limitMinimumWidth(cLabel);
        limitMinimumWidth(lastLabel);
        limitMinimumWidth(highLabel);
        limitMinimumWidth(lowLabel);

        east.add(blabel);
        east.add(ComponentFactory.createSmallGap());
        east.add(lastLabel);
        east.add(ComponentFactory.createGap());
        east.add(alabel);
        east.add(ComponentFactory.createSmallGap());
        east.add(highLabel);
        east.add(ComponentFactory.createGap());
        east.add(cLabel);
        east.add(ComponentFactory.createSmallGap());
        east.add(lowLabel);
        east.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        panel.add(west);
        panel.add(Box.createHorizontalGlue());
        panel.add(east);

        // Captions use the large fundamentals font; the title and the three values use its bold
        // form.
        Font bfont = FontType.FUNDAMENTALS.largeFont();
        Font font = ComponentFactory.toBold(FontType.FUNDAMENTALS.largeFont());
        blabel.setFont(bfont);
        alabel.setFont(bfont);
        cLabel.setFont(bfont);
        titleLabel.setFont(font);
        highLabel.setFont(font);
        lastLabel.setFont(font);
        lowLabel.setFont(font);
    }

    /**
     * Sets the minimum width of the specified component to 20.
     */
    public void limitMinimumWidth( JComponent component )
    {
        // Only the width is fixed; the height is copied from the preferred size at call time and
        // is not updated afterwards.
        int width = 20; 
        Dimension size = component.getPreferredSize();
        Dimension min_size = new Dimension( width, size.height );
        component.setMinimumSize( min_size );
    }

    /**
     * Wraps the text pane into a scroll pane and applies the 
     * WinTab text pane color schemata.
     */
    public static JScrollPane wrapTextPane( JPanel parent, JTextPane text )
    {
        // The DEFAULT scheme makes wrapComponent take the panel's own UIManager-derived colours.
        return wrapTextPane( parent, text, WintabColorSchemaStyle.DEFAULT );
    }

    /**
     * Wraps the text pane into a scroll pane.
     */
    public static JScrollPane wrapTextPane( JPanel parent, JTextPane text,
            WintabColorSchemaStyle colors )
    {
        // The pane is made non-editable before wrapping so the HTML shown in it cannot be edited.
        text.setEditable(false);
        return wrapComponent( parent, text, colors );
    }

    /**
     * Wraps the component into a scroll pane.
     */
    private static JScrollPane wrapComponent( JPanel parent, JComponent component,
            WintabColorSchemaStyle colors )
    {
        // DEFAULT takes colours from getBackgroundColor and getForegroundColor; any other scheme
        // supplies its own background and foreground pair.
        if (colors == WintabColorSchemaStyle.DEFAULT) {
            Color background = getBackgroundColor();
            Color textColor = getForegroundColor();
            component.setBackground(background);
            component.setForeground(textColor);
        } else {
            component.setBackground(colors.background());
            component.setForeground(colors.foreground());
        }
        
        // Minimum size of 150 by 200 pixels for the wrapped component.
        component.setMinimumSize( new Dimension( 150, 200 ) );

        // Let the HTML content use the component's font and colors
        component.putClientProperty("JEditorPane.honorDisplayProperties",
                Boolean.TRUE);

        // Scroll pane and parent take the component's background so no differently coloured edge
        // shows around the text.
        JScrollPane scroll = new JScrollPane(component);
        scroll.setBackground(component.getBackground());

        parent.setBackground(component.getBackground());
        // The parent's layout is replaced with BorderLayout and the scroll pane goes in its
        // center; the parent's 5-pixel border on left, bottom and right plus the component's
        // bottom and right padding frame the text.
        parent.setLayout(new BorderLayout());
        component.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
        parent.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        parent.add(scroll, BorderLayout.CENTER);
        // The regular fundamentals font, as opposed to the large header font.
        component.setFont(FontType.FUNDAMENTALS.font());

        // disable focus glow
        component.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);

        return scroll;
    }

    /**
     * Wraps the component into a scroll pane, optionally inside a panel
     * at the given layout position.
     */
    public static JScrollPane wrapScrolled(Container container, JComponent component, 
            WintabColorSchemaStyle style, String label) {
        
        // Focus glow is disabled on the component itself, not on the wrapping panel.
        component.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);

        JComponent compo = component;
        
        // With a label, the component is put into a new BorderLayout panel at that position and
        // that panel is what scrolls; without one the component scrolls directly. For example
        // BorderLayout.NORTH places the component at the top of the new panel.
        if ( label != null ) {
            compo = new JPanel( new BorderLayout() );
            compo.add( component, label );
        }
        
        // Colours always come from the given style here, unlike wrapComponent, which treats
        // DEFAULT specially.
        component.setBackground(style.background());
        component.setForeground(style.foreground());
        // Let the HTML content use the component's font and colors
        component.putClientProperty("JEditorPane.honorDisplayProperties",
                Boolean.TRUE);
        
        JScrollPane scroll = new ComponentScrollPane(compo);
        // The vertical scroll bar's resize events are reported to the given container through a
        // ContainerResizeListener.
        scroll.getVerticalScrollBar().addComponentListener(
                new ContainerResizeListener(container));
        // Transparent viewport so the backgrounds set on the scrolled content show through.
        scroll.getViewport().setOpaque(false);
        scroll.setBackground(component.getBackground());
        compo.setBackground(component.getBackground());
        component.setFont(FontType.FUNDAMENTALS.font());

        return scroll;
        
    }
    
    /**
     * Returns a runnable that refreshes the layout of a scroll pane.
     */
    public static Runnable createRepaintTask(JScrollPane scroll, Component component) {
        return new ScrollRepaintTask(scroll, component);
    }

    /**
     * Apply the specified font to text components.
     */
    public void applyFont(Font font) {
        // The font goes to the pane, its scroll pane and the formatter, so later formatted text
        // uses it too; revalidate and repaint lay out the change at once.
        htmlPane.setFont(font);
        htmlScroll.setFont(font);
        textFormatter.setFont(font);
        revalidate();
        repaint();
    }

    /**
     * Deactivates the calendar and recommendations panels.
     */
    public void deactivate() {
        // Only these two panels have a deactivate step; the others are switched through setActive
        // in updatePanels.
        calendarPanel.deactivate();
        recommendationsPanel.deactivate();
    }
    
    /**
     * Perform cleanup.
     */
    public void destroy() {
        // Clears the transfer handler installed from the controller in the constructor.
        htmlPane.setTransferHandler(null);
        chartPanel.destroy();
        marketDepthPanel.destroy();
        dividendPanel.destroy();
        optionsPanel.destroy();
        scannerPanel.destroy();
        futuresPanel.destroy();
        calendarPanel.destroy();
        quotePanel.destroy();
        profilePanel.destroy();
        financialPanel.destroy();
        ownershipPanel.destroy();
        shortInterestPanel.destroy();
        analystRatingsPanel.destroy();
        recommendationsPanel.destroy();
        // Removes the listener added in the constructor so model events no longer reach this
        // panel.
        model.removeChangeListener(modelListener);
    
        // The dialog exists only after showDialog has been called at least once.
        if (null == dialog) {
            return;
        }
        dialog.dispose();
    }
    
    /**
     * Handle the event.
     */
    void handleEvent( FundamentalsEvent event )
    {
        // view and instr are read before the switch; instr is only used by the cases that write
        // the instrument hint.
        TopView view = event.getView();
        Instrument2 instr = event.getSource().getInstrument();

        // Dispatch on the numeric event id; ids not listed reach the default branch and are
        // ignored.
        switch (event.getId()) {
        // Resets a null selection to NONE, refreshes the header labels and writes the instrument
        // hint into the main pane.
        case 1:
            if (selection == null) {
                selection = FundamentalsSelection.NONE;
            }
            updateTitleLabels();
            writeInstrumentHint(instr, htmlPane);
            return;

        case 2:
            updateTitleLabels();
            return;

        // Shows the research footer, renders the model's selection into the recommendations card
        // and then writes the instrument hint into that card's pane.
        case 8:
            showFinancialsPanel();
            showRecommendations(model.getState().getSelection(), true, view);
            writeInstrumentHint(instr, recommendationsPanel.getTextPane());
            return;

        // For ids 10, 11, 12, 13 and 70 the detail is rendered only when the id equals the tab
        // type's event id, or when the id is FINANCIALS' event id and the active type is
        // financial. For example, with a tab type whose event id is 11, an event of id 11 renders
        // and an event of id 12 does nothing unless 12 is the FINANCIALS id and the active type is
        // financial.
        case 10:
        case 11:
        case 12:
        case 13:
        case 70:
            if (model.getState().getTabType().getEventId() == event.getId()) {
                showDetail(model.getState().getSelection(), true, view);
            } else if (event.getId() == FundamentalsType.FINANCIALS.getEventId()
                    && model.getState().getActiveType().isFinancialType()) {
                showDetail(model.getState().getSelection(), true, view);
            }
            return;

        // News is applied only while the active type's event id equals this event's id.
        case 14:
            if (model.getState().getActiveType().getEventId() 
                    != event.getId()) {
                return;
            } 
            applyNewsState(model.getState().getSelection());
            return;

        // Chart is applied only while the active type's event id equals this event's id.
        case 15:
            if (model.getState().getActiveType().getEventId() 
                    != event.getId()) {
                return;
            } 
            applyChartState(model.getState().getSelection());
            return;

        // Selection-change ids: the footer first shows the item title; the view is reapplied only
        // when the model's selection differs from the stored one, chosen by view type, with
        // showDetail for any view type not listed.
        case 21:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        case 34:
        case 36: {
            FundamentalsSelection selection1 = model.getState().getSelection();
            showTextPanel(selection1.getItemType().getTitle());
            if (!Log.equal(selection, selection1)) {
                if (selection1.getViewType() == FundamentalsType.NEWS) {
                    applyNewsState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.CHART) {
                    applyChartState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.OVERVIEW
                        && !hasFundamentalsAccess()) {
                    showOverview(model.getState().getSelection(), true, view);
                } else if (selection1.getViewType() == FundamentalsType.MARKET_DEPTH) {
                    applyMarketDepthState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.DIVIDEND_CALENDAR) {
                    applyDividendState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.ANALYST_RECOMMENDATIONS) {
                    showRecommendations(model.getState().getSelection(), true, view);
                } else if (selection1.getViewType() == FundamentalsType.OPTION_TRADER) {
                    applyOptionsState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.FUTURES_EFP) {
                    applyFuturesState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.COMPANY_CALENDAR) {
                    applyCalendarState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.SCANNER) {
                    applyScannerState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.FINANCIAL_SUMMARY) {
                    applyFinancialState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.OWNERSHIP) {
                    applyOwnershipState(selection1);
                } else if (selection1.getViewType() == FundamentalsType.SHORT_INTEREST) {
                    applyShortInterestState(selection1, view);
                } else if (selection1.getViewType() == FundamentalsType.ANALYST_RATINGS) {
                    applyAnalystRatingsState(selection1);
                } else {
                    showDetail(selection1, true, view);
                }
            }
            // On the overview tab the footer set at the top of this case is replaced by the
            // overview data sources, so this call must stay after the first showTextPanel.
            if (model.getState().getTabType() == FundamentalsType.OVERVIEW) {
                showTextPanel(
                        selection1.getItemType().getTitle(),
                        FundamentalsDataSource.overviewDataSources(),
                        overviewSource, null);
            }
            // Activation follows the selection just stored by the apply methods.
            updatePanels( true );
            return;
        }

        // Rerenders the detail without queuing the repaint task, and only for financial tab types.
        case 40:
            if (!model.getState().getTabType().isFinancialType()) {
                return;
            }
            showDetail(model.getState().getSelection(), false, view);
            return;

        // Ignored on the chart tab or when the state is not price sensitive; otherwise, with
        // fundamentals access the detail is rerendered, and without it only the overview tab is
        // rerendered.
        case 41: {
            FundamentalsState state1 = model.getState();
            if (state1.getTabType() == FundamentalsType.CHART
                    || !model.getState().isPriceSensitive())
                return;
            if ( hasFundamentalsAccess() ) {
                showDetail(model.getState().getSelection(), false, view);
                return;
            }
            if ( (model.getState().getTabType() == FundamentalsType.OVERVIEW) && 
                    ! hasFundamentalsAccess() ) {
                showOverview(model.getState().getSelection(), false, view);
            }
            return;
        }

        // Rerenders the overview only on the overview tab and when canShowOverview allows it,
        // meaning no fundamentals access or the overview entitlement granted.
        case 42:
            if (model.getState().getTabType() == FundamentalsType.OVERVIEW
                    && canShowOverview()) {
                showOverview(model.getState().getSelection(), false, view);
            }
            return;

        // Switches to the HTML card and puts up the no-data notice for the model's current
        // selection.
        case 50:
            showCard(xmlPanel, XML_CARD);
            showNotice( model.getState().getSelection() );
            return;

        // A non-chart, price-sensitive state always rerenders the detail here, with no access
        // check; otherwise the overview tab is rerendered when fundamentals access is missing.
        case 51:
            if ( (model.getState().getTabType() != FundamentalsType.CHART)
                    && (model.getState().isPriceSensitive())) {
                showDetail(model.getState().getSelection(), false, view);
                return;
            }
            if ( (model.getState().getTabType() == FundamentalsType.OVERVIEW) && 
                    ! hasFundamentalsAccess() ) {
                showOverview(model.getState().getSelection(), false, view);
            }
            return;

        default:
            return;
        }
    }
    
    protected void showFinancialsPanel() {
        // The footer's research sources are the recommendations panel's sources plus one more
        // source looked up by a fixed key, added only when the newswire service finds it.
        FundamentalsSelection selection1 = model.getState().getSelection();
        Collection<NewswireSource> sources = 
                recommendationsPanel.getSources(true);
        NewswireSource source = getAppSession().getFeatureServices()
                .getNewswire().findSource("REUTERS");
        if ( source != null ) {
            sources.add(source);
        }
        // Because sources is non-null, showTextPanel builds a research panel and the title is not
        // shown.
        showTextPanel(selection1.getItemType().getTitle(), sources, null);
    }

    private void writeInstrumentHint(
            Instrument2 instr,
            LinkedDescriptionPane htmlPane) {
        // Writes only for a valid instrument; the table uses the default style, and writeHtml
        // passes false as overviewMode, so the pane keeps the regular colours and a failed read
        // falls back to the loading text.
        if (Instrument2.isValid(instr)) {
            FundamentalsTextStyle textStyle = getDefaultTextStyle();
            final HtmlTable table = new HtmlTable(textStyle);
            writeHtml(htmlPane, table.toString(), false);
        }
    }

    /**
     * Update the label values.
     */
    private void updateTitleLabels()
    {
        // Without a contract all four labels are cleared and only the tooltip properties are
        // refreshed.
        if ( model.hasContract() )
        {
            CompanyInfo info = model.getContract().getCompanyInfo();
            // While company info is missing the labels are blanked and the info requested; the
            // header stays empty until this method runs again with the info available.
            if ( info == null )
            {
                titleLabel.setText( "" );
                lastLabel.setText( "" );
                highLabel.setText( "" );
                lowLabel.setText( "" );

                model.requestCompanyInfo();
                return;
            }
            
            // Title format is name (exchange: symbol), or name (symbol) when the exchange is
            // empty; for example exchange X and symbol ABC give "Name (X: ABC)".
            StringBuffer buffer = new StringBuffer(info.getName() );
            buffer.append( " (" );
            if ( Log.isNotEmpty( model.getExchange() ) )
            {
                buffer.append( model.getExchange() );
                buffer.append( ": " );
            }
            buffer.append( model.getSymbol() );
            buffer.append( ")" );
            titleLabel.setText( buffer.toString() );

            lastLabel.setText( info.getLast() );
            highLabel.setText( info.getHigh() );
            lowLabel.setText( info.getLow() );
            
            updateTitleTooltips();
            
            // When the rule cache has no rules for the instrument yet, they are requested with a
            // TitleUpdateCallback bound to this panel.
            if ( getAppSession().getContractServices().getRuleCache()
                    .getRules( model.getInstrument() ) == null )
            {
                ClientApp.getInstance().getContractServices().getRuleCache().requestRules(
                        model.getInstrument(), 
                        new TitleUpdateCallback( this ) );
            }
            // Returns here because the tooltip properties were already updated above.
            return;
            
        } else {
            titleLabel.setText("");
            lastLabel.setText("");
            highLabel.setText("");
            lowLabel.setText("");
        }

        updateTitleTooltips();
    
    }

    /**
     * Update the title tool tips.
     */
    private void updateTitleTooltips()
    {
        // Copies each value label's current text into its jtsFullText property, as buildHeader
        // does for the captions.
        String text = lastLabel.getText();
        lastLabel.putClientProperty("jtsFullText", text);
        text = highLabel.getText();
        highLabel.putClientProperty("jtsFullText", text);
        text = lowLabel.getText();
        lowLabel.putClientProperty("jtsFullText", text);
    }

    
    private void applyNewsState(FundamentalsSelection selection1) {
        // The card switch and stored selection happen before any early return, so the news card
        // shows even when no browser gets built.
        showCard(newsPanel, NEWS_CARD);
        this.selection = selection1;
        // Keep a single browser that already shows the current contract
        boolean reload = true;
        // An existing single browser is kept when its filter still matches the contract; the cast
        // holds because only this method adds children to newsPanel, one browser at a time.
        if (newsPanel.getComponentCount() == 1) {
            NewsBrowserPanel browser = (NewsBrowserPanel) newsPanel
                    .getComponent(0);
            reload = !browser.getFilter().matches(
                    model.getContract());
        }
        if (!reload) {
            return;
        }
        // From here the old browser is dropped; with no contract or no news factory the news card
        // is left empty.
        newsPanel.removeAll();
        if (!model.hasContract()) {
            return;
        }
        
        if ( model.getNewsFactory() == null )
            return;
            
        // The browser is built for this one instrument in embedded mode.
        Set<Instrument2> instruments = new HashSet<Instrument2>();
        instruments.add(model.getInstrument());
        NewsBrowserPanel browser = 
                model.getNewsFactory().createBrowser(
                        contentProvider, 
                        instruments, 
                        BrowserMode.EMBEDDED);
        // Styled news panels switch to their compact layout to fit inside the card.
        if ( browser instanceof StyledNewsPanel ) {
           ((StyledNewsPanel) browser).useCompactLayout();
        }
        newsPanel.add( (Component) browser );
        newsPanel.revalidate();
        newsPanel.repaint();
    }

    private void applyChartState(FundamentalsSelection selection1) {
        showCard(chartPanel, CHART_CARD);
        this.selection = selection1;
    }

    private void applyMarketDepthState(FundamentalsSelection selection1) {
        showCard(marketDepthPanel, MKT_DEPTH_CARD);
        this.selection = selection1;
        
        ClientApp appSession = getAppSession();
        // Outside demo mode nothing more happens; in demo mode the market depth demo popup is
        // shown over the controller's owner.
        if (!appSession.isDemoMode()) {
            return;
        }
        appSession = getAppSession();
        appSession.getFeatureServices().getDemoPopups().showPopup(
                DemoPopup.MARKET_DEPTH, controller.getOwner(), Object.class);
    }

    private void applyDividendState(FundamentalsSelection selection1) {
        showCard(dividendPanel, DIVIDEND_CALENDAR_CARD);
        // The dividend panel is refreshed on every apply, before the selection is stored.
        dividendPanel.refresh();
        this.selection = selection1;
    }

    private void applyOptionsState(FundamentalsSelection selection1) {
        showCard(optionsPanel, OPT_TRADER_CARD);
        this.selection = selection1;
    }

    private void applyScannerState(FundamentalsSelection selection1) {
        showCard( scannerPanel, SCANNER_CARD );
        this.selection = selection1;
        // The scanner panel receives the same selection after the field is set.
        scannerPanel.setSelection( selection1 );
    }

    private void applyFuturesState(FundamentalsSelection selection1) {
        showCard( futuresPanel, FUTURES_EFP_CARD );
        this.selection = selection1;
    }

    private void applyCalendarState(FundamentalsSelection selection1) {
        showCard( calendarPanel, COMPANY_CALENDAR_CARD );
        this.selection = selection1;
    }

    private void applyFinancialState(FundamentalsSelection selection1) {
        // The card switch and selection update are skipped when the stored selection already has
        // this item type; the panel is activated either way.
        if ( selection.getItemType() != FundamentalsType.FINANCIAL_SUMMARY ) {
            showCard( financialPanel, FINANCIAL_SUMMARY_CARD );
            this.selection = selection1;
        }
        financialPanel.setActive( true );
    }

    private void applyOwnershipState(FundamentalsSelection selection1) {
        if ( selection.getItemType() != FundamentalsType.OWNERSHIP ) {
            showCard( ownershipPanel, OWNERSHIP_CARD );
            // With null text and no sources or label, showTextPanel leaves the footer empty.
            showTextPanel((String) null);
            this.selection = selection1;
        }
        ownershipPanel.setActive( true );
    }

    private void applyShortInterestState(FundamentalsSelection selection1, TopView view) {
        // Same skip rule as the financial view: only a change of item type switches the card and
        // stores the selection.
        if ( selection.getItemType() != FundamentalsType.SHORT_INTEREST ) {
            showCard( shortInterestPanel, SHORT_INTEREST_CARD );
            this.selection = selection1;
        }
        shortInterestPanel.setActive( true );
        // The panel is refreshed and a resize request is fired on its model on every apply, even
        // when the card was already shown.
        shortInterestPanel.refresh();
        shortInterestPanel.getModel().fireEvent(
                ShortInterestModelEvent.Type.RESIZE_REQUEST);
    }

    private void applyAnalystRatingsState(FundamentalsSelection selection1) {
        // Same skip rule: the card switch and selection update happen only when the stored item
        // type is not analyst ratings.
        if ( selection.getItemType() != FundamentalsType.ANALYST_RATINGS ) {
            showCard( analystRatingsPanel, ANALYST_RATINGS_CARD );
            this.selection = selection1;
        }
        analystRatingsPanel.setActive( true );
    }

    private void showDetail(FundamentalsSelection selection1, boolean yahooUpdate, TopView view) {
        // Renders into the main pane with the repaint task built in the constructor.
        showCard(xmlPanel, XML_CARD);
        renderContent(htmlPane, repaintTask, selection1, yahooUpdate, view);
    }

    private void showRecommendations(FundamentalsSelection selection1, boolean yahooUpdate, TopView view) {
        showCard(recommendationsPanel, ANALYST_RECOMMENDATIONS_CARD);
        renderContent(recommendationsPanel.getTextPane(),
                recommendationsPanel.getRepaintTask(), selection1, yahooUpdate,
                view);
        // The recommendations layout is updated after its pane has been written.
        recommendationsPanel.updateLayout();
    }

    private void renderContent(final LinkedDescriptionPane textPane,
            final Runnable displayTask, FundamentalsSelection sel,
            boolean yahooUpdate, TopView view ) {
        // The data type comes from the item type; when it declares parameters, the first one
        // selects the range value from the selection, otherwise range stays null.
        FundamentalsType type = sel.getItemType().getDataType();
        String detail = "";
        RequestParameter range = null;
        if (type.getParameters() == null) {
        } else if (type.getParameters().length > 0) {
            range = sel.getValue( type.getParameters()[0] );
        }
        boolean writeMode = false;
        // A pending request shows a loading table; a failed request shows the no-data notice and
        // returns without storing the selection; otherwise the data is checked below.
        if (model.isRequestPending(type, range)) {
            HtmlTable table = new HtmlTable(getTextStyle());
            TextFormatter.writeLoading(table);
            detail = table.toString();
        } else if (model.isRequestFailed(type, range)) {
            showNotice( sel );
            return;
        } else {
            // Short interest is rendered only when its own model has data; if not, nothing
            // changes.
            if (type == FundamentalsType.SHORT_INTEREST) {
                boolean good = shortInterestPanel.getModel().hasData();
                if (!good) {
                    return;
                }
            } else if (!model.isDataAvailable(type, range)) {
                model.requestData(type, range);
                if (type.isFinancialType()
                        && type != FundamentalsType.FINANCIALS
                        && !model.isDataAvailable(FundamentalsType.FINANCIALS, null)
                        && !model.isRequestPending(FundamentalsType.FINANCIALS, null)
                        && hasFundamentalsAccess()) {
                    model.requestData(FundamentalsType.FINANCIALS, null);
                }
                return;
            }

            // With data present, the FINANCIALS request is made under the same conditions except
            // that access is not checked.
            if (type.isFinancialType()
                    && type != FundamentalsType.FINANCIALS
                    && !model.isDataAvailable(FundamentalsType.FINANCIALS, null)
                    && !model.isRequestPending(FundamentalsType.FINANCIALS, null)) {
                model.requestData(FundamentalsType.FINANCIALS, null);
            }
            // FINANCIALS is written by htmlWriter from the overview data rows for the view; every
            // other type goes through textFormatter.
            if (type == FundamentalsType.FINANCIALS) {
                detail = htmlWriter.toHtml(
                        model.getOverviewData().getView(view, false).getRows(), true, 2);
            } else {
                HtmlTable table = new HtmlTable(getTextStyle());
                textFormatter.writeContent(table, this.model, sel, view);
                detail = table.toString();
            }
        }

        // The selection is stored only once content exists or is loading.
        selection = sel;

        // state is later passed as overviewMode, and it is false for every type here; short
        // interest gives xmlPanel the IBIS_BLACK colours, other types the regular ones, and
        // htmlScroll and htmlPane follow xmlPanel.
        Boolean state = writeMode;
        if (type == FundamentalsType.SHORT_INTEREST) {
            xmlPanel.setBackground(WintabColorSchemaStyle.IBIS_BLACK.background());
            xmlPanel.setForeground(WintabColorSchemaStyle.IBIS_BLACK.foreground());
            state = Boolean.FALSE;
        } else {
            xmlPanel.setBackground(getBackgroundColor());
            xmlPanel.setForeground(getForegroundColor());
        }
        htmlScroll.setBackground(xmlPanel.getBackground());
        htmlPane.setBackground(xmlPanel.getBackground());

        // The target pane may be the recommendations pane rather than htmlPane; its links get the
        // regular link colour.
        writeHtml(textPane, detail, state);
        styleLinks(textPane, false);
        // The display task runs on the event queue after this write has finished.
        if ( yahooUpdate )
            SwingUtilities.invokeLater(displayTask);
    }

    /**
     * With no sources and no label, only the text, if any, appears in the footer.
     */
    private void showTextPanel(final String text) {
        showTextPanel(text, null, ResearchType.DEFAULT, null);
    }

    private void showTextPanel(final String text,
            Collection<NewswireSource> sources,
            String label) {
        showTextPanel(text, sources, ResearchType.DEFAULT, label);
    }

    private void showTextPanel(final String text,
            Collection<NewswireSource> sources,
            ResearchType format, String label) {
        
        // The footer is emptied and given a new BorderLayout on every call, so earlier captions
        // never pile up.
        footerPanel.removeAll();
        footerPanel.setLayout(new BorderLayout());

        final Font font = FontType.FUNDAMENTALS.font();

        // With default display colours the captions are grey; otherwise they keep the label's own
        // foreground.
        Color noticeColor = getAppSession().getDisplaySettings().usesDefaultColors() 
                ? Color.GRAY : null;
        // With sources, only a research panel is placed east and both text and label are ignored.
        if ((null != sources)) {
            JComponent panel = new ResearchPanel(
                    sources,
                    format,
                    true,
                    getAppSession().getDisplaySettings().usesDefaultColors() ? WintabColorSchemaStyle.DEFAULT
                            : WintabColorSchemaStyle.TRANSPARENT);
            footerPanel.add(
                    panel,
                    BorderLayout.EAST);
            return;
        }
        
        // Text is right-aligned in the east and label left-aligned in the west; either, both or
        // neither may appear.
        if ( text != null ) {
        
            JPanel east = new JPanel();
            east.setOpaque(false);
            east.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));
            final JLabel label1 = new JLabel(text);
            label1.setForeground(noticeColor != null
                    ? noticeColor : label1.getForeground());
            label1.setFont(font);
            east.add(label1);
            footerPanel.add( east, BorderLayout.EAST );
        }

        if ( ( label != null ) ) {
            
            JPanel centerPanel = new JPanel();
            centerPanel.setOpaque(false);
            centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
            final JLabel label1 = new JLabel( label );
            label1.setForeground(noticeColor != null
                    ? noticeColor : label1.getForeground());
            label1.setFont(font);
            centerPanel.add(label1);
            footerPanel.add( centerPanel, BorderLayout.WEST );
        }
        
    }

    private void showOverview(FundamentalsSelection selection, 
            boolean yahooUpdate, TopView view) {
        // Renders synchronously from whatever the model holds now; a data request is only issued
        // when yahooUpdate is true.
        showCard(xmlPanel, XML_CARD);
        
        String detail = "";
        FundamentalsType type = selection.getItemType();
        FundamentalsType dataSource = type.getDataType();
        RequestParameter range = null;
        // The range comes from the data type's first parameter, as in renderContent.
        if (dataSource.getParameters() == null) {
        } else if (dataSource.getParameters().length > 0) {
            range = selection.getValue(
                    dataSource.getParameters()[0]);
        }
        
        if ( yahooUpdate ) {
            // The request uses the item type itself, not its data type.
            model.requestData(type, range);
        }
        
        HtmlTable table = new HtmlTable(getTextStyle());
        textFormatter.writeContent(table, this.model, selection, view);
        detail = table.toString();

        this.selection = selection;

        // showHtmlText passes false through as overviewMode, so the regular colours apply.
        showHtmlText( detail, false );
        if ( yahooUpdate )
            SwingUtilities.invokeLater(repaintTask);
    }

    /**
     * Shows the scanner card while the scanner is selected.
     */
    void showScannerPanel() {
        // Only while the stored selection's item type is scanner.
        if ( selection.getItemType() != FundamentalsType.SCANNER )
            return;
        
        showCard( scannerPanel, SCANNER_CARD );            
    }

    /**
     * Write the financial summary text.
     */
    void showFinancialText(String text)
    {
        if ( selection.getItemType() != FundamentalsType.FINANCIAL_SUMMARY )
            return;
            
        showCard( financialPanel, FINANCIAL_SUMMARY_CARD );
        // The text goes to the footer's right and the financial summary note caption to its left.
        showTextPanel( text, null, TagType.FINANCIAL_SUMMARY_NOTE.getText() );
    }

    /**
     * Write the ownership summary text.
     */
    void showOwnershipText(String text) {
        if ( selection.getItemType() != FundamentalsType.OWNERSHIP )
            return;
            
        showCard( ownershipPanel, OWNERSHIP_CARD );
        // Only while ownership is the stored item type; the text goes to the right with no left
        // caption.
        showTextPanel( text, null, null );
    }

    /**
     *  Write the short interest summary text.
     */
    void showShortInterestText(String text, boolean refresh ) {
        if ( selection.getItemType() != FundamentalsType.SHORT_INTEREST )
            return;
            
        showCard( shortInterestPanel, SHORT_INTEREST_CARD );
        showTextPanel( text, null, null );
        // The resize request is fired only when refresh is true.
        if ( refresh )
        shortInterestPanel.getModel().fireEvent(
                ShortInterestModelEvent.Type.RESIZE_REQUEST);
    }

    /**
     *  Write the analyst ratings summary text.
     */
    void showAnalystRatingsText(
            String text, 
            Collection<NewswireSource> sources,
            ResearchType type,
            boolean refresh ) {
        if ( selection.getItemType() != FundamentalsType.ANALYST_RATINGS )
            return;

        showCard( analystRatingsPanel, ANALYST_RATINGS_CARD );
        // With non-null sources the footer shows the research panel in the given format and the
        // text is not shown.
        showTextPanel( text, sources, type, null );
        if ( refresh )
        analystRatingsPanel.getModel().fireEvent(
                AnalystRatingsModelEvent.Type.RESIZE_REQUEST);
    }

    /** Writes the financial summary's title in the footer. */
    void setTitle(String title) {
        showFinancialText(title);
    }

    /** Writes in the financial summary's footer that no data could be had. */
    void showError() {
        showFinancialText(TagType.NO_DATA.getText());
    }

    /** Writes in the financial summary's footer that the data is loading. */
    void showLoading() {
        showFinancialText(TagType.LOADING.getText());
    }

    /**
     * Shows the html card with the notice header and clears the footer.
     */
    public void handleInfo() {
        // The footer is cleared after the notice; showNotice stores the current selection back
        // unchanged.
        showCard(xmlPanel, XML_CARD);
        showNotice(selection);
        footerPanel.removeAll();
    }

    /**
     * Shows the pending data text in the html card.
     */
    public void handleOverview() {
        showCard(xmlPanel, XML_CARD);
        // Uses the default style rather than getTextStyle, so the loading table ignores the dark
        // style of the active type.
        HtmlTable table = new HtmlTable(getDefaultTextStyle());
        TextFormatter.writeLoading(table);
        showHtmlText(table.toString(), false);
    }

    /**
     * Shows the notice header and clears the html pane.
     */
    private void showNotice(FundamentalsSelection selection1) {
        // The notice is created once and reused until writeHtmlDocument removes it; adding the
        // same component to the same parent again moves it rather than duplicating it.
        if (noticePanel == null) {
            noticePanel = new HeaderComponent( TagType.NO_DATA.getLabel() );
        }
        xmlPanel.add(noticePanel, BorderLayout.NORTH);
        
        // The pane is emptied so only the notice carries information.
        getHtmlPane().setText("");
        selection = selection1;
    }
    
    /**
     * Shows the named card if the component is not visible.
     */
    private void showCard(JComponent c, String name) {
        // CardLayout keeps only the shown card visible, so a visible target is already displayed
        // and the switch is skipped.
        if (!c.isVisible()) {
            cards.show(cardPanel, name);
        }
    }

    /**
     * clear becomes overviewMode, and the fallback flag is always true.
     */
    private void showHtmlText(String text, boolean clear) {
        writeHtmlText(text, clear, true);
    }
    
    /**
     * The Boolean argument becomes overviewMode; the fallback flag is always true on this path.
     */
    private void writeHtml(LinkedDescriptionPane textPane, String text, Boolean state) {
        writeHtmlDocument(textPane, text, state.booleanValue(), true);
    }
    
    /**
     * Writes into htmlPane; state becomes the fallback flag of writeHtmlDocument.
     */
    private void writeHtmlText(String text, boolean overviewMode, Boolean state) {
        writeHtmlDocument(getHtmlPane(), text, overviewMode, state.booleanValue());
    }

    /**
     * Writes formatted HTML text into the specified text pane.
     * @param textPane Pane used.
     * @param text HTML table to be written into the pane.
     * @param overviewMode true: black text on white background and blue links.
     * @param state true: a failed write is replaced by a default text.
     */
    private void writeHtmlDocument(final LinkedDescriptionPane textPane,
            final String text, boolean overviewMode, boolean state) {
        // Selection positions are saved so they can be restored after the document is replaced.
        final int oldSelectionPos = textPane.getSelectionStart();
        final int oldSelectionEnd = textPane.getSelectionEnd();
        StringReader stringReader = new StringReader(text);
        try {
            if (overviewMode) {
                textPane.setBackground(Color.WHITE);
                textPane.setForeground(Color.BLACK);
            } else {
                textPane.setBackground(getBackgroundColor());
                textPane.setForeground(getForegroundColor());
            }
            // Any notice on screen is removed before the new document is read.
            final JPanel focusArea = noticePanel != null ? xmlPanel
                    : null;
            if (focusArea != null) {
                focusArea.remove(noticePanel);
                noticePanel = null;
                focusArea.revalidate();
                focusArea.repaint();
            }
            // Reading into a fresh HTMLDocument replaces the whole content; overviewMode then
            // picks blue links or the regular link colour.
            textPane.read(stringReader, new HTMLDocument());
            final boolean overviewMode1 = overviewMode;
            styleLinks(textPane, overviewMode1);
            // Positions are restored only when greater than zero.
            if ( oldSelectionPos > 0) {
                textPane.setSelectionStart(oldSelectionPos);
            }
            if ( oldSelectionEnd > 0 ) {
                textPane.setSelectionEnd(oldSelectionEnd);
            }
            // A LayoutRunnable for this panel runs 300 ms after each successful write.
            int millies = 300;
            ActivityTimer.schedule(
                    millies,
                    new LayoutRunnable(this));
        } catch (Exception exc) {
            // On failure with the fallback enabled, the regular colours are reset and a loading
            // table is written into htmlPane with the fallback off, so a second failure is only
            // logged and cannot recurse again.
            Log.error("Unable to load document", exc);
            if ( !state ) return;
            textPane.setBackground(getBackgroundColor());
            textPane.setForeground(getForegroundColor());
            final HtmlTable table = new HtmlTable(getTextStyle());
            TextFormatter.writeLoading(table);
            writeHtmlText(table.toString(), overviewMode, false);
        }
    }
    
    /**
     * Formats the text for the current selection.
     * @return the formatted text, or null when there is nothing to show
     */
    private String resolveText(String text) {
        String result = null;
        
        if (!Log.isNotEmpty(text)) {
            return null;
        }
        if (selection.getItemType().isFinancialType()) {
            result = model.formatText(text);
        }
        HtmlTable table = new HtmlTable(getTextStyle());

        if (isOwnershipState(selection)) {
            return ownershipPanel.writeText(table, text);
        }
        if (isAnalystRatingsState(selection)) {
            return analystRatingsPanel.writeText(table, text);
        }
        if (isShortInterestState(selection)) {
            return shortInterestPanel.writeText(table, text);
        }

        if (result == null) {
            textFormatter.writeText(table, model, selection, text);
            result = table.toString();
            if (Log.isEmpty(result)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Handle hyperlink
     */
    void handleHyperlink(HyperlinkEvent e) {

        // The description is normalized first; each branch returns, so the first matching rule
        // wins.
        String description = Log
                .normalize(e.getDescription());
        boolean demoOnly = description
                .startsWith(DEMO_LINK_PREFIX);

        // Demo-prefixed links open the fundamentals demo popup for demo users; for other users the
        // link is treated like any other '#' link.
        if (demoOnly) {
            if (getAppSession().isDemoUser()) {
                getAppSession().getFeatureServices().getDemoPopups().openPopup(
                        DemoPopup.FUNDAMENTALS,
                        controller.getOwner());
                return;
            }
            demoOnly = description
                    .startsWith("#");
        } else {
            demoOnly = description
                    .startsWith("#");
        }

        // The text after '#' names a fundamentals type that is selected as a LINK selection; for
        // example "#X" selects FundamentalsType.forName("X").
        if ( demoOnly ) {
            String tab = description
                    .substring("#".length());
            FundamentalsType name = FundamentalsType
                    .forName(tab);
            model.getState().select(
                    FundamentalsType.LINK, name);
            return;
        }
        demoOnly = LARGE_CHART_PROMPT
                .equalsIgnoreCase(description);

        if (demoOnly) {
            model.getState().select(
                    FundamentalsType.LINK,
                    FundamentalsType.CHART);
            return;
        }

        // A link with a real URL is opened through the session in its external form.
        if (e.getURL() != null) {
            getAppSession().openUrl(
                    e.getURL().toExternalForm());
            return;
        }

        // Last, a description equal to the demo request text runs a DemoRunnable through
        // Log.invoke.
        if (TagType.DEMO_REQUEST
                .getText().equals(description)) {
            Log.invoke(new DemoRunnable(this));
        }
    }

    /**
     * Shows the content dialog for the instrument.
     */
    protected void showDialog(Instrument2 instr) {
        // The dialog is reused across calls; settings and placement are applied only when it is
        // not visible, so an open dialog keeps its position and just changes instrument.
        if (dialog == null) {
            dialog = new ContentDialog();
        }
        dialog.setInstrument(instr);
        Window parent = SwingUtilities.getWindowAncestor(this);
        if (!dialog.isVisible()) {
            dialog.applySettings();
            dialog.placeRelativeTo( parent);
        }
        
        // When this panel belongs to a window group, the dialog joins the same group before it is
        // shown.
        GroupWindow member = WindowGroup.getWindowGroup(this);
        if (member != null) {
            dialog.setGroupId(member.getGroupId());
        }
        dialog.setVisible(true);
    }

    /**
     * Passes the refreshing state to the data panels.
     */
    public void setPanelsRefreshing( boolean refreshing )
    {
        // Only these four panels take the refreshing flag.
        marketDepthPanel.setRefreshing( refreshing );
        optionsPanel.setRefreshing( refreshing );
        futuresPanel.setRefreshing( refreshing );
        scannerPanel.setRefreshing( refreshing );
    }

    /**
     * Return the regular background color for the panel.
     */
    public static Color getBackgroundColor()
    {
        // The Fundamentals.viewBackground key wins when set; otherwise the look-and-feel settings
        // supply the colour.
        Color color = UIManager.getColor("Fundamentals.viewBackground");
        color = ( color != null ) ? UIManager
                .getColor("Fundamentals.viewBackground")
                : LookAndFeelSettings.getInstance().getViewBackground();
        return color;
    }

    public static Color getForegroundColor()
    {
        // The Fundamentals.viewForeground key wins when set; otherwise the look-and-feel settings
        // supply the colour.
        Color color = UIManager.getColor("Fundamentals.viewForeground");
        color = ( color != null ) ? UIManager
                .getColor("Fundamentals.viewForeground")
                : LookAndFeelSettings.getInstance().getViewForeground();
        return color;
    }
    
    /**
     * Return the text style for the active fundamentals type.
     */
    FundamentalsTextStyle getTextStyle() {
        // Ownership, short interest and analyst ratings use the dark style, which itself falls
        // back to the default style when the display uses default colours.
        FundamentalsType type = getModel().getState().getActiveType();
        if ( (type == FundamentalsType.OWNERSHIP) 
                || (type == FundamentalsType.SHORT_INTEREST) 
                || (type == FundamentalsType.ANALYST_RATINGS) )
            return getDarkTextStyle();
        return getDefaultTextStyle();
    }

    public static FundamentalsTextStyle getDefaultTextStyle() {

        Color background = getBackgroundColor();
        // The header colour is derived from the background by TableColors and passed for both
        // header slots of the style.
        Color header = TableColors
                .headerColor(background);
        Color textColor = getForegroundColor();
        
        return new FundamentalsTextStyle(
            header,
            background,
            textColor,
            TableColors
                .headerColor(background),
            TextConstants.DEFAULT_FORMAT);
    }

    public static FundamentalsTextStyle getDarkTextStyle() {
        // With default display colours the dark style is identical to the default one; otherwise
        // it uses the IBIS_BLACK scheme's colours.
        if ((getAppSession().getDisplaySettings().usesDefaultColors())) {
            return getDefaultTextStyle();
        }
                
        Color background = WintabColorSchemaStyle.IBIS_BLACK.background();
        Color header = TableColors
                .headerColor(background);
        Color textColor = WintabColorSchemaStyle.IBIS_BLACK.foreground();
        
        return new FundamentalsTextStyle(
            header,
            background,
            textColor,
            TableColors
                .headerColor(background),
            TextConstants.DEFAULT_FORMAT);
    }   
    
    /**
     * Applies the link color to the pane's HTML style rules.
     */
    private void styleLinks(LinkedDescriptionPane pane, boolean ibisMode) {
        // True uses blue; otherwise the Fundamentals.linkColor key, or the foreground colour when
        // that key is unset; the colour is written into the pane's link CSS rules.
        Color background = 
                ibisMode ? Color.BLUE
                : UIManager
                .getColor("Fundamentals.linkColor");
        if (background == null) {
            background = 
                    getForegroundColor();
        }
        CssRuleFormatter.apply(pane, CssRuleFormatter
                .createLinkRules(background));
    }

}
