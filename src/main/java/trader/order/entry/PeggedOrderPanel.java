/*
 * Order-entry section for the pegged-to-stock and pegged-to-bench order types. Each setState call
 * rebuilds the rows from scratch for the current order type, then enables the fields that type
 * uses. updateFromOrder fills the fields from the order, validateInput checks them and commit
 * writes them back. Both types show reference price and lower and upper range. Stock adds delta,
 * while bench adds a reference contract, two change amounts and a direction combo. validateInput
 * and commit do nothing for any other order type.
 */
package trader.order.entry;

import feature.details.order.ui.OrderUiFactory;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import norrivio.attribs.Delta;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;
import norrivio.components.ContentColumn;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

import ji18n.Language;

import jibtypes.OrderType;

import veldaren.ValueComboBox;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.LocalizedLabel;
import trader.common.tag.TagType;

public class PeggedOrderPanel extends OrderEntryBase implements OrderFieldListener
{
    /**
     * Column width given to every ContentColumn in this panel.
     */
    private static final int COLUMNS = 8;

    public static final ComponentElement PEGGED_TO_STOCK = new ComponentElement(
        "peggedtostock", Language.getString("Pegged"), Language.getString("PeggedToStock"));

    private final ContentColumn refPriceField = new ContentColumn<>
        (StockRefPrice.INSTANCE, COLUMNS);

    private final ContentColumn rangeLowerField = new ContentColumn<>
        (StockRangeLower.INSTANCE, COLUMNS);

    private final ContentColumn rangeUpperField = new ContentColumn<>
        (StockRangeUpper.INSTANCE, COLUMNS);

    private final ContentColumn deltaField = new ContentColumn<>
        (Delta.INSTANCE, COLUMNS);

    private final AttributeLabel refPriceRow = new AttributeLabel(StockRefPrice.INSTANCE.getTag(), refPriceField);
    private final AttributeLabel rangeLowerRow = new AttributeLabel(StockRangeLower.INSTANCE.getTag(), rangeLowerField);
    private final AttributeLabel rangeUpperRow = new AttributeLabel(StockRangeUpper.INSTANCE.getTag(), rangeUpperField);

    /**
     * Holds the bench reference contract found by search. commit reads its contract field
     * directly.
     */
    private final SymbolSearchField tradeOptionsHandler = new SymbolSearchField(this);

    private final AttributeLabel tradeOptionsRow = new AttributeLabel(TagType.REFERENCE_CONTRACT, tradeOptionsHandler);

    private final ContentColumn referenceChangeField = new ContentColumn<>
        (ReferenceChangeAmount.INSTANCE, COLUMNS);
        
    private final ContentColumn peggedChangeField = new ContentColumn<>
        (PeggedChangeAmount.INSTANCE, COLUMNS);

    /**
     * Direction choice shown beside the pegged change amount. updateFromOrder sets it to DECREASE
     * or INCREASE from the order's peg direction.
     */
    private final ValueComboBox<String> contractSelector = OrderUiFactory.createDirectionCombo();

    @Override
    public FeatureKey getSelector()
    {
        return FeatureFlags.PEGGED_TO_STOCK;
    }

    public PeggedOrderPanel(OrderPanelHost host)
    {
        super(host, PEGGED_TO_STOCK);

        // Only the reference price row exists until setState calls refreshLayout, which clears it
        // and builds the full layout.
        addRow(refPriceRow, refPriceField);
    }

    private void refreshLayout()
    {
        // Clearing first stops repeated setState calls from stacking duplicate rows.
        removeRows();
        resetLayout();

        // The same three label components serve both types, so their text is reset on each branch
        // rather than set once.
        if (isPeggedToBench())
        {
            refPriceRow.setText(TagType.BENCH_REF_PRICE.getText());
            rangeLowerRow.setText(TagType.BENCH_RANGE_LOWER.getText());
            rangeUpperRow.setText(TagType.BENCH_RANGE_UPPER.getText());

            addRow(tradeOptionsRow, tradeOptionsHandler);
        }
        else
        {
            refPriceRow.setText(StockRefPrice.INSTANCE.getTag().getText());
            rangeLowerRow.setText(StockRangeLower.INSTANCE.getTag().getText());
            rangeUpperRow.setText(StockRangeUpper.INSTANCE.getTag().getText());
        }

        addRow(refPriceRow, refPriceField);
        addRow(rangeLowerRow, rangeLowerField);
        addRow(rangeUpperRow, rangeUpperField);

        if (isPeggedToStock())
        {
            addWideRow(deltaField);
        }
        else
        {
            // This branch is reached for the bench type and also for any order type that is
            // neither; in that case setState leaves these fields disabled.
            JPanel momentPanel = new BoxPanel(3);
            momentPanel.add(referenceChangeField);
            momentPanel.add(new LocalizedLabel("in_reference_contract"));
            momentPanel.add(Box.createHorizontalStrut(1));
            addRow(new LocalizedLabel("For_every_increase_of"), momentPanel);
            
            addRow(contractSelector, peggedChangeField);
        }

        // Any type other than stock gets the bench title.
        setBorder(ComponentFactory.createTitledBorder(isPeggedToStock() ? Language.getString("PeggedToStock") :
            Language.getString("Peg_to_bench")));
    }

