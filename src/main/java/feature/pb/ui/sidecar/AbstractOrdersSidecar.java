/*
 * Builds a sidecar panel that previews an order plan for a portfolio model, shows the preview and
 * then transmits, cancels or divests it. The panel stacks four collapsible sections in one
 * exclusive group: the selection view with the preview button, the ticket settings info, an HTML
 * details table, and the transmit section with notices, quantity, price and the submit button.
 * submit() clears the old state, reads the ticket settings and asks the model for a preview
 * through a fresh request key, and applyState later turns the result into a SidecarOrders preview,
 * notices and button states. Transmit and cancel hand their work to runDivest, and divest does so
 * only when the plan holds positions; runDivest disposes the frame, crosses fill-from-core orders
 * against account positions and passes the remaining orders to the order manager. Many
 * package-level static methods expose private state to the listener, task and callback classes of
 * this package.
 */
package feature.pb.ui.sidecar;

import feature.combo.position.ComboPositionAggregation;
import feature.font.FontManager;
import feature.font.FontType;
import feature.formatter.AmountFormatter;
import jutils.SizeFormat;
import feature.market.CurrencySymbols;
import feature.messages.MessageKeys;
import feature.partitions.DeploymentPeriod;
import feature.partitions.PartitionOrder;
import feature.pb.data.BacktestingOrderData;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.OrdersModel;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.data.PreviewResult;
import feature.pb.data.SizingMath;
import feature.pb.data.SizingResults;
import feature.pb.data.order.OrderPlanModel;
import feature.pb.ui.PortfolioView;
import feature.pb.ui.TemplateEditorDialogs;
import feature.tabs.SidecarRegistry;
import feature.volatilitylab.ui.ColoredCheckBox;

import norrivio.attribs.internal.FillFromCorePositionAttribute;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import jalrotor.models.Callback;

import jbasket.SizeRoundPolicy;
import jbasket.ui.SizeRoundWindow;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Record;

import talrenex.AccountSummaries;
import talrenex.AccountTradingSummary;
import talrenex.calc.Price;

import jfix.ExecutionReport;
import jfix.OrderFormatter;

import ji18n.Language;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

import veldaren.ErrorDialogs;
import veldaren.HeaderComponent;
import veldaren.layout.ChildState;
import veldaren.layout.SizeRequirementsLayout;
import veldaren.plaf.FontCheckBox;
import veldaren.plaf.UiColors;
import veldaren.plaf.buttons.ActionButton;
import veldaren.plaf.buttons.ButtonRenderer;
import veldaren.sidecar.DockedSidecar;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarFonts;
import veldaren.sidecar.SidecarHeaderBar;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarWindow;
import veldaren.zippy.Zippy;
import veldaren.zippy.ZippyGroup;
import veldaren.zippy.ZippyHeaderStyle;
import veldaren.zippy.ZippySection;

import jutils.ColorPalette;
import jutils.Log;
import jutils.StringUtils;

import scanner.filter.ui.InfoPanel;
import scanner.sidecar.vehicle.VehicleComponents;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Subclasses supply the summary panel, the title and the submit action, and may override
 * shouldAutoExpand and createExtraPanel to change how the centre area is built.
 */
public abstract class AbstractOrdersSidecar extends SidecarContentPanel {

    /**
     * Static array shared by every instance; the static block sets it to a one-element array whose
     * slot is null, and only the static getter and setter touch it here.
     */
    private static Log[] sharedTags;
    private static final int DEFAULT_WIDTH = 200;

    /**
     * Pixel gaps shared with other sidecar layouts; SMALL_GAP and MEDIUM_GAP build the borders
     * below, and MEDIUM_GAP * 3 gives the 30 pixel left indent of the close-positions checkbox.
     */
    public static final int SMALL_GAP = 5;
    public static final int MEDIUM_GAP = 10;
    public static final int TIGHT_GAP = 3;
    public static final int LARGE_GAP = 20;
    public static final int XLARGE_GAP = 30;
    
    /**
     * Empty borders keep no per-component state, so one static instance is reused by several
     * panels: 10 pixels on each side for the default and 5 for the small one.
     */
    private static final Border defaultPanelBorder = BorderFactory.createEmptyBorder(MEDIUM_GAP, MEDIUM_GAP, MEDIUM_GAP, MEDIUM_GAP);
    private static final Border smallPanelBorder = BorderFactory.createEmptyBorder( SMALL_GAP,  SMALL_GAP,  SMALL_GAP,  SMALL_GAP);
    /**
     * Gives each execution built by newCrossFill a distinct, increasing id across all instances;
     * incrementAndGet means the first id is 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();

    static {
         // Runs once when the class loads, so getSharedTags returns a non-null array before any
         // caller sets its own.
         setSharedTags(new Log[1]);
    }

    /**
     * Owning frame; it supplies the font type, the owner window for dialogs and the session, and
     * runDivest disposes it.
     */
    private final OrdersSidecarFrame context;

    /**
     * Registered in addNotify and removed in removeNotify, so font changes reach this panel only
     * while it is displayable.
     */
    private final FontListener fontListener = new SidecarFontListener(this);
    /**
     * Posted to the event thread after notices or alerts change, so the layout is redone once the
     * components have been swapped.
     */
    private final Runnable refreshTask = new RelayoutTask(this);
    /**
     * Both flags are only handed out through getSubmitting and getBusyFlag; nothing in this class
     * reads or sets them.
     */
    private final AtomicBoolean submitting = new AtomicBoolean(false);
    private final AtomicBoolean busyFlag = new AtomicBoolean(false);

    /**
     * Made exclusive in the constructor and holds the four sections in the order main, summary,
     * details, transmitted.
     */
    private final ZippyGroup zippyGroup = new ZippyGroup();

    private final OrdersModel model;
    private final OrderPanelBase summaryView;
    private final OrderQuantityPanel quantityView;
    private final OrderPricePanel priceView;
    private final ActionButton primaryButton, secondaryButton, tertiaryButton, submitButton;
    private final ZippySection<JPanel> transmittedZippy, detailsZippy, summaryZippy, mainZippy;

    private final JPanel contentPanel, infoPanel, detailPanel;
    private final JEditorPane htmlPane;

    /**
     * With sizeRoundNotice and statusNotice these are the four optional notices; refreshNotices
     * rebuilds noticePanel from whichever are non-null.
     */
    private SidecarHeaderPanel warningNotice, pendingNotice;
    private final JPanel noticePanel;
    /**
     * Made visible by submit while a preview request is in flight and hidden again by applyState.
     */
    private final HeaderComponent headerLabel = new HeaderComponent(TagType.IN_PROGRESS.title());
    private final JPanel alertPanel;
    private final HeaderComponent statusLabel = new HeaderComponent(TagType.IN_PROGRESS.title());

    private ActivityTimer refreshThread;
    private final ChangeListener changeHandler = new TransmittedZippyListener(this);

    /**
     * Null until applyState builds it from a preview result; reset clears it, and
     * showOrdersSidecar, updateButtons and setActive check it first.
     */
    private SidecarOrders preview;
    /**
     * Changed only through setActive, which reacts only to a real change of value.
     */
    private boolean active;

    private PendingTask pendingTask;
    /**
     * Key of the preview request in flight; submit cancels the previous key before creating a new
     * one, so only the latest request stays live.
     */
    private PreviewRequestKey transmitter;
    /**
     * Window of the open orders list; helpers set it through setDialog and closeSidecar clears it.
     */
    private SidecarWindow dialog;

    /**
     * Registry passed when docking the orders list sidecar, kept apart from the sidecars registry
     * used for the size-round window.
     */
    private final SidecarRegistry tabListener = new DockedDialogRegistry(this);

