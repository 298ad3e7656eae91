/*
 * Holds an order's basis-points value as a double attribute under FIX tag 6295, rendered through
 * BasisPointsFormat. loadFrom copies the value from the order's attributes, and applyTo writes it
 * back and refreshes the order's format. getDisplayValue and getEditValue both go through
 * formatValue, which for EFP orders may convert a reference price with the contract's
 * BasisPointsComputer. Typed input passes through parseValue and validateValue, which check it
 * against the order's MarketRules. The global Clearing.isLive switch adds the supportsBasisPoints
 * test and changes how EFP values are formatted and sent.
 */
package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.holder.ValueHolder;

import jfix.FixWriter;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.PnLCalculations;
import trader.common.TraderException;

public class BasisPoints extends DoubleAttribute implements ValueHolder
{

    public static final BasisPoints INSTANCE = new BasisPoints();

    private static norrivio.AttributeSettings getSettings()
    {
        return norrivio.AttributeSettings.getInstance();
    }
    public BasisPoints()
    {
        super(6295, jibtypes.AttributeGroup.GENERAL,
                FeatureFlags.BASIS_POINTS, 3270, "", trader.common.tag.TagType.BASIS_POINTS);
    }

    @Override
    public boolean isApplicable(jclient.OpenOrder openOrder, Attributes order, jibtypes.OrderContext orderType)
    {
        // In live mode the order must also support basis points; in simulated mode the parent's
        // answer stands.
        boolean live = Clearing.isLive();
        boolean applicable = super.isApplicable(openOrder, order, orderType);
        if (!live) {
            return applicable;
        }
        if (!applicable) {
            return false;
        }
        return openOrder.supportsBasisPoints();
    }

    public boolean isEfpApplicable(jclient.OpenOrder openOrder) {
        boolean live = Clearing.isLive();
        // Compares the order's own display type with the one in the user's display settings. In
        // live mode, an order that shows basis points is EFP-applicable only when its type differs
        // from the settings. Otherwise it is applicable when the settings have no display type or
        // a non-basis-points one. In simulated mode only the order's own type is tested.
        belvalio.DisplayType octyDisplay = feature.market.efp.BasisPointsFormat.getDisplayType(openOrder.getAttributes());
        belvalio.DisplayType attribDisplay = getSettings().getDisplaySettings().getBasisPointsDisplay();
        if (!live) {
            return octyDisplay.isBasisPointsType();
        }
        if (octyDisplay.isBasisPointsType()) {
            return octyDisplay != attribDisplay;
        }
        if (attribDisplay == null) {
            return true;
        }
        return !attribDisplay.isBasisPointsType();
    }    
    
    @Override
    public String getDisplayValue(MarketRules marketRules, jclient.OpenOrder openOrder)
    {
        return formatValue(openOrder, openOrder.getAttributes());
    }

    public String formatValue(jclient.OpenOrder openOrder, Attributes a)
    {
        double value = a.getBasisPoints();
        boolean live = Clearing.isLive();
        belvalio.DisplayType displayType = null;
        // Double.MAX_VALUE marks an unset basis-points value. For a live EFP order, a set value is
        // formatted directly with the order's display type, and an unset one falls back to the
        // limit price, which is then converted. For a simulated EFP order, the basis-points value
        // itself is converted and formatted with no display type.
        if (openOrder.isEfpOrder()) {
            displayType = feature.market.efp.BasisPointsFormat.getDisplayType(a);
            // without a value of its own, the order's reference price is converted
            double oldRef = value;
            if (live) {
                if (oldRef != Double.MAX_VALUE) {
                    return feature.market.efp.BasisPointsFormat.format(openOrder, value, displayType);
                }
                oldRef = openOrder.getLimitPrice();
            }
            if (oldRef != Double.MAX_VALUE) {
                feature.market.efp.BasisPointsComputer computer = openOrder.getContract().getBasisPointsComputer();
                if (computer != null && !jfix.OrderFormatter.isStandard(openOrder.getRateType())) {
                    //if computer is null or if standard, show as is .
                    value = computer.forOrder(openOrder).compute(oldRef);
                }
            }
            if (!live) {
                displayType = null;
            }
        }
        return feature.market.efp.BasisPointsFormat.format(openOrder, value, displayType);
    }

