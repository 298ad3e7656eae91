package trader.order.confirm;

import com.ib.chart.common.LoadingWidget;
import com.ib.jolt.ref.interest.Currency;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ia.portfolio.PortfolioImpact;
import ia.portfolio.PortfolioLeg;
import ia.portfolio.PortfolioUtils;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.OrderPreview;

import cybezo.IndicativeDataContractMgr$IndicativeDataPurpose;
import cybezo.IndicativeDataService;

import ji18n.Language;

import elrelin.BatchDefinition;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarHost;
import veldaren.sidecar.SidecarType;

import jutils.Log;

import trader.common.ComponentBorders;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.PnLCalculations;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

/**
 * Order confirmation panel listing the order's portfolio impact per category.
 */
public class ConfirmPortfolioPanel extends BaseConfirmPanel implements SidecarHost {
    /** Number of header components at the start of the grid (spacer and column titles). */
    private static final int HEADER_ROWS = 4;

    /**
     * One slot shared by every sidecar type: the type argument is ignored on get and set, and
     * clearSidecar empties the slot whatever sidecar it is passed.
     */
    private Sidecar sidecar;

    /** When true, the title carries a dagger marker. */
    private boolean compact;

    /** Grid that holds the header and one row of labels per category. */
    private final JPanel gridPanel;

    /** Loading spinner shown until the first results arrive. */
    private final JPanel statusPanel;

    /** True once a refresh has been requested. */
    private volatile boolean loaded = false;

    /** True once the extended view has been enabled. */
    private volatile boolean extended = false;

    public ConfirmPortfolioPanel(boolean compact, boolean extended) {
        // Four columns, matching the spacer plus three titles in the header and the row label plus
        // three values that addRow adds.
        this.gridPanel = new JPanel(new twslaunch.veldaren.ColumnLayout(4, true));
        this.statusPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        setAlignmentY(JComponent.TOP_ALIGNMENT);
        this.compact = compact;
        this.extended = extended;
    }

    @Override
    public Sidecar getSidecar(SidecarType type) {
        return sidecar;
    }

    @Override
    public void clearSidecar(Sidecar sidecar) {
        this.sidecar = null;
    }