    private final SidecarHeaderBar headerBar;

    /**
     * Ticket settings panel that supplies allocation, hedge ratio, rounding policy and
     * completeness to submit and updateDetailVisibility.
     */
    private final TicketSettingsPanel ticketModel;
    private JComponent sizeRoundNotice, statusNotice;

    private final SidecarRegistry sidecars = new SidecarRegistry();

    /**
     * The close-existing-positions option; applyState shows and ticks it only when the results
     * hold existing positions, and divest honours it only while it is visible.
     */
    private final ColoredCheckBox selectCheckbox;

    /**
     * Optional panel from createExtraPanel; when non-null the centre area holds it and
     * ExtraSectionsTask builds the sections, otherwise CenterSectionsTask does.
     */
    private final JComponent extraPanel;
    
    private final AmountFormatter priceFormatter = new AmountFormatter();
    private final SizeFormat sizeFormatter = new SizeFormat(false, false);
   
    /**
     * Task that builds the centre sections; the constructor runs it at once only when
     * shouldAutoExpand returns true, otherwise a subclass can run it later.
     */
    protected final Runnable initCallback;  
    
    /**
     * Its state is passed by submit as the fill-from-core flag of the preview request.
     */
    private FontCheckBox fillFromCoreBox ;

    @Override
    public FontType getFontType() {
        // Every component here takes its font from the frame, so a frame font change reaches all
        // of them through applyFont.
        return context.getFontType();
    }

    protected OrdersModel getModel() {
        return model;
    }

    protected SidecarOrders getPreview() {
        return preview;
    }
    
    OrderPanelBase getSummary() {
        return summaryView;
    }

    /**
     * Called during this constructor, like getTitle and getAction, before any subclass field
     * initializer has run, so implementations must not rely on subclass fields.
     */
    protected abstract OrderPanelBase createSummary(AbstractOrdersSidecar context);

    protected abstract String getTitle();
    
    protected abstract TraderAction getAction();

    private static FontManager getFontSettings() {
        return ClientApp.getInstance().getFontManager();
    }

    private static PortfolioBuilderApp getPbSettings() {
        return PortfolioBuilderApp.getInstance();
    }

