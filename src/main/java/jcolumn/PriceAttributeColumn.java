/*
 * Base for order columns whose attribute is a price. The renderer is decorated with the row's
 * instrument. Edited text is parsed with the rules from getPriceFormat, confirmed against those
 * rules, and stored on the order under the attribute's class. Subclasses may override
 * getPriceFormat; when it differs from the order's own rules, setValue confirms with confirmPrice
 * instead of confirmOrderPrice.
 */
package jcolumn;

import norrivio.attribs.PriceAttribute;

import java.awt.Component;

import jclient.OpenOrder;
import jclient.Position;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.PnLCalculations;
import trader.common.tag.TagType;
import trader.order.proc.AttributeSource;

/** A column that displays and allows for modification of price attributes.
 */
public abstract class PriceAttributeColumn extends AttributeColumn {

    /**
     * constructor
     */
    public PriceAttributeColumn(PriceAttribute pa, CompanyTickerModel columnDefaults) {
        super(pa, columnDefaults);
    }

    @Override
    public void prepareRenderer(BranchFlags flags, Object value, Component comp, boolean isEditable, boolean isSelected) {
        super.prepareRenderer(flags, value, comp, isEditable, isSelected);
        ComponentDecorator.decorate(comp, ((Position) value).getInstrument());
    }

    /**
     * Parses the edited text and stores it as the price attribute of the order.
     */
    @Override
    public void setValue(BranchFlags flags, Object obj, Object newValue) {
        Position position = (Position) obj;
        OpenOrder oo = position.getOrder();
        
        // Empty text leaves price at Double.MAX_VALUE, which stands for an unset price in the
        // checks below.
        String value = toText(newValue);
        MarketRules priceFormat = getPriceFormat(oo);
        double price = Double.MAX_VALUE;
        if (Log.isNotEmpty(value)) {
            try {
                price = priceFormat.parse(value, oo, true);
            } catch (NumberFormatException e) {
                // On a parse failure the error is shown to the owner component and the same source
                // is posted to the order processor's error queue; the order is left unchanged.
                AttributeSource source = new AttributeSource(
                        oo, 
                        position,
                        getAttribute(),
                        TagType.INVALID_PRICE.format(new String[]{value}));
                Log.showError(getOwner(flags, obj), source.getMessage());
                app().orderProcessor().errorQueue().post( source);
                return;
            }
        }
        
        PriceAttribute attr = getAttribute();
        
        // zero and unset prices skip the check when the attribute is optional
        if (!((price == 0 || price == Double.MAX_VALUE) && attr.isOptional())) {
            // If the format is the order's own market rules, the order-aware confirmation runs;
            // otherwise only the price is checked against the overriding format. A refused
            // confirmation returns without storing.
            if (oo.getMarketRules() == getPriceFormat(oo)) {
                if (!PnLCalculations.confirmOrderPrice( price, oo, getOwner(flags, obj))) {
                    return;
                }
            }
            else if( !PnLCalculations.confirmPrice( price, getPriceFormat(oo), getOwner(flags, obj))) {
                return;
            }
        }
        
        // Optional attributes with a zero or unset price reach this line without any confirmation,
        // so Double.MAX_VALUE can be stored as the price.
        oo.setPriceAttribute( getAttribute().getClass(), price);
    }
    
    protected MarketRules getPriceFormat(OpenOrder openOrder) {
        return openOrder.getMarketRules();
    }
    
    @Override
    public PriceAttribute getAttribute() {
        return (PriceAttribute)super.getAttribute();
    }
    
}