    @Override
    public String getEditValue(MarketRules marketRules, jclient.OpenOrder openOrder)
    {
        return formatWithoutSuffix(openOrder, openOrder.getAttributes());

    }

    /**
     * Used for editing, so the adaptive-format "%" suffix is cut: "12.5%" becomes "12.5", and an
     * empty formatted value is returned unchanged.
     */
    public String formatWithoutSuffix(jclient.OpenOrder openOrder, Attributes a)
    {
        String value = formatValue(openOrder, a);
        // p serves only as an emptiness flag here, then is reused as the index of "%".
        int p = Log.isEmpty(value) ? 1 : 0;
        if (p != 0) {
            return value;
        }
        p = value.indexOf("%");
        if (p != -1) {
            //is adaptive format, remove %
            value = value.substring(0, p);
        }

        return value;
    }

    @Override
    public void appendFix(jclient.OpenOrder openOrder, StringBuffer msg)
    {
        // Simulated mode writes nothing for this attribute. Live mode first writes the settings'
        // display type code under tag 6375, the tag BasisPointsComputationType also uses, but only
        // when that type is a basis-points type. The parent then writes the value itself. The
        // settings' display type must not be null in live mode.
        boolean sim = Clearing.isSimulated();
        belvalio.DisplayType display = getSettings().getDisplaySettings().getBasisPointsDisplay();
        if (!sim) {
            //only put when bp
            if (display.isBasisPointsType()) {
                FixWriter.appendField(msg, 6375, display.getTypeCode());
            }
            super.appendFix(openOrder, msg);
        }
    }

    @Override
    protected double parseValue(String value, jclient.OpenOrder openOrder) throws TraderException
    {
        boolean live = Clearing.isLive();
        // BasisPointsFormat normalizes the text before PnLCalculations.parseDecimal reads it
        // against the contract. In live mode, an order without MarketRules skips the variation
        // check.
        try {
            MarketRules mr = openOrder.getMarketRules();
            double decimalValue = PnLCalculations.parseDecimal(mr, feature.market.efp.BasisPointsFormat.normalize(value), null, openOrder.getContract(), true);
            if (live && mr == null) {
                return decimalValue;
            }
            if (!mr.isValidVariation(decimalValue)) {
                throw new TraderException(ji18n.Language.format("InvalidBasisPointsVariation", new String[]{value}));
            }
            return decimalValue;

        } catch (Exception e) {
            throw new TraderException(ji18n.Language.format("InvalidBasisPoints", new String[]{value}));
        }
    }

    @Override
    public void validateValue(double value, jclient.OpenOrder openOrder, jibtypes.OrderType orderType) throws TraderException
    {
        MarketRules mr = openOrder.getMarketRules();
        boolean live = Clearing.isLive();
        // Applies the same rule as parseValue to an already parsed value. A live order without
        // MarketRules is accepted as is; otherwise the value must be a valid variation for the
        // market.
        if (live && mr == null) {
            return;
        }
        if (!mr.isValidVariation(value)) {
            throw new TraderException(ji18n.Language.format("InvalidBasisPointsVariation", new String[]{value + ""}));
        }
    }

    @Override
    public String getTooltip(jclient.OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public void loadFrom(jclient.OpenOrder openOrder)
    {
        double value = openOrder.getAttributes().getBasisPoints();

        setValue(value);
    }

    @Override
    public void applyTo(jclient.OpenOrder openOrder)
    {
        openOrder.setAttributeValue(BasisPoints.class, getValue());
        // Runs only after the new value has been stored on the order.
        feature.market.efp.BasisPointsFormat.update(openOrder);
    }

}