    public AbstractOrdersSidecar(OrdersSidecarFrame context, OrdersModel model, String title, SidecarType type) {
        super(title);
        this.model = model;
        this.context = context;
        // Created first because getSummaryTitle, used when the summary section is added, reads the
        // ticket settings.
        this.ticketModel = new TicketSettingsPanel(this, context, null);

        selectCheckbox = new ColoredCheckBox(TagType.CLOSE_EXISTING_POSITIONS.text(), Color.WHITE);
        selectCheckbox.setOpaque(false);
        selectCheckbox.setVisible(false);

        // The listener reacts to sections being expanded or collapsed within the group.
        zippyGroup.setExclusive(true);
        zippyGroup.addListener(new ZippyExpansionListener(this));

        // Quantity view gets a task that resizes the sections when its content changes.
        quantityView = new OrderQuantityPanel(model.getCurrency(), new SectionResizeTask(this));
        priceView    = new OrderPricePanel(model.getCurrency());
        // Must run before the sections are added, since the main section takes its title from this
        // view's header.
        summaryView = createSummary(this);
        summaryView.setBackground(Color.BLACK);
        
        JPanel tmpQuantity = new JPanel(new BorderLayout());
        tmpQuantity.setOpaque(false);
        tmpQuantity.add(summaryView);

        // The primary button starts a preview through PreviewOrdersAction; setPanelsExpanded later
        // enables or disables it.
        primaryButton = createButton(new PreviewOrdersAction(this, TagType.BUTTON_LABEL, type), getFontType());
        JPanel buttonPanel = ComponentFactory.horizontalBox(
                0, 
                Box.createHorizontalGlue(), 
                primaryButton,
                Box.createHorizontalGlue());
                
        tmpQuantity.add(buttonPanel, BorderLayout.SOUTH);
        // Buttons are wrapped in glue-centred boxes with 20 pixels above and below and 30 at each
        // side.
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));

        noticePanel = new JPanel();
        noticePanel.setLayout(new BoxLayout(noticePanel, BoxLayout.Y_AXIS));

        alertPanel = new JPanel();
        alertPanel.setLayout(new BoxLayout(alertPanel, BoxLayout.Y_AXIS));
        
        // The submit button runs the subclass action in the submit colour and stays disabled until
        // updateButtons finds a usable preview.
        submitButton = createColoredButton(getAction(), getFontType(), ColorPalette.SUBMIT);
        JPanel submitBtnPanel = ComponentFactory.horizontalBox(0, 
                Box.createHorizontalGlue(),
                submitButton,
                Box.createHorizontalGlue());
        submitBtnPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));

        contentPanel = new JPanel();
        contentPanel.setBackground(Color.BLACK);
        // Children added with ChildState(true), the quantity and price views, are handled
        // differently by SizeRequirementsLayout from the fixed header, notice and button rows.
        contentPanel.setLayout(new SizeRequirementsLayout(BoxLayout.Y_AXIS));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
        contentPanel.add(headerLabel);
        contentPanel.add(noticePanel);
        contentPanel.add(quantityView, new ChildState(true));
        contentPanel.add(createSeparator(ColorPalette.SEPARATOR));
        contentPanel.add(priceView, new ChildState(true));
        contentPanel.add(submitBtnPanel);

        selectCheckbox.setBorder(BorderFactory.createEmptyBorder(SMALL_GAP, MEDIUM_GAP*3, 0, 0));
        contentPanel.add(selectCheckbox);

        summaryView.setBorder(smallPanelBorder);
        quantityView.setBorder(smallPanelBorder);
        priceView.setBorder(smallPanelBorder);
        // The tertiary button runs the cancel action and is enabled only once the ticket settings
        // are complete.
        tertiaryButton = createButton(new CancelOrdersAction(this, TagType.BUTTON_LABEL), getFontType());
        tertiaryButton.setEnabled(false);

        String labelText = Log.toLabelText(TagType.CANCEL_LABEL.textWith(":"));
        JLabel cancelLabel = new JLabel(labelText);
        cancelLabel.setOpaque(false);
        cancelLabel.setForeground(Color.WHITE);
        cancelLabel.setBorder(BorderFactory.createEmptyBorder());

        JPanel buttonPanel1 = ComponentFactory.wrap(tertiaryButton, BorderLayout.CENTER);
        tmpQuantity.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel1.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        buttonPanel1.setOpaque(false);

        htmlPane = new JEditorPane();
        // Makes the HTML pane use the component's font and foreground instead of the HTML
        // defaults, so applyFont also affects the details table.
        htmlPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        htmlPane.setOpaque(false);
        // Without a highlighter the read-only details text cannot show a selection.
        htmlPane.setHighlighter(null);
        htmlPane.setEditable(false);

        // Scrolls vertically only, so the details table wraps to the panel width.
        JScrollPane scrollPane = new DetailsScrollPane(this, htmlPane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.setOpaque(false);

        // The secondary button stays disabled until updateDetailVisibility finds complete settings
        // and independent positions.
        secondaryButton = createButton(new SecondaryButtonAction(this, TagType.BUTTON_LABEL), getFontType());
        secondaryButton.setEnabled(false);

        JPanel secondaryButtonWrapper = ComponentFactory.wrap(secondaryButton, BorderLayout.CENTER);
        secondaryButtonWrapper.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        secondaryButtonWrapper.setOpaque(false);

        InfoPanel legend = VehicleComponents.createInfoPanel(TagType.FILL_FROM_CORE_INFO.text(), getFontType());
        legend.setBorder(new EmptyBorder(0, 0, 0, 0));
        legend.setBackground(Color.BLACK);

        // Starts unticked, so previews ask for fill-from-core only after the user opts in.
        fillFromCoreBox = new FontCheckBox(Language.get("Fill_From_Core"), false, getFontType());
        fillFromCoreBox.setBackground(Color.BLACK);

        JPanel fillFromCoreWrapper = ComponentFactory.stack(fillFromCoreBox, legend);
        fillFromCoreWrapper.setOpaque(false);

        bottomPanel.add(fillFromCoreWrapper, BorderLayout.NORTH);
        bottomPanel.add(secondaryButtonWrapper, BorderLayout.SOUTH);

        // Details section: the HTML table, a 10 pixel gap, then the fill-from-core option above
        // the secondary button.
        detailPanel = new JPanel();
        detailPanel.setLayout(new SizeRequirementsLayout(BoxLayout.Y_AXIS));
        detailPanel.setBorder(defaultPanelBorder);

        detailPanel.add(scrollPane);
        detailPanel.add(Box.createRigidArea(new Dimension(0, MEDIUM_GAP)));
        detailPanel.add(bottomPanel);
        detailPanel.setOpaque(false);

        // Ticket settings section: status header, alerts, cancel label, a gap, the settings panel
        // and the cancel button.
        infoPanel = new JPanel();
        infoPanel.setLayout(new SizeRequirementsLayout(BoxLayout.Y_AXIS));
        infoPanel.setBorder(defaultPanelBorder);
        
        infoPanel.add(statusLabel);
        infoPanel.add(alertPanel);
        infoPanel.add(cancelLabel);
        infoPanel.add(Box.createRigidArea(new Dimension(0, MEDIUM_GAP)));
        infoPanel.add(ticketModel);        
        infoPanel.add(buttonPanel1);
        infoPanel.setOpaque(false);

        headerBar = new OrdersSidecarHeader(this, context);
        headerBar.setLineColor(ColorPalette.HEADER_LINE);
        headerBar.setBorder(new EmptyBorder(0, 0, 1, 0));
        headerBar.setOpaque(false);
        // Requires the model's view to be a PortfolioView; any other view makes this cast throw
        // and construction fails.
        JComponent panel = model.getView();
        // Only a non-embedded view gets the header action that opens the template under this
        // sidecar's title.
        if(!((PortfolioView) panel).getSettings().isEmbedded()) {
            String openTitle = TagType.OPEN_TITLE.format(new String[] {getTitle()});
            headerBar.addAction(openTitle, new OpenTemplateListener(this, openTitle));
        }
        // Only the main section starts expanded; the other three open later through the zippy
        // group.
        mainZippy = zippyGroup.addSection(summaryView.getHeader().getTitle(), tmpQuantity, Zippy.ZippyState.EXPANDED);
        summaryZippy = zippyGroup.addSection(getSummaryTitle(), infoPanel, Zippy.ZippyState.COLLAPSED);
        detailsZippy = zippyGroup.addSection(getDetailsTitle(), detailPanel, Zippy.ZippyState.COLLAPSED);
        transmittedZippy = zippyGroup.addSection(TagType.TRANSMIT_SECTION.text(), contentPanel, Zippy.ZippyState.COLLAPSED);
        mainZippy.setHeaderStyle(ZippyHeaderStyle.ACTIVE);
        transmittedZippy.setHeaderStyle(ZippyHeaderStyle.ACTIVE);
        // Watches expansion of the transmit section through TransmittedZippyListener.
        transmittedZippy.addChangeListener(changeHandler);

        // Initial state before any preview: progress header hidden, submit disabled,
        // close-positions option hidden.
        headerLabel.setVisible(false);
        submitButton.setEnabled(false);
        selectCheckbox.setVisible(false);
        statusLabel.setVisible(false);

        setBorder(defaultPanelBorder);
        setLayout(new BorderLayout());
        add(headerBar, BorderLayout.NORTH);

        // Subclass hook called during this constructor; a null result selects the default centre
        // layout.
        extraPanel = createExtraPanel(getModel());
        
        // Both branches end with the same three update calls; the early return keeps initCallback,
        // a final field, assigned exactly once.
        if(extraPanel != null) 
        {    
            JPanel innerPanel = new JPanel();
            innerPanel.setOpaque(false);
            innerPanel.setLayout(new SizeRequirementsLayout(BoxLayout.Y_AXIS));
            innerPanel.add(extraPanel);

            // The extra-panel branch builds its sections into innerPanel, which becomes the centre
            // of this panel.
            initCallback = new ExtraSectionsTask(this, innerPanel);

            if(shouldAutoExpand()) {
                initCallback.run();
            }

            add(innerPanel, BorderLayout.CENTER);

            updateDetailVisibility();
            updateSummaries(PreviewResult.EMPTY);
            applyFont();
            return;
        }    
        // Default branch: CenterSectionsTask lays out the sections itself.
        initCallback = new CenterSectionsTask(this);
        if(shouldAutoExpand()){
            initCallback.run();
        }
        updateDetailVisibility();
        updateSummaries(PreviewResult.EMPTY);
        applyFont();
    }
    
    protected void refresh() {
        // Callers off the event thread still get the relayout run on it.
        SwingUtilities.invokeLater(refreshTask);
    }

    protected boolean shouldAutoExpand() {
        return true;
    }

    protected JPanel createExtraPanel(OrdersModel model) {
        return null;
    }

    /**
     * Activating opens the orders list only when a preview with warnings exists; deactivating
     * closes it without applying; repeating the current value does nothing.
     */
    private void setActive(boolean active) {
        if(this.active == active) {
            return;
        }
        this.active = active;

        if(this.active && preview != null && preview.hasWarnings()) {
            showOrdersSidecar(true);
            return;
        }
        if(this.active) {
            return;
        }
        closeSidecar(false);
    }

    private void submit() {
        // Clears the old preview, notices and orders window first, so an invalid hedge ratio below
        // still leaves the panel empty.
        reset();
        double faHedgeRatio;

        try {
            // A hedge ratio that cannot be read shows an error and sends no request.
            faHedgeRatio = TicketSettingsPanel.readHedgeRatio(ticketModel);
        } catch (TraderException e) {
            ErrorDialogs.show(context.getOwner(), TagType.INVALID_HEDGE_RATIO.text());
            return;
        }
        headerLabel.setVisible(true);
        
        // cancel the previous request before starting a new one
        if(transmitter != null) {
            PreviewRequestKey.cancel(transmitter);
        }
        transmitter = new PreviewRequestKey(this, null);
        // The request bundles the selection, allocation, fill-from-core flag, hedge ratio and
        // rounding settings; the result comes back through the transmitter key.
        model.requestPreview(summaryView.getSelection(), TicketSettingsPanel.readAllocation(ticketModel), fillFromCoreBox.isSelected(), faHedgeRatio, ticketModel.getSizeRoundPolicy(), ticketModel.getRoundingOptions(), transmitter);
    }

    private void showSizeRoundSettings(JComponent popupOnRoundSize, Runnable refreshHeader) {
        // An open size-round window is brought to the front instead of opening a second one.
        Sidecar s = sidecars.get(SidecarType.SIZE_ROUND_SETTINGS);
        if(s != null) {
            SizeRoundWindow window = (SizeRoundWindow) s.getWindow();
            if(window != null) {
                window.bringToFront(true, true);
                return;
            }
        }

        // A new window starts from the ticket's current rounding policy and is docked in the
        // sidecars registry so the lookup above finds it next time.
        SizeRoundPolicy policy = ticketModel.getSizeRoundPolicy();
        // create the window and dock it
        DockedSidecar sidecar = new SizeRoundSettingsSidecar(this, popupOnRoundSize, policy, refreshHeader);

        sidecar.dock(SidecarType.SIZE_ROUND_SETTINGS, context, sidecars);

        sidecar.open();
    }

    private void closeSizeRoundSettings(){
        // Disposes the size-round window when one is registered and open, and does nothing
        // otherwise.
        Sidecar sidecarWindow = sidecars.get(SidecarType.SIZE_ROUND_SETTINGS);
        SizeRoundWindow window;
        if(sidecarWindow != null){
            window = (SizeRoundWindow) sidecarWindow.getWindow();
        if(window != null){
            window.dispose();
        }
        }
    }

    private void applyState(PreviewResult pair) {
        // Builds the preview from the result's orders and the model's preview key, then derives
        // buttons, notices and views from it.
        preview = null;
        headerLabel.setVisible(false);
        preview = new SidecarOrders(
                BacktestingOrdersSidecarAdapter.Mode.PREVIEW,
                pair.getOrders(),
                getModel().getPreviewKey());

        // Passing false schedules ResetSummariesTask after the buttons and warning are set.
        updateButtons(false, pair);
        SizingResults results = pair.getResults();

        // The summary HTML, or null, becomes the dismissible pending notice.
        updateSummary(results);
        boolean sizeChanged = pair.isSizeRounded();
        // A rounded size adds a notice whose two links map the anchors to listeners that open the
        // rounding rules or start over.
        if(sizeChanged) {
            String description = getSummaryTitleFor(pair);
            if(Log.isNotEmpty(description)) {
                Map linkMap = new HashMap<>();
                linkMap.put("#changeRoundRules", new ChangeRulesLinkListener(this));
                linkMap.put("#startOver", new StartOverLinkListener(this));
                sizeRoundNotice = new SidecarHeaderPanel(description, getFontType(), null, linkMap);
                refreshNotices();
            }
        }
        // A size change adds a status notice; the text depends on whether rounding caused it.
        sizeChanged = pair.hasSizeChange();

        if(sizeChanged) {
            boolean wasChanged = pair.isSizeRounded();
            String description = buildDescription(pair, wasChanged);
            if(Log.isNotEmpty(description)) {
                statusNotice = new SidecarHeaderPanel(description, getFontType());
                refreshNotices();
            }
        }
        
        quantityView.update(pair);
        priceView.update(pair);

        // The close-positions option is shown and ticked whenever the results hold existing
        // positions.
        selectCheckbox.setVisible(results.hasExistingPositions());
        selectCheckbox.setSelected(results.hasExistingPositions());
    }

    private void updateSummary(SizingResults summary) {
        String txt = buildSummaryHtml(summary, getFontType());
        setInfo(txt);
    }

    /**
     * Returns null when there are no messages, which makes setInfo remove the pending notice;
     * otherwise the HTML has a bold header, one line per message, then one line per portfolio id
     * listing the symbols of the shared-position orders in that id.
     */
    public static String buildSummaryHtml(SizingResults summary, FontType fontType) {
        if(summary.hasMessages()) {
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("<b>").append(TagType.SHARED_POSITIONS_HEADER.text()).append("</b>").append("<br/>");
            for(String m : summary.getMessages()) {
                sb.append(m).append("<br/>");
            }
            List<BacktestingOrderData> bsOrderData = summary.getOrders(SizingResults.SHARED_POSITIONS);
            if(!bsOrderData.isEmpty()) {
                // Linked collections keep ids and symbols in first-seen order and drop repeated
                // symbols; for example order A in ids P1 and P2 and order B in P1 render as P1:
                // A,B and then P2: A.
                Map<String, Set<String>> sbIdToInfoMap = new LinkedHashMap<>();

                // collect the symbols of each order under every id the order belongs to
                for(BacktestingOrderData bsData : bsOrderData) {
                    String currentSymbol;
                    Instrument2  contract = bsData.getInstrument();

                    // An unresolved instrument has no usable symbol, so its key is shown instead.
                    if (Instrument2.isUnresolved(contract)) {
                        currentSymbol = String.valueOf(bsData.getKey());
                    } else {
                        contract = bsData.getInstrument();
                        currentSymbol = contract.getSymbol();
                    }

                    for (String sbId : bsData.getPortfolioIds()) {
                        Set<String> symbols = sbIdToInfoMap.get(sbId);
                        if (symbols == null) {
                            symbols = new LinkedHashSet<>();
                            sbIdToInfoMap.put(sbId, symbols);
                        }
                        symbols.add(currentSymbol);
                    }
                }
                // iterate through symbol map and render text
                for(Map.Entry<String, Set<String>> entry : sbIdToInfoMap.entrySet()) {
                    Set<String> sbIdSymbolSet = entry.getValue();
                    String[] sbIdSymbolArray = new String[sbIdSymbolSet.size()];
                    sbIdSymbolArray = sbIdSymbolSet.toArray(sbIdSymbolArray);
                    String symbolList = StringUtils.join(',', sbIdSymbolArray);
                    String sbId = entry.getKey();
                    if (Log.isNotEmpty(symbolList)) {
                        sbId = sbId + ": " + symbolList;
                    }
                    // Long lines are wrapped at commas to a width scaled from 80 for the current
                    // font.
                    int lineLength = fontType.getScaledWidth(80);
                    sb.append(Log.wrap(sbId, ",", "<br/>", lineLength)).append("<br/>");
                }
            }
            // wrap up and return the rendered text
            sb.append("</body>");
            sb.append("</html>");
            return sb.toString();
        }
        return null;
    }

    /**
     * Picks the rounding increase or decrease wording; returns null when formatSummary finds the
     * change too small.
     */
    protected String getSummaryTitleFor(PreviewResult pair) {
        SizingResults results = pair.getResults();
        TagDescription descr = results.isIncrease() ? TagType.ROUNDING_INCREASE : TagType.ROUNDING_DECREASE;
        return formatSummary(pair, descr);
    }

    /**
     * Rounded results use the general change text; otherwise the increase or decrease text follows
     * the results.
     */
    protected String buildDescription(PreviewResult pair, boolean descriptionChanged) {
        TagDescription descr;
        if(descriptionChanged) {
            descr = TagType.CHANGE_DESCRIPTION;
        } else {
            SizingResults results = pair.getResults();
            descr = results.isIncrease() ? TagType.CHANGE_INCREASE : TagType.CHANGE_DECREASE;
        }
        return formatSummary(pair, descr);
    }

    private String formatSummary(PreviewResult pair, TagDescription descr) {
        // Text is produced only when the percent difference from SizingMath exceeds 5 in absolute
        // size; for a difference of 3 this returns null and callers add no notice.
        double currentSize = pair.getCurrentSize();
        double positionSize = pair.getTargetSize();
        double diff = SizingMath.percentDifference(currentSize, positionSize);
        String result = null;
        double min = 5;
        if(Math.abs(diff) > min) {
            String symbol = formatHtml(model.getCurrency());
            // With a current size of 10000 and a target of 11000, the change amount is the symbol
            // plus 1000, and the action is BUY when the difference is positive and SELL otherwise.
            String startingSize = symbol + sizeFormatter.format(Math.abs(currentSize));
            String changeAmount = symbol + priceFormatter.formatAmount(Math.abs(positionSize - currentSize));
            String changeArrow = pair.getResults().isIncrease() ? TagType.INCREASE.text() : TagType.DECREASE.text();
            String position = symbol + sizeFormatter.format(Math.abs(positionSize));
            String action = diff > 0 ? TagType.BUY.text() : TagType.SELL.text();
            // Arguments are passed in the order action, starting size, change amount, arrow,
            // target size, which the tag formats expect.
            result = descr.format(new String[] {action, startingSize, changeAmount, changeArrow, position});
        }
        return result;
    }

    private void updateButtons(boolean gotTransmit, PreviewResult pair) {
        ActionButton b1 = submitButton;
        SidecarOrders ag = preview;
        // Submit is enabled only for a preview without warnings that has preview orders or results
        // that report orders.
        boolean enabled = ag != null && !ag.hasWarnings() && (preview.getOrders().size() > 0 || pair.getResults().hasOrders());
        b1.setEnabled(enabled);
        // The warning notice follows the preview on every call and is cleared when there is no
        // preview or no warnings.
        setWarning(preview != null && preview.hasWarnings() ? TagType.PREVIEW_WARNING.text() : null);
        if(!gotTransmit) {
            Log.runLater(new ResetSummariesTask(this));
        }
    }

    private void setWarning(String h) {
        // Each non-empty text creates a new selected notice; empty text drops the old one, and
        // both paths rebuild the notice panel.
        if(Log.isNotEmpty(h)) {
            warningNotice = new SidecarHeaderPanel(h, getFontType());
            warningNotice.setSelected(true);
        } else if(warningNotice != null) {
            warningNotice = null;
        }
        refreshNotices();
    }

    private void setInfo(String info) {
        if(Log.isNotEmpty(info)) {
            // The pending notice carries a listener so the user can dismiss the summary.
            pendingNotice = new SidecarHeaderPanel(info, getFontType(), new NoticeDismissListener(this));
            pendingNotice.setSelected(true);
        } else if(pendingNotice != null) {
           pendingNotice = null;
        }
        refreshNotices();
    }

    private void refreshNotices() {
        // Rebuilds in the fixed order pending, warning, size-round, status, with separators only
        // between notices present; with just warning and status the panel shows warning,
        // separator, status.
        noticePanel.removeAll();
        int count = 0;
        JComponent notice = pendingNotice;
        if(notice != null) {
            noticePanel.add(pendingNotice);
            count++;
        }
        notice = warningNotice;
        if(notice != null) {
            if(count > 0) {
                noticePanel.add(ComponentFactory.createSeparator());
            }
            noticePanel.add(warningNotice);
            count++;
        }
        notice = sizeRoundNotice;
        if(notice != null) {
            if(count > 0) {
                noticePanel.add(ComponentFactory.createSeparator());
            }
            noticePanel.add(sizeRoundNotice);
            count++;
        }
        notice = statusNotice;
        if(notice != null) {
            if(count > 0) {
                noticePanel.add(ComponentFactory.createSeparator());
            }
            noticePanel.add(statusNotice);
        }
        // update styles
        ComponentFactory.applyFont(getFontType().font(), noticePanel);
        SwingUtilities.invokeLater(refreshTask);
    }

    void setPanelsExpanded(boolean expanded) {
        // Expanding only enables the preview button and activates the summary header; collapsing
        // also disables it and hides the details section.
        primaryButton.setEnabled(expanded);
        if (expanded) {
            summaryZippy.setHeaderStyle(ZippyHeaderStyle.ACTIVE);
            return;
        } else if (!transmittedZippy.isExpanded()) {
            if (summaryZippy.isExpanded()) {
                zippyGroup.expand(mainZippy);
            }
            transmittedZippy.setHeaderStyle(ZippyHeaderStyle.NORMAL);
            summaryZippy.setHeaderStyle(ZippyHeaderStyle.NORMAL);
        } else {
            zippyGroup.expand(mainZippy);
            transmittedZippy.setHeaderStyle(ZippyHeaderStyle.NORMAL);
            summaryZippy.setHeaderStyle(ZippyHeaderStyle.NORMAL);
        }
        detailsZippy.setVisible(false);
    }

    /**
     * Show Order Sidecar
     */

    void showOrdersSidecar(boolean isClosed) {
        // An existing window is closed when isClosed is false, otherwise shown or raised; this
        // method never assigns dialog itself, so the field is set through setDialog.
        if(dialog != null) {
            if(!isClosed) {
                closeSidecar(false);
                return;
            }
            if(dialog.isVisible()) {
                dialog.toFront();
            } else {
                dialog.setVisible(true);
            }
            return;
        }
        // A new orders list opens only while active, with a non-empty preview, and when the panel
        // sits in a visible window.
        if(!active) {
            return;
        }
        if(preview == null || preview.getOrders().isEmpty()) {
            return;
        }

        // Locate the window and create the sidecar
        Window portfolioBuilderWindow = SwingUtilities.getWindowAncestor(this);
        Window window = portfolioBuilderWindow;
        if(window == null) {
            return;
        }
        if (window.isVisible()) {
            DockedSidecar sidecar = new OrdersListSidecar(this);
            sidecar.dock(SidecarType.PORTFOLIO_BUILDER_ORDERS, portfolioBuilderWindow, tabListener);

            sidecar.open();
        }
    }

    void closeSidecar(boolean onApply) {
        SidecarWindow window = dialog;
        // The field is cleared before closing, so a second call finds nothing to close; onApply
        // applies the window's changes instead of discarding them.
        dialog = null;
        if(window != null) {
            if(onApply) {
                window.applyAndClose();
                return;
            }
            window.dispose();
        }
    }

    private void reset() {
        // Clears model preview, local preview and all four notices, closes the orders list,
        // empties the views and disables submit.
        model.clearPreview();
        preview = null;
        warningNotice = null;
        pendingNotice = null;
        sizeRoundNotice = null;
        statusNotice = null;
        refreshNotices();
        closeSidecar(false);

        updateSummaries(PreviewResult.EMPTY);
        submitButton.setEnabled(false);
    }

    final void updateSummaries(PreviewResult pair) {
        // Final, so every subclass empties the summary and reloads quantity and price from the
        // same result.
        summaryView.clear();
        quantityView.update(pair);
        priceView.update(pair);
    }

    final void applyFont() {
        // Pushes the frame's font type to the buttons and views, the plain font to the sections
        // and notices, and the smaller bold font to the close-positions option.
        FontType fontType = getFontType();
        primaryButton.setFontType(fontType);
        submitButton.setFontType(fontType);
        summaryView.setFontType(fontType);
        quantityView.setFontType(fontType);
        priceView.setFontType(fontType);
        tertiaryButton.setFontType(fontType);

        // apply the font to the sections
        ComponentFactory.applyFont(fontType.font(), zippyGroup);
        ComponentFactory.applyFont(fontType.font(), infoPanel);
        ComponentFactory.applyFont(fontType.font(), detailPanel);
        ComponentFactory.applyFont(fontType.font(), noticePanel);
        ComponentFactory.applyFont(fontType.font(), headerLabel);

        selectCheckbox.setFont(fontType.smallerBoldFont());

        SidecarFonts.apply(fontType, extraPanel);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // register font listener
        getFontSettings().addFontListener(getFontType(), fontListener);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        // unregister font listener
        getFontSettings().removeFontListener(getFontType(), fontListener);
    }

    public void transmit()
    {
        // Snapshots the plan orders in transmitted mode for TransmitCallback, which runs after
        // runDivest sends them.
        OrdersModel model = this.model;
        SidecarOrders ag = new SidecarOrders(
                BacktestingOrdersSidecarAdapter.Mode.TRANSMITTED,
                model.getPlan().getOrders());
        runDivest(new TransmitCallback(this, model, ag));
    }

    public void sendOrder()
    {
        // Requires an OrderPlanModel and a valid plan id; otherwise nothing opens.
        OrderPlanModel ordersModel = (OrderPlanModel) model;
        if(!Log.isValid(ordersModel.getPlan().getPlanId()))
        {
            return;
        }
        BacktestingToolTemplate custWidget = ordersModel.getConfig().getTemplate();
        // The editor works on a copy, so the stored template changes only if the listener applies
        // the edited copy.
        BacktestingToolTemplate clone = custWidget.copy();
        ApplyTemplateCopyListener actionListener = new ApplyTemplateCopyListener(this, clone, ordersModel, custWidget);
        TemplateEditorDialogs.show(this, ordersModel.getSourcePortfolio(), ordersModel.getTargetPortfolio(), ordersModel.getOrderSettings(), clone, actionListener);
    }
    
    public void cancelOrders() {
        // Cancels with no listener and refreshes the portfolio afterwards.
        cancelOrdersWith((CancelListener) null, true);
    }

    private SidecarOrders cancelOrdersWith(CancelListener t, boolean refreshPortfolioOnComplete) {
        OrdersModel model = this.model;
        double orderPlanId = model.getPlan().getPlanId();
        // With no valid plan id the listener, if any, is called at once with null and nothing is
        // sent; otherwise the returned snapshot is the same one given to the callback.
        if(!Log.isValid(orderPlanId)) {
            if(t != null) {
                t.onComplete(null);
            }
            return null;
        }
        SidecarOrders ag = new SidecarOrders(
                BacktestingOrdersSidecarAdapter.Mode.TRANSMITTED,
                model.getPlan().getOrders());
        runDivest(new CancelOrdersCallback(this, t, ag, refreshPortfolioOnComplete, model, orderPlanId));
        return ag;
    }

    private static PartitionOrder createPartition(OpenOrder bsOpenOrder) {
        Instrument2  contract = bsOpenOrder.getInstrument();
        MarketRules rules = contract.getMarketRules();
        // Uses the instrument's order price, rounded to its tick size when market rules exist and
        // left as is otherwise.
        double price = contract.getMarketData().getPrice(Record.PriceUsage.PRICE_ORDER);
        if(rules != null) {
            price = rules.roundToTick(price);
        }
        return new PartitionOrder(contract, bsOpenOrder.getSize(), OrderFormatter.toOrderSide(bsOpenOrder.getSide()), price);
    }

    public void divest() {
        OrdersModel model = this.model;
        DeploymentPeriod deploymentPeriod = this.model.getDeploymentPeriod();
        SizingResults sizingMetadata = this.model.getResults();
        BacktestingToolTemplate widgetOptions = this.model.getConfig().getTemplate();
       
        // Nothing happens until the plan has an account selected.
        boolean accountSelectedCondition = Log.isPresent(this.model.getPlan().getAccountSettings().getAccount().getAccountId());
        if(!accountSelectedCondition) {
            return;
        }
        // The close-positions option counts only while visible, so a hidden but ticked box does
        // not trigger the confirmation.
        boolean closePositions = selectCheckbox.isVisible() && selectCheckbox.isSelected();

        if(closePositions) {
            // ask the user to confirm
            if(!MessageKeys.CONFIRM_DIVEST.show(context.getOwner(), widgetOptions.getTitle(), 0)) {
                return;
            }
        }
        SidecarOrders ag = new SidecarOrders(
                BacktestingOrdersSidecarAdapter.Mode.TRANSMITTED,
                model.getPlan().getOrders());
        Log.log("Starting divest");
        Callback<Runnable> postActionOnComplete = new DivestSentCallback(this, model, ag, deploymentPeriod, sizingMetadata, closePositions, widgetOptions);
        // With no positions in the plan the callback runs at once with null, without disposing the
        // frame or sending orders.
        if(!model.getPlan().getPositions().isEmpty())
        {
            runDivest(postActionOnComplete);
            return;
        }
        postActionOnComplete.execute(null);
    }

    private void runDivest(Callback<Runnable> postActionOnComplete) {
        OrdersModel model = this.model;
        // The frame is disposed before anything else, even when the model is null and nothing is
        // sent.
        context.dispose();
        if(model == null) {
            return;
        }
        SidecarOrders ag = new SidecarOrders(
                BacktestingOrdersSidecarAdapter.Mode.TRANSMITTED,
                model.getPlan().getOrders());
        // A copy of the list lets buildCrossedOrders drop fully crossed orders before sending,
        // while size changes still apply to the order objects themselves.
        List<OpenOrder> openOrderSet = new ArrayList<>(ag.getOrders());
        List<ExecutionReport> list = buildCrossedOrders(openOrderSet);
        PostDivestTask setActionPlanLevels = new PostDivestTask(this);

        // Crossed executions go to SentOrdersCallback with the reduced orders; the divest callback
        // goes to the order manager with them.
        getClientApp().getOrderManager().transmitOrders(openOrderSet, new SentOrdersCallback(this, openOrderSet, list, setActionPlanLevels), postActionOnComplete);
    }

    /**
     * Crosses fill-from-core orders against the existing account positions, shrinks
     * the orders accordingly and returns the executions for the crossed quantities.
     */
    private static List<ExecutionReport> buildCrossedOrders(Collection<OpenOrder> openOrders) {
        AccountSummaries acctSettings = getClientApp().getAccountSummaries();
        List<ExecutionReport> executions = new ArrayList<>();
        Iterator<OpenOrder> iterator = openOrders.iterator();
        while(iterator.hasNext()) {
            OpenOrder openOrder = iterator.next();
            // An order is skipped unless it has the attribute, a positive maximum, an account
            // summary, a numeric position, a matching direction, a valid average cost and a
            // numeric fill price.
            FillFromCorePositionAttribute attribute = openOrder.getAttributes().get(FillFromCorePositionAttribute.class);
            if(attribute == null) {
                continue;
            }
            int crossUpToAmount = attribute.getMaxQuantity();
            if(crossUpToAmount <= 0) {
                continue;
            }
            AccountTradingSummary accountTradingSummary = acctSettings.get(openOrder.getAccountInfo().getAccountId());
            if(accountTradingSummary == null) {
                continue;
            }
            double positionSizeStartOffset = accountTradingSummary.getPosition(openOrder.getPositionKey());
            if(!Log.isNumber(positionSizeStartOffset)) {
                continue;
            }
            // only the part of the order that offsets the existing position is crossed
            int crossedAmount;
            // A buy crosses only against a positive position and a sell only against a negative
            // one; the position is cast to int, so 40.7 counts as 40.
            if(OrderFormatter.isBuy(openOrder.getSide()) && positionSizeStartOffset > 0) {
                // For a buy of 100 with a maximum of 60 and a position of +40, 40 is crossed; with
                // a position of +200, 60 is crossed.
                crossedAmount = Math.min(crossUpToAmount, Math.abs((int) positionSizeStartOffset));
            } else if(OrderFormatter.isSell(openOrder.getSide()) && positionSizeStartOffset < 0) {
                crossedAmount = Math.min(crossUpToAmount, Math.abs((int) positionSizeStartOffset));
            } else {
                continue;
            }
            Price avgPrice = accountTradingSummary.getAverageCost(openOrder.getInstrument(), ComboPositionAggregation.NONE);
            if(!Price.isValid(avgPrice)) {
                continue;
            }
            // The fill price is the average cost rounded to the instrument's tick. Without market
            // rules, the raw average cost is used unrounded.
            MarketRules fillRules = openOrder.getInstrument().getMarketRules();
            double fillPrice = fillRules != null ? fillRules.roundToTick(avgPrice.getValue()) : avgPrice.getValue();
            if(!Log.isNumber(fillPrice)) {
                continue;
            }
            //remove overlapping quantity from the order
            int orderSizeAfterCross = openOrder.getSize() - crossedAmount;
            // Only an account with fill-from-core enabled is crossed. Any other order is sent
            // unchanged, since no execution would cover the crossed part.
            if(!openOrder.getAccountInfo().isFillFromCoreEnabled()) {
                // The account check comes after the size is worked out but before the order or the
                // execution list is changed.
                continue;
            }
            executions.add(newCrossFill(openOrder, crossedAmount, fillPrice));
            Log.log("order new size after crossed  " + orderSizeAfterCross + " " + openOrder);
            openOrder.setSize(orderSizeAfterCross);
            // An order crossed in full is removed from the list and discarded so it is not sent.
            if(orderSizeAfterCross == 0) {
                iterator.remove();
                openOrder.discard();
            }
        }
        return executions;
    }

    private static ExecutionReport newCrossFill(OpenOrder openOrder, int crossedAmount, double fillPrice) {
        // The execution records the account code and allocation, the fixed source Core, the
        // crossed quantity wrapped in TickRules, the fill price, the order's side and the next
        // counter id.
        return new ExecutionReport(openOrder.getAccountInfo().getAccountCode(), openOrder.getAccountInfo().getAllocation(), "Core", openOrder.getInstrument(), new TickRules(crossedAmount), fillPrice, OrderFormatter.toOrderSide(openOrder.getSide()), idCounter.incrementAndGet());
    }

    protected void bindPreview(OrdersModel model, SidecarOrders preview) {
        // Binds the preview to the model's view within the frame's session.
        model.getView().bind(preview, context.getSession());
    }

    protected static ActionButton createColoredButton(TraderAction action, FontType fontType, Color color)
    {
        // Coloured buttons get a gradient from a brighter shade to the given colour and borders
        // from the colour to a darker shade, with LED colours from the UI palette.
        ActionButton rn = new ColoredSidecarButton(action, true, true, fontType, color);
        ButtonRenderer buttonNP = rn.getRenderer();
        buttonNP.setGradient(color.brighter(), color);
        buttonNP.setBackground(UiColors.get("MosaicUIColors.ledColor"));
        buttonNP.setBorderColors(color, color.darker());
        buttonNP.setTextColor(UiColors.get("MosaicUIColors.ledTextColor"));
        return rn;
    }

    protected static ActionButton createButton(TraderAction action, FontType fontType) {
        return new ActionButton(action, true, true, fontType);
    }

    public static JLabel createTableHeaderLabel(String s)
    {
        // The label helpers below take their colours from the shared UI palette keys.
        JLabel l = new JLabel();
        l.setText(s);
        l.setForeground(UiColors.get("MosaicUIColors.tableHeaderForeground"));
        l.setBackground(UiColors.get("MosaicUIColors.background"));
        return l;
    }

    public static JLabel createLabel() {
        JLabel l = new JLabel();
        l.setForeground(UiColors.get("MosaicUIColors.foreground"));
        l.setBackground(UiColors.get("MosaicUIColors.background"));
        return l;
    }

    public static JLabel createLabelWithText( String text) {
        JLabel label = new JLabel();
        label.setText(text);
        label.setForeground(UiColors.get("MosaicUIColors.foreground"));
        label.setBackground(UiColors.get("MosaicUIColors.background"));
        return label;
    }

    public static JSeparator createSeparator(Color color) {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setBackground(UiColors.get("MosaicUIColors.background"));
        separator.setForeground(color);
        separator.setOpaque(false);
        return separator;
    }

    public static String formatHtml(String text) {
        // Returns the currency's symbol; if the lookup gives back the input unchanged it is
        // returned as is, otherwise it is padded with Log.padRight before amounts are appended.
        String symbol = CurrencySymbols.get(text);
        if(Log.isSame(symbol, text)) {
            return symbol;
        }
        return Log.padRight(symbol);
    }

    private String getSummaryTitle() {
        // The summary section title is the ticket settings label followed by the ticket's current
        // description.
        return TagType.TICKET_SETTINGS.text() + ":" + " " + TicketSettingsPanel.describe(ticketModel);
    }

    private String getDetailsTitle() {
        return TagType.DETAILS.text();
    }

    private void updateDetailVisibility() {
        // Details and the secondary button need complete settings and results with independent
        // positions; the cancel button and active transmit header need only complete settings.
        boolean b = TicketSettingsPanel.isComplete(ticketModel);
        boolean visible = b && model.getResults() != null && model.getResults().hasIndependentPositions();
        detailsZippy.setVisible(visible);
        secondaryButton.setEnabled(visible);
        tertiaryButton.setEnabled(TicketSettingsPanel.isComplete(ticketModel));
        transmittedZippy.setHeaderStyle(b ? ZippyHeaderStyle.ACTIVE : ZippyHeaderStyle.NORMAL);
    }

    private void renderDetails(SizingResults results) {
        // Null results or results without independent positions clear the pane and build no table.
        if(results == null || !results.hasIndependentPositions()) {
            htmlPane.setText("");
            return;
        }
        htmlPane.setEditable(false);

        // A new kit and document are set on each render so the table starts from an empty document
        // with these rules.
        HTMLEditorKit kit = new HTMLEditorKit();
        StyleSheet styleSheet = kit.getStyleSheet();
        styleSheet.addRule("table {  background-color: #000000; width: 100%; border-spacing: 0px;  }");
        styleSheet.addRule("thead, tbody { display: block; }");
        styleSheet.addRule("tbody { height: 50px; overflow-y: auto; overflow-x: hidden; }");
        styleSheet.addRule("tr:nth-child(even) { background-color: #0f0f0f; }");
        styleSheet.addRule("tr:hover { background-color: #f0f0f0; }");
        styleSheet.addRule("td { padding: 0px; margin: 0px; }");

        htmlPane.setEditorKit(kit);
        htmlPane.setDocument(kit.createDefaultDocument());
        HtmlTable data = new HtmlTable();
        OrdersTableBody body = data.table().body();
        String symbolText = Language.get("Contract");
        String targetText = Language.get("INDEPENDENT_POSITIONS");
        // Header row: contract, independent positions, and an order quantity header spanning the
        // side and quantity columns.
        body.addHeader(symbolText, targetText, HtmlTable.headerCell(Language.get("Tag_Order_Quantity_Description"), 2));

        String leftSide = HtmlTable.alignStyle("left");
        String va = HtmlTable.alignStyle("right");
        String startLeft = HtmlTable.colorStyle(ColorPalette.BUY);
        String startRight = HtmlTable.colorStyle(ColorPalette.SELL);
        // Non-breaking spaces pad the cells away from the column edges.
        String sbHtml = "&nbsp ";

        for(BacktestingOrderData plan : results.getOrders(SizingResults.INDEPENDENT_POSITIONS))
        {
            feature.market.QuantityFormat priceRules =  plan.getInstrument().getFormats().getQuantityFormat();
            String sizeFormatted =  sbHtml + plan.getInstrument().getDisplayName();
            HtmlCell quantity = new HtmlCell(sizeFormatted, leftSide, "nowrap");
            String orderSizeTotal = priceRules.format(plan.getPositionSize());
            String currencyDirection = sbHtml + sbHtml;
            HtmlCell quantity1 = new HtmlCell(orderSizeTotal + currencyDirection, va);

            // A positive order quantity gets side label '1' in the BUY colour; zero or negative
            // quantities get '2' in the SELL colour with the sign removed, so -25 is shown as 25.
            if(plan.getOrderQuantity() > 0)
            {
                HtmlCell action = new HtmlCell(sbHtml + OrderFormatter.sideLabel('1'), leftSide, startLeft);
                HtmlCell currency = new HtmlCell(priceRules.format(plan.getOrderQuantity()) + sbHtml, va, startLeft);
                body.addRow(quantity, quantity1, action, currency);

            } else {

                HtmlCell action2 = new HtmlCell(sbHtml + OrderFormatter.sideLabel('2'), leftSide, startRight);
                HtmlCell currency2 = new HtmlCell(priceRules.format(-plan.getOrderQuantity()) + sbHtml, va, startRight);
                body.addRow(quantity, quantity1, action2, currency2);

            }
        }

        // update the pane
        String html = data.toString();
        htmlPane.setText(html);
        htmlPane.revalidate();
        // Clearing the preferred size makes the pane size itself from the new content.
        htmlPane.setPreferredSize(null);
        htmlPane.setBorder(null);
    }

    private void addAlert(String text) {
        // Add any alerts that should be visible
        if(Log.isNotEmpty(text)) {
            SidecarHeaderPanel alert = new SidecarHeaderPanel(text, getFontType(), new AlertLinkListener(this));
            alert.setSelected(true);
            alertPanel.add(alert);
            ComponentFactory.applyFont(getFontType().font(), alertPanel);
            SwingUtilities.invokeLater(refreshTask);
        }
    }

    static OrdersSidecarFrame getContext(AbstractOrdersSidecar context)
    {
        // Package-level static bridges from here on let the listener, task and callback classes
        // reach private state; each reads, writes or forwards, and the setters return the value
        // they stored.
        return context.context;
    }

    static ZippySection getDetailsZippyTransmitted(AbstractOrdersSidecar panelPresenter) {
        return panelPresenter.transmittedZippy;
    }

    static void setActiveFor(AbstractOrdersSidecar context, boolean active) {
        context.setActive(active);
    }

    static SidecarWindow getDialog(AbstractOrdersSidecar context) {
        return context.dialog;
    }

    static SidecarWindow setDialog(AbstractOrdersSidecar context, SidecarWindow sidecar) {
        // Records the orders list window so showOrdersSidecar and closeSidecar can find it.
        context.dialog = sidecar;
        return sidecar;
    }

    static ColoredCheckBox getVolatilityCheckbox(AbstractOrdersSidecar panelPresenter) {
        return panelPresenter.selectCheckbox;
    }

    static void closeSizeRoundFor(AbstractOrdersSidecar context) {
        context.closeSizeRoundSettings();
    }

    static JComponent setRoundRulesNotice(AbstractOrdersSidecar context, JComponent notice) {
        context.sizeRoundNotice = notice;
        return notice;
    }

    static JComponent setStatusNotice(AbstractOrdersSidecar context, JComponent notice) {
        context.statusNotice = notice;
        return notice;
    }

    static ZippySection getSummaryZippy(AbstractOrdersSidecar context) {
        return context.summaryZippy;
    }

    static JPanel getAlertPanel(AbstractOrdersSidecar context) {
        return context.alertPanel;
    }

    static AtomicBoolean getBusyFlag(AbstractOrdersSidecar context) {
        return context.busyFlag;
    }

    static void resetFor(AbstractOrdersSidecar panelPresenter) {
        panelPresenter.reset();
    }

    static PendingTask getPendingTask(AbstractOrdersSidecar context) {
        return context.pendingTask;
    }

    static PendingTask setPendingTask(AbstractOrdersSidecar context, PendingTask task) {
        context.pendingTask = task;
        return task;
    }

    static ActivityTimer getRefreshThread(AbstractOrdersSidecar context) {
        return context.refreshThread;
    }

    static ActivityTimer setRefreshThread(AbstractOrdersSidecar panelPresenter, ActivityTimer refreshThread) {
        panelPresenter.refreshThread = refreshThread;
        return refreshThread;
    }

    static HeaderComponent getStatusLabel(AbstractOrdersSidecar panelPresenter) {
        return panelPresenter.statusLabel;
    }

    static OrderPanelBase getSummaryView(AbstractOrdersSidecar context) {
        return context.summaryView;
    }

    static OrdersModel getModelFor(AbstractOrdersSidecar context) {
        return context.model;
    }

    static AtomicBoolean getSubmitting(AbstractOrdersSidecar context) {
        return context.submitting;
    }

    static void submitFor(AbstractOrdersSidecar context) {
        context.submit();
    }

    static ZippyGroup getZippyGroup(AbstractOrdersSidecar context) {
        return context.zippyGroup;
    }

    static TicketSettingsPanel getTicketModel(AbstractOrdersSidecar context) {
        return context.ticketModel;
    }

    static ZippySection getDetailsZippy(AbstractOrdersSidecar context) {
        return context.detailsZippy;
    }

    static SidecarHeaderBar getHeaderBar(AbstractOrdersSidecar context) {
        return context.headerBar;
    }

    static Runnable getRefreshTask(AbstractOrdersSidecar context) {
        return context.refreshTask;
    }

    static ClientApp clientAppForOrders() {
        // Each clientAppFor... method returns the same getClientApp() value.
        return getClientApp();
    }

    static void updateDetailsFor(AbstractOrdersSidecar context) {
        context.updateDetailVisibility();
    }

    static JComponent getRoundRulesNotice(AbstractOrdersSidecar panelPresenter) {
        return panelPresenter.sizeRoundNotice;
    }

    static void showSizeRoundFor(AbstractOrdersSidecar context, JComponent popupOnRoundSize, Runnable refreshHeader) {
        context.showSizeRoundSettings(popupOnRoundSize, refreshHeader);
    }

    static ZippySection getMainZippy(AbstractOrdersSidecar panelPresenter) {
        return panelPresenter.mainZippy;
    }

    static void setInfoFor(AbstractOrdersSidecar context, String info) {
        context.setInfo(info);
    }

    /**
     * Returns the quantity view, not contentPanel.
     */
    static OrderQuantityPanel getContentPanel(AbstractOrdersSidecar context) {
        return context.quantityView;
    }

    static SidecarOrders getPreviewFor(AbstractOrdersSidecar context) {
        return context.preview;
    }

    static void updateButtonsFor(AbstractOrdersSidecar context, boolean gotTransmit, PreviewResult pair) {
        context.updateButtons(gotTransmit, pair);
    }

    static ClientApp clientAppForPreview() {
        return getClientApp();
    }

    static PortfolioBuilderApp portfolioBuilder() {
        return getPbSettings();
    }

    static SidecarOrders cancelOrdersFor(AbstractOrdersSidecar context, CancelListener t, boolean refreshPortfolioOnComplete) {
        return context.cancelOrdersWith(t, refreshPortfolioOnComplete);
    }

    static PartitionOrder createPartitionFor(OpenOrder bsOpenOrder) {
        return createPartition(bsOpenOrder);
    }

    static ClientApp clientAppForCancel() {
        return getClientApp();
    }

    static ClientApp clientAppForCancelResult() {
        return getClientApp();
    }

    static ClientApp clientAppForPartitions() {
        return getClientApp();
    }

    static ClientApp clientAppForPartitionResult() {
        return getClientApp();
    }

    static String summaryTitleOf(AbstractOrdersSidecar context) {
        return context.getSummaryTitle();
    }

    static ClientApp clientAppForDivest() {
        return getClientApp();
    }

    static ClientApp clientAppForDivestOrders() {
        return getClientApp();
    }

    static ClientApp clientAppForDivestResult() {
        return getClientApp();
    }

    static ClientApp clientAppForDivestCleanup() {
        return getClientApp();
    }

    static void renderDetailsFor(AbstractOrdersSidecar context, SizingResults results) {
        context.renderDetails(results);
    }

    static void addAlertFor(AbstractOrdersSidecar context, String text) {
        context.addAlert(text);
    }

    static void applyStateFor(AbstractOrdersSidecar context, PreviewResult pair) {
        context.applyState(pair);
    }
    
    public static void setSharedTags(Log[] sharedTags2)
    {
        // Replaces the shared array for all instances, including the one set when the class
        // loaded.
        sharedTags = sharedTags2;        
    } 
    
    public static Log[] getSharedTags()
    {
        return sharedTags;
    }
}