    @Override
    public void updateFromOrder()
    {
        rangeLowerField.loadValue(getContract(), getOrder());
        rangeUpperField.loadValue(getContract(), getOrder());
        refPriceField.loadValue(getContract(), getOrder());
        deltaField.loadValue(getContract(), getOrder());

        // The three range and price fields and delta load for every order type, while the bench
        // controls load only for bench.
        if (isPeggedToBench())
        {
            contractSelector.setSelectedItem(getOrder().getDetails().getPegDirection().isDecrease() ?  OrderUiFactory.DECREASE : OrderUiFactory.INCREASE);
            tradeOptionsHandler.searchContract(getOrder().getDetails().getReferenceContract());
            referenceChangeField.loadValue(getOrder().getContract(), getOrder());
            peggedChangeField.loadValue(getOrder().getContract(), getOrder());
        }
    }

    @Override
    public void setState(int state)
    {
        refreshLayout();
        
        // Enablement follows the order type. Stock enables the shared fields and delta, bench
        // enables the shared fields and both change amounts, and any other type enables none and
        // disables the panel itself.
        boolean isStock = getOrderType() == OrderType.PEGGED_TO_STOCK;
        boolean isBench = getOrderType() == OrderType.PEGGED_TO_BENCH;

        setComponentEnabled((Component) referenceChangeField, isBench);
        setComponentEnabled((Component) peggedChangeField, isBench);

        setComponentEnabled((Component) refPriceField, isStock || isBench);
        setComponentEnabled((Component) rangeLowerField, isStock || isBench);
        setComponentEnabled((Component) rangeUpperField, isStock || isBench);
        setComponentEnabled((Component) deltaField, isStock);
        setEnabled(isStock || isBench);
    }

    private boolean isPeggedToStock()
    {
        return getOrderType() == OrderType.PEGGED_TO_STOCK;
    }

    private boolean isPeggedToBench()
    {
        return getOrderType() == OrderType.PEGGED_TO_BENCH;
    }

    @Override
    public void validateInput() throws TraderException
    {
        // Other order types skip all checks, so no field errors are raised while the panel is not
        // in use.
        if (!isPeggedToStock() && !isPeggedToBench())
        {
            return;
        }

        rangeLowerField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());
        rangeUpperField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());
        refPriceField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());

        if (isPeggedToStock())
        {
            deltaField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());
        }
        else
        {
            referenceChangeField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());
            peggedChangeField.checkValue(getOrder(), getRequestType(), getOrderType(), getMic());

            // The field checks run before this test, so a bad field value is reported ahead of a
            // missing reference contract.
            if (!tradeOptionsHandler.hasContract())
            {
                throw new TraderException(Language.getString("Missing_reference_contract"));
            }
        }
    }

    @Override
    protected JPanel createPanel()
    {
        return new ControlPanel(this);
    }

    @Override
    public void commit() throws TraderException
    {
        if (!isPeggedToStock() && !isPeggedToBench())
        {
            return;
        }

        // Mirrors validateInput: the shared fields are stored for both types, then either delta or
        // the bench values.
        rangeLowerField.storeValue(getOrder(), getContract());
        rangeUpperField.storeValue(getOrder(), getContract());
        refPriceField.storeValue(getOrder(), getContract());
       
        if (isPeggedToStock())
        {
            deltaField.storeValue(getOrder(), getContract());
        }
        else
        {
            referenceChangeField.storeValue(getOrder(), getContract());
            peggedChangeField.storeValue(getOrder(), getContract());
            // commit takes the reference contract's id and exchange straight from the search
            // field. It therefore needs a contract found earlier, which validateInput checks
            // through hasContract.
            getOrder().setReferenceContractId(tradeOptionsHandler.contract.getContractId());

            getOrder().getDetails().setReferenceExchange(tradeOptionsHandler.contract.getExchange());
        }
    }
}