    @Override
    public void setSidecar(SidecarType type, Sidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    protected void buildContent() {
        final String titleText =
                compact ? appendMarker(TagType.PORTFOLIO_TITLE.getText(), '†') : TagType.PORTFOLIO_TITLE.getText();
        final String feeText = exposureFeeLabel();
        final Border titledBorder;
        // When the edition's fee text is present it appears as an info label inside the border;
        // otherwise the border carries only the title.
        if (Log.hasText(feeText)) {
            titledBorder = ComponentBorders.create(titleText, createLabel(feeText));
        } else titledBorder = ComponentFactory.createTitledBorder(titleText);

        setBorder(titledBorder);
        setLayout(new BorderLayout());

        final JPanel contentPanel = new JPanel(new BorderLayout());

        final TagLabel equityLabel = new TagLabel(TagType.IMPACT_CURRENT);
        final TagLabel notionalLabel = new TagLabel(TagType.IMPACT_CHANGE);
        final TagLabel exposureLabel = new TagLabel(TagType.IMPACT_POST_TRADE);

        styleCells(equityLabel, notionalLabel, exposureLabel);
        styleHeaders(equityLabel, notionalLabel, exposureLabel);

        contentPanel.add(gridPanel, BorderLayout.CENTER);

        // Header row: spacer + column titles
        gridPanel.add(Box.createHorizontalStrut(50));
        gridPanel.add(equityLabel);
        gridPanel.add(notionalLabel);
        gridPanel.add(exposureLabel);

        // This spinner stays until the first populateTable call detaches statusPanel.
        statusPanel.add(new LoadingWidget(20));
        contentPanel.add(statusPanel, BorderLayout.SOUTH);

        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Marks the panel as loaded and loads the portfolio data.
     */
    @Override
    public void requestRefresh() {
        // Set before loading because loadPortfolio returns early while loaded is false.
        loaded = true;
        loadPortfolio();
    }

    /**
     * Requests a refresh unless the context reports that it is busy.
     */
    @Override
    protected void refreshIfReady() {
        if (getContext().isBusy()) {
            return;
        }
        requestRefresh();
    }

    /**
     * Enables the extended view and loads the portfolio data.
     */
    public void enableExtended() {
        // Either this or requestRefresh can come second; only the later of the two finds both
        // flags set and starts the load.
        extended = true;
        loadPortfolio();
    }

    /** Loads market data first, then totals. Does nothing until loaded and extended are both set. */
    private void loadPortfolio() {
        if (!loaded) return;
        if (!extended) return;

        final ConfirmContext ctx = getContext();
        final Instrument2 instr = ctx.getInstrument();
        // Market data is requested before totals are computed; the callback gets this panel and
        // the instrument.
        checkMarketData(getContext(), new MarketDataCallback(this, instr));
    }

    /** Requests the portfolio impact asynchronously via PortfolioUtils. */
    private void loadTotals() {
        // The guards are repeated because this also runs through the static requestTotals entry,
        // not only from loadPortfolio.
        if (!loaded) return;
        if (!extended) return;

        final ConfirmContext context = getContext();
        final List<PortfolioLeg> positions = buildLegs(context);
        double amount = computeTotal(getContext());
        final Currency currency = currencyOf(getContext().getInstrument());
        // An invalid total is logged and sent as zero, so the impact request still goes out.
        if (!Log.isValid(amount)) {
            Log.warn("IA Warn! Couldn't calculate total amount for "
                    + getContext().getInstrument().getDescription().toString());
            amount = 0.0;
        }

        PortfolioUtils.requestImpact(null, positions, amount, currency, new TotalsCallback(this));
    }

    private void populateTable(final Map<String, PortfolioImpact> exposures, final Currency currency) {
        // The first result replaces the loading spinner; later results replace the previous rows
        final Container statusParent = statusPanel.getParent();
        // statusPanel has a parent only until the first result removes it; every later result
        // takes the clearRows path and keeps the header.
        if (statusParent != null) {
            statusParent.remove(statusPanel);
        } else clearRows();

        final String currencyStr = currency == null ? "" : currency.toString();

        // "Equity" always comes first, the other categories follow in map order
        PortfolioImpact amounts = exposures.get("Equity");
        addRow(currencyStr, "Equity", amounts);

        for (final Map.Entry<String, PortfolioImpact> entry : exposures.entrySet()) {
            if (!"Equity".equals(entry.getKey())) {
                amounts = entry.getValue();
                addRow(currencyStr, entry.getKey(), amounts);
            }
        }

        // Packing resizes the window to fit the new rows; before the panel is in a window, only
        // revalidate and repaint run.
        final Window w = SwingUtilities.getWindowAncestor(gridPanel);
        if (w != null) {
            w.pack();
        }
        revalidate();
        repaint();
    }

    private void addRow(final String currencyStr, final String label, final PortfolioImpact amounts) {
        // A null entry adds nothing, so the grid always grows in whole rows of four and stays
        // aligned.
        if (amounts != null) {
            // Only the post-trade column carries the currency suffix.
            final ConfirmTextLabel equityLabel = new ConfirmTextLabel(formatAmount(amounts.getCurrent(), ""));
            final ConfirmTextLabel notionalLabel = new ConfirmTextLabel(formatAmount(amounts.getChange(), ""));
            final ConfirmTextLabel exposureLabel =
                    new ConfirmTextLabel(formatAmount(amounts.getPostTrade(), currencyStr));

            styleCells(equityLabel, notionalLabel, exposureLabel);

            // Row label followed by the three values
            gridPanel.add(new JLabel(Language.localize(label)));
            gridPanel.add(equityLabel);
            gridPanel.add(notionalLabel);
            gridPanel.add(exposureLabel);
        }
    }

    private void clearRows() {
        // Walks back from the end so the remaining indices stay valid; 4 header components plus 2
        // rows give 12 components, and indices 11 down to 4 are removed.
        for (int i = gridPanel.getComponentCount() - 1; i >= HEADER_ROWS; i--) {
            gridPanel.remove(i);
        }
    }

    /**
     * Requests indicative market data for the order's instrument, or for each leg of a combo order.
     * For combo orders onReady runs once every leg has been answered or skipped.
     */
    private void checkMarketData(final ConfirmContext ctx, final Runnable onReady) {
        final Flags orderLegs = ctx.getOrder().getComboLegs();
        final IndicativeDataService iff = ClientApp.getInstance().getServices().getIndicativeDataService();

        if (orderLegs == null) {
            iff.request(ctx.getInstrument(), IndicativeDataContractMgr$IndicativeDataPurpose.MARKET_DATA,
                    new MarketDataReadyCallback(this, onReady));
            return;
        }

        // The count covers every leg, including null and ignored ones, which are counted down at
        // once below.
        final AtomicInteger pending = new AtomicInteger(orderLegs.size());
        for (final ComboLeg leg : orderLegs) {
            if (leg == null || BatchDefinition.isIgnored(leg.getSecType())) {
                // Atomic so the skipped legs here and the leg callbacks can share one counter;
                // whichever takes it to zero runs onReady. If every leg is skipped, onReady runs
                // inside this call.
                if (pending.decrementAndGet() == 0) onReady.run();
            } else {
                iff.request(leg.getInstrument(), IndicativeDataContractMgr$IndicativeDataPurpose.MARKET_DATA,
                        new MarketDataLegCallback(this, pending, onReady));
            }
        }
    }

    /**
     * Uses the same leg filter as checkMarketData, skipping null legs and ignored security types;
     * a non-combo order gives a single leg built from the context.
     */
    private static List<PortfolioLeg> buildLegs(final ConfirmContext ctx) {
        final List<PortfolioLeg> legItems = new ArrayList<>();
        final OpenOrder order = ctx.getOrder();
        final Flags orderLegs = order.getComboLegs();

        if (orderLegs == null) {
            legItems.add(new LegItem(ctx));
            return legItems;
        }

        for (final ComboLeg leg : orderLegs) {
            if (leg == null) continue;

            final boolean isBatch = BatchDefinition.isIgnored(leg.getSecType());

            if (!isBatch) {
                legItems.add(new LegItem(order, leg));
            }
        }

        return legItems;
    }

    /**
     * Signed order value plus the preview amount (zero when the amount is invalid).
     */
    private static double computeTotal(final ConfirmContext ctx) {
        final int sign = sideSign(ctx.getOrder().getSide());
        double baseCost = priceOf(ctx.getPreview());
        if (!Log.isValid(baseCost)) {
            baseCost = 0.0;
        }
        // A sell of 1000 with a preview amount of 5 gives -1000 + 5 = -995.
        return ctx.getValue().getAmount() * sign + baseCost;
    }

    /** Returns +1 for buy, -1 otherwise. */
    private static int sideSign(final char side) {
        // Only side '1' counts as buy; any other character, unknown ones included, gives -1.
        return side == '1' ? 1 : -1;
    }

    /**
     * Returns the preview's amount, or its estimate when no amount is set, or zero.
     */
    private static double priceOf(final OrderPreview excon) {
        if (excon == null) return 0.0;

        if (excon.hasAmount()) return excon.getAmount();
        // A set amount takes precedence over the estimate.
        return !excon.hasEstimate() ? 0.0 : excon.getEstimate();
    }

    private static Currency currencyOf(final Instrument2 instr) {
        return Currency.valueOf(instr.getCurrencyCode());
    }

    /**
     * Formats a double for display.
     * Returns the not-available text for invalid values; otherwise the suffix is appended.
     */
    private static String formatAmount(final double amount, final String currency) {
        if (!Log.isValid(amount)) {
            return TagType.NOT_AVAILABLE.getText();
        }
        return AmountTexts.withSuffix(PnLCalculations.format(amount), currency);
    }

    /**
     * Returns the exposure-fee text from the application resources; the key depends on the edition.
     */
    private static String exposureFeeLabel() {
        // Each edition reads its own resource key.
        final String key = ClientApp.instance().isStandardEdition()
                ? "exposure_fee"
                : "exposure_fee_wb";
        return Language.lookup(key);
    }

    private static Component createLabel(final String text) {
        return new InfoLabel(IconCatalog.INFO_ICON, text).getComponent();
    }

    /**
     * Static entry points for package-level callers; populateTable takes a raw Map, so its entries
     * are not type-checked.
     */
    static void requestTotals(ConfirmPortfolioPanel panel) {
        panel.loadTotals();
    }

    static void populateTable(ConfirmPortfolioPanel panel, Map map, Currency currency) {
        panel.populateTable(map, currency);
    }

    static Currency currencyFor(Instrument2 instr) {
        return currencyOf(instr);
    }

    static int sideSignFor(char side) {
        return sideSign(side);
    }
}
