package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import feature.combo.position.ComboPositionAggregation;
import feature.font.FontType;
import feature.pb.data.OrderLeg;
import feature.pb.data.OrderLegGroups;
import feature.pb.data.OrderPlan;
import feature.pb.data.OrderSet;
import feature.pb.data.OrdersModel;
import feature.pb.data.TemplateState;
import feature.pb.ui.PortfolioView;

import java.awt.Component;
import java.nio.file.Path;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import belvalio.Settings;

import brokerage.PnLInputs;

import jalrotor.def.AccountSpec;

import jbasket.SizeRoundPolicy;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.row.AccountSummaryLookup;

import norrivio.attribs.internal.FillFromCorePositionAttribute;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talrenex.AccountTradingSummary;
import talrenex.ContractPnLCalc;
import talrenex.TradeRecord;
import talrenex.calc.OpeningPosition$Remarks;
import talrenex.calc.PriceSource;

import trader.action.TraderAction;
import trader.order.Unit;

import veldaren.sidecar.SidecarType;

/**
 * A buy orders sidecar previews its plan sized to the amount entered: a percent of each order,
 * rounded by the ticket's size rounding; cancelling drops the preview.
 */
class AbstractOrdersSidecarTest {

    private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
    private static OrderSet data;

    @TempDir
    Path dir;

    private OrdersSidecarFrame frame;
    private OrdersModel model;
    private AbstractOrdersSidecar sidecar;

    static class BuySidecar extends AbstractOrdersSidecar {
        BuySidecar(OrdersSidecarFrame frame, OrdersModel model) {
            super(frame, model, "Orders", SidecarType.PORTFOLIO_BUILDER_ORDERS);
        }

        @Override
        protected OrderPanelBase createSummary(AbstractOrdersSidecar context) {
            return new BuyOrderPanel(data, context);
        }

        @Override
        protected String getTitle() {
            return "Rebalance";
        }

        @Override
        protected TraderAction getAction() {
            return new TraderAction("Submit");
        }
    }

    @BeforeEach
    void open() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        OrderLegGroups legs = new OrderLegGroups();
        legs.add(OrderLegGroups.PRIMARY, new OrderLeg(IBM));
        data = new OrderSet(legs);
        OrderPlan plan = new OrderPlan(7, new AccountSpec("DU1"));
        plan.addOrder(new OpenOrder(1, IBM, '1', 100, OrderType.MARKET, null));
        model = new OrdersModel(plan, TemplateState.EMPTY, "USD", null, new PortfolioView(false));
        SwingUtilities.invokeAndWait(() -> {
            frame = new OrdersSidecarFrame("Orders", FontType.GLOBAL, "pb");
            sidecar = new BuySidecar(frame, model);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        ClientApp.getInstance().shutdown();
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void previewSizesThePlanToTheAmountAndCancelDropsIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PositionOrderPanel buy = (PositionOrderPanel) sidecar.getSummary();
            buy.getAmountEditor().getField().setValue(27.5);
            ((JComboBox<?>) buy.getUnitComponent()).setSelectedItem(Unit.PERCENT);
            TicketSettingsPanel ticket = AbstractOrdersSidecar.getTicketModel(sidecar);
            ticket.getSizeRoundPolicy().setLot(5);
            for (Component c : ticket.getComponents()) {
                if (c instanceof JComboBox) {
                    ((JComboBox<?>) c).setSelectedItem(SizeRoundPolicy.Mode.NEAREST);
                }
            }
            AbstractOrdersSidecar.submitFor(sidecar);
        });
        // the preview's answer arrives on the event thread after the request
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });

        SidecarOrders preview = sidecar.getPreview();
        assertNotNull(preview);
        assertEquals(1, preview.getOrders().size());
        // 27.5% of 100 is 27.5, to the nearest lot of 5
        assertEquals(30, preview.getOrders().get(0).getSize());
        assertNotNull(model.getResults());

        SwingUtilities.invokeAndWait(() -> AbstractOrdersSidecar.resetFor(sidecar));
        assertNull(sidecar.getPreview());
        assertNull(model.getResults());
    }

    @Test
    void anAccountWithoutFillFromCoreSendsTheWholeOrder() throws Exception {
        // a buy of 100 that may cross up to 60 against the account's long position of 40 at 9
        OpenOrder order = model.getPlan().getOrders().get(0);
        AccountSpec account = model.getPlan().getAccountSettings().getAccount();
        order.setAccount(account);
        FillFromCorePositionAttribute cross = new FillFromCorePositionAttribute();
        cross.setValue(60);
        order.getAttributes().put(cross);
        AccountSummaryLookup.register(account, new AccountTradingSummary(account));
        ContractPnLCalc position = new ContractPnLCalc(account, IBM, new PnLInputs(),
                new PriceSource(40, 10, OpeningPosition$Remarks.NONE, 9), Collections.<TradeRecord>emptyList());
        // priced at 10, as the portfolio prices it
        position.getPnlAt(10, ComboPositionAggregation.NONE);
        ClientApp.getInstance().getPositionValuesStore().register(account, position);

        SwingUtilities.invokeAndWait(() -> sidecar.transmit());
        AccountSummaryLookup.summaries().remove(account);

        // DU1 is no model account, so nothing is filled from the core and the order goes out whole
        assertEquals(100, order.getSize());
    }
}
