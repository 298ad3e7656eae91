package feature.pb.ui.sidecar;

import feature.pb.data.OrderLeg;
import feature.pb.data.OrderLegGroups;
import feature.pb.data.OrderSet;
import feature.pb.data.OrdersModel;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jutils.ColorPalette;

import trader.common.tag.TagDescription;
import trader.order.Trade;
import trader.order.Unit;

/**
 * The order panel of an orders sidecar for the position in the plan's first primary leg: an
 * amount and its unit, under the side's label; side 1 buys, -1 sells.
 */
abstract class PositionOrderPanel extends OrderPanelBase {
    protected final Position position;
    private final OrderSet data;
    private final int side;
    private final AmountEditor amountEditor = new AmountEditor();
    private final JComboBox<Unit> unitCombo = new JComboBox<>(new Unit[] {Unit.QUANTITY, Unit.PERCENT});
    private final OrderForm orderForm;

    PositionOrderPanel(OrderSet data, AbstractOrdersSidecar owner, int side) {
        super(owner);
        this.data = data;
        this.side = side;
        OrdersModel model = AbstractOrdersSidecar.getModelFor(owner);
        Instrument2 contract = firstPrimary(data);
        position = new Position(contract, model == null ? Double.NaN : model.getPlan().getHoldings().getQuantity(contract));
        orderForm = new OrderForm(model == null ? AccountSpec.NONE : model.getPlan().getAccountSettings().getAccount());
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JLabel label = AbstractOrdersSidecar.createLabelWithText(getTagDescription().getText());
        label.setForeground(side > 0 ? ColorPalette.BUY : ColorPalette.SELL);
        add(label);
        JPanel amount = new JPanel(new FlowLayout(FlowLayout.LEFT));
        amount.setOpaque(false);
        amount.add(amountEditor);
        amount.add(unitCombo);
        add(amount);
        JComponent extra = createExtraComponent();
        if (extra != null) {
            add(extra);
        }
    }

    private static Instrument2 firstPrimary(OrderSet data) {
        OrderLegGroups groups = data == null ? null : data.getOrderLegGroups();
        List<OrderLeg> legs = groups == null ? null : groups.getLegs(OrderLegGroups.PRIMARY);
        return legs == null || legs.isEmpty() ? Instrument2.NONE : legs.get(0).getContract();
    }

    abstract TagDescription getTagDescription();

    /** @return a component shown under the amount, or null */
    protected JComponent createExtraComponent() {
        return null;
    }

    OrderSet getData() {
        return data;
    }

    int getSide() {
        return side;
    }

    JComponent getUnitComponent() {
        return unitCombo;
    }

    AmountEditor getAmountEditor() {
        return amountEditor;
    }

    OrderForm getOrderForm() {
        return orderForm;
    }

    /** @return the quantity held in the position, whole units */
    int getHeldQuantity() {
        return (int) position.getQuantity().doubleValue();
    }

    @Override
    public Trade getOrder() {
        Object value = amountEditor.getField().getValue();
        double amount;
        try {
            amount = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            amount = Double.NaN;
        }
        Unit unit = unitCombo.isVisible() ? (Unit) unitCombo.getSelectedItem() : Unit.PERCENT;
        return new Trade(amount, unit, position.getContract());
    }

    /** Reads the held quantity of the position again from the plan. */
    @Override
    void refresh() {
        OrdersModel model = AbstractOrdersSidecar.getModelFor(getHost());
        if (model != null) {
            position.setQuantity(model.getPlan().getHoldings().getQuantity(position.getContract()));
        }
    }

    /** The held position an order panel is for. */
    static class Position {
        private final Instrument2 contract;
        private Double quantity;

        Position(Instrument2 contract, double quantity) {
            this.contract = contract;
            this.quantity = quantity;
        }

        Instrument2 getContract() {
            return contract;
        }

        Double getQuantity() {
            return quantity;
        }

        void setQuantity(double quantity) {
            this.quantity = quantity;
        }
    }

    /** The amount field of an order panel. */
    static class AmountEditor extends JPanel {
        private final JFormattedTextField field = new JFormattedTextField();

        AmountEditor() {
            super(new FlowLayout(FlowLayout.LEFT, 0, 0));
            setOpaque(false);
            field.setColumns(8);
            add(field);
        }

        JFormattedTextField getField() {
            return field;
        }
    }

    /** The account an order panel's order goes to. */
    static class OrderForm {
        private final Model model;

        OrderForm(AccountSpec account) {
            this.model = new Model(account);
        }

        Model getModel() {
            return model;
        }

        static class Model {
            private final AccountSpec account;

            Model(AccountSpec account) {
                this.account = account;
            }

            AccountSpec getAccount() {
                return account;
            }
        }
    }
}
