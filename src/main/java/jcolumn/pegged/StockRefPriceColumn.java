/*
 * Column for the stock reference price that also owns the static leg-price flag read by the delta
 * and range columns in this package. With the flag off, rows whose order has a second leg show and
 * accept the second-in leg price, formatted and parsed with that leg's own price formatter. Other
 * rows use the plain attribute path. With the flag on, values come back as the order object and
 * every edit goes to the second-in leg. Because the flag is static, one call to setLegPriceEnabled
 * switches all instances at once.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRefPrice;
import norrivio.attribs.combo.LeginPrio;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Order;
import jclient.Position;

import jcolumn.AttributeColumn;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import jutils.Log;

import mivalia.Xmlable;

import trader.common.PnLCalculations;
import trader.common.TraderException;

public class StockRefPriceColumn extends AttributeColumn implements Xmlable{
    private static final long serialVersionUID = 1L;
    /**
     * Shared by all instances and sibling columns. It starts false, since the static block only
     * rewrites it when it is already true, so leg pricing stays off until setLegPriceEnabled(true)
     * is called.
     */
    private static boolean legPriceEnabled;
    static {
        if(isLegPriceEnabled()){ 
            setLegPriceEnabled(true);
        }
    }
    
    @Override
    public String getXmlTag() {
        return "StockRefPriceColumn";
    }
    
    public StockRefPriceColumn() {
        super(StockRefPrice.ATTRIBUTE, ColumnDefaults.DEFAULT_MODEL);
        m_alignment = JLabel.RIGHT;
    }
    
    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        // Header, tooltip and editor are assigned after super.configure, so these values take
        // effect over any set during the base call.
        super.configure(app, layout, id);
        headerName = Language.getString("StockRefPrice");
        boolean isLegPrDsbl = isLegPriceDisabled();
        String pricePeggedSec = Language.getString("Column_Tip_51");
        toolTip = pricePeggedSec;
        cellEditor = MiscCellEditor.DEFAULT;
        if(!isLegPrDsbl){
            Log.setEntries(new Log[4]);
        }        
    }
    
    /**
     * A row whose order has a second leg is always applicable. Otherwise the base rule decides
     * only while leg pricing is off. For example, with the flag on and an order without a second
     * leg, the result stays false without asking the base class.
     */
    @Override
    public boolean isApplicable(BranchFlags flags, Object suite) {
        boolean isLegPrDisabled = isLegPriceDisabled();
        boolean flag = isSecondLegActive(suite);
        if(isLegPrDisabled && flag == false){
            flag = super.isApplicable(flags, suite);
        }
        return flag;
    }
    
    /**
     * Without a second leg and with leg pricing off, the base tooltip is used. Otherwise the text
     * is the formatted second-in leg price when the flag is off, or the position itself as a
     * string when it is on. That text is followed by a space and the localized second-leg label,
     * and a null value falls back to the base tooltip.
     */
    @Override
    public String getToolTipText(BranchFlags flags, Object suite, MouseEvent event) {
        if(isLegPriceDisabled() && isSecondLegActive(suite) == false){
            return super.getToolTipText(flags, suite, event);
        }else{ 
            Object obj = suite;
            boolean res = isLegPriceDisabled();
            if(res){ 
                obj = getValue((Position)suite);
            }
            if(obj == null)
                return super.getToolTipText(flags, suite, event);
            else
                return (new StringBuilder(String.valueOf(obj))).append(" ").append(Language.getString("second_legin_price")).toString();
        }
    }
    
    @Override
    public Object getValue(Position position) {
        Order order = position.getOrder();
        boolean isLegPrEnabled = isLegPriceEnabled();
        Object obj;
        // The flag is tested before the second-leg check, so with leg pricing on even an order
        // without a second leg, or a null order, is returned as is.
        if(isLegPrEnabled){
            obj = order;
        }else if(order != null && order.hasSecondLeg()){
            Instrument2 instrument = order.getLeg(LeginPrio.Type.SECOND_IN);
            obj = instrument.getPriceFormatter().formatPrice(order.getLegValue(LeginPrio.Type.SECOND_IN), instrument);
        }else{
            obj = super.getValue(position);
        }
        // While Log.current() is non-null, the shared flag is written back as it was read, so
        // every call and the other columns keep the same branch.
        if(Log.current() != null){
            setLegPriceEnabled(isLegPrEnabled);
        }
        return obj;
    }
    
    
    /**
     * With leg pricing off and no second leg, the edit goes to the base attribute. Otherwise the
     * input text is parsed with the second-in leg's formatter and must pass Log.isValid. With the
     * flag off, it must also pass PnLCalculations.confirmPrice under this row's price check
     * option. Failing a check throws a TraderException with the localized invalid-price message
     * before setLegPrice, so the leg price is left unchanged.
     */
    @Override
    protected void applyValue(BranchFlags flags, Object suite, Object obj) throws TraderException{
        try{
            boolean isLegPrEnabled = isLegPriceEnabled();
            if(!isLegPrEnabled && !isSecondLegActive(suite)){
                super.applyValue(flags, suite, obj);
            }else{
                Position position = (Position)suite;
                Order order = position.getOrder();
                Instrument2 instrument = order.getLeg(LeginPrio.Type.SECOND_IN);
                String s = toInputString(obj);
                double d = instrument.getPriceFormatter().parsePrice(s, instrument, true, false);
                boolean flag = Log.isValid(d);
                if(!isLegPrEnabled && flag){
                    flag = PnLCalculations.confirmPrice(d, instrument.getPriceFormatter(), getPriceCheckOption(flags, (Object) position));
                }
                    
                if(!flag){
                    throw new TraderException(Language.getString("Invalid_second_legin_price"));
                }
                order.setLegPrice(d, LeginPrio.Type.SECOND_IN);
            }
            return;
        }catch(TraderException traderException) { 
            throw wrapException(traderException);
        }
    }
    
    /**
     * Returns false when the position has no order.
     */
    private static boolean isSecondLegActive(Object suite) {
        Order order = ((Position)suite).getOrder();
        boolean disable = isLegPriceDisabled();
        if(disable && order == null){
            return false;
        }else{
            return order != null && order.hasSecondLeg();
        }
    }
    
    
    /**
     * Returns the exception unchanged; applyValue rethrows every failure through this method.
     */
    private static TraderException wrapException(TraderException traderException){
        return traderException;
    }
    
    /**
     * The new value is seen by DeltaColumn, both range columns and every instance of this column
     * on their next call.
     */
    public static void setLegPriceEnabled(boolean flag) {
        legPriceEnabled = flag;
    }
    
    public static boolean isLegPriceEnabled() {
        return legPriceEnabled;
    }
    
    public static boolean isLegPriceDisabled() {
        return !isLegPriceEnabled();
    }

}
