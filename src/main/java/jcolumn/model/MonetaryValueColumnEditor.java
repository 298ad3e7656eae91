package jcolumn.model;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.MonetaryValue;
import norrivio.attribs.MonetaryValueShares;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableCellEditor;

import feature.market.CurrencySymbols;

import jclient.OpenOrder;
import jclient.Position;

import jcolumn.OrderColumn;

import jtable.basic.BranchFlags;

import veldaren.JTSCellEditor;
import veldaren.JTSCombo;
import veldaren.table.HotListProvider;

import jutils.Log;

import jmarketrules.MarketRules;

import trader.common.TraderException;
import trader.common.document.Documents;
import trader.common.tag.TagType;

public class MonetaryValueColumnEditor extends AbstractColumnEditor 
{
    // A positions only required attribute is monetary value
    private static final Collection<Integer> attributeIds = Log.asCollection(new Integer[] { MonetaryValue.INSTANCE.getId() });

    private final JTSCombo combo = new JTSCombo<>();
    private final TableCellEditor cellEditor;
    
    private final HotListProvider<PriceHotListItem> hotListProvider;

    public MonetaryValueColumnEditor(final OrderColumn column)
    {
        super(column);
        // The amount document is set before the combo is wrapped in the cell editor.
        combo.setDocument(Documents.amountDocument());
        cellEditor = new JTSCellEditor(combo);

        // Note - the choices are set in prepareEditor() once the MarketRules of the order are known
        hotListProvider = new MonetaryValueHotListProvider(this, combo);
        combo.initHotList(hotListProvider);
    }

    @Override
    public void refreshComponent(final Position position, final boolean changeTrigger, final Component component)
    {
        final OpenOrder order = position.getOrder();
        if (order == null)
            return;
        // only orders in status 49 are refreshed
        if (order.getStatus() != 49)
            return;
        if (MonetaryValue.INSTANCE.isEditable(order, order.getAttributes(), order.getTradingContext()))
            getColumn().refresh(component);
    }

    @Override
	public String getToolTip(final BranchFlags flags, final Position position, final MouseEvent e)
    {
		return Log.toText(getValue(position));
    }

    @Override
    public boolean isApplicable(final BranchFlags flags, final Position position)
    {
        final OpenOrder order = position.getOrder();
        if (order == null)
            return false;
        // Editing is offered only for an order whose monetary value is editable.
        return MonetaryValue.INSTANCE.isEditable(order, order.getAttributes(), order.getTradingContext());
    }

    @Override
    public TableCellEditor getCellEditor(final BranchFlags flags, final Position position)
    {
        return this.cellEditor;
    }

    @Override
    public void prepareEditor(final BranchFlags flags, final Position position, final Component component, final boolean delete)
    {
        final OpenOrder o = position.getOrder();
        final MarketRules rules = (o == null) ? null : o.getMarketRules();
        // Without an order or its market rules the combo keeps its previous choices.
        if (rules == null)
            return;
        if (o == null)
            return;
    
        // The unabbreviated amount of the attribute is reduced to a plain number before parseSize.
        final Attribute attribute = findAttribute(position, false);
        final String v = attribute == null ? Log.EMPTY : parseAmount(attribute.format(rules, o));
        
        final double val = rules.parseSize(v, o, false);
        this.combo.setChoices(rules.getChoices(val, 100), v);
        this.combo.enableHotListPopup(true);
        final List list = combo.prepareHotList(new ArrayList<>(), rules, o.getSide());
        this.combo.setHotList(list, PriceHotListItem.forHotList(list));
    }
	
    @Override
	public Object getValue(final Position position)
    {
        return formatValue(position, findAttribute(position, false));
    }

    @Override
	public Object getEditValue(final Position position)
    {
        return formatValue(position, findAttribute(position, true));
    }
	
    private Object formatValue(final Position position, final Attribute attribute)
    {
        if (attribute == null || position == null)
            return null;
        final OpenOrder o = position.getOrder();
        if (o == null)
            return null;
        final String cur = o.getCurrency();

        // Note: the amount is shown in its abbreviated form (500K, 1.5M, ...) and prefixed
        // with the symbol of the order's currency unless it is empty
        final String amount = abbreviate(attribute.format(position.getOrder().getMarketRules(), position.getOrder()));
        // No symbol when the abbreviated amount is empty.
        final String prefix = Log.isEmpty(amount) ? "" : CurrencySymbols.symbolFor(cur);
        return prefix + amount;
    }

    /**
     *  Locate the monetary value attribute in the edit attributes or the attributes of the order.
     **/
    private Attribute findAttribute(final Position position, final boolean edit)
    {
        final OpenOrder o = position.getOrder();
        if (o == null)
            return null;
        // Edit values come from the pending edit attributes, and display values from the committed
        // ones.
        final Attributes attributes = edit ? o.getEditAttributes() : o.getAttributes();
        return attributes.find(MonetaryValue.INSTANCE.getClass());
    }

    /**
     *  Get the required attributes to visualize a cell (position).
     **/
    @Override
    public Collection<Integer> getRequiredAttributes(final Position position)
    {
        final Attribute attribute = findAttribute(position, false);
        // The attribute id is required only while the order carries the attribute. Otherwise null.
        return attribute != null ? attributeIds : null;
    }

    /**
     *  Get the underlying numeric value.
     **/
    @Override
    public double getNumericValue(final Position position)
    {
        final OpenOrder o = position.getOrder();
        if (o == null)
            return Double.MAX_VALUE;
        return o.getAttributes().getMonetaryValue();
    }

    @Override
    public void setValue(final BranchFlags flags, final Position position, final Object value)
    {
        final String val = asString(value);
        final OpenOrder order = position.getOrder();

        // Caution - we allow a zero length string as input, it removes the monetary value attribute
        if (Log.isEmpty(val) && position.isModifiable())
        {
            MonetaryValue.INSTANCE.remove(order);
            return;
        }

        final MarketRules rules = order.getMarketRules();
        try
        {
            // Validation uses the committed attributes. A TraderException is shown as a cell error
            // and nothing is set.
            MonetaryValue.INSTANCE.validate(val, order, order.getAttributes());
        }
        catch (final TraderException e) 
        {
            showError(position, MonetaryValue.INSTANCE, e.getResponse());
            return;
        } 

        // The text the user entered may not be accepted as an amount
        final double dAmount;
        try
        {
            // An empty value that was not removed above is stored as Double.MAX_VALUE.
            if (Log.isEmpty(val))
                dAmount = Double.MAX_VALUE;
            else if (rules == null)
                throw new NumberFormatException(val);
            else
                dAmount = rules.parseSize(val, order, true);
        }
        catch (final NumberFormatException e)
        {
            showError(position, MonetaryValue.INSTANCE, TagType.INVALID_VALUE.format(new String[]{ val }));
            return;
        }

        // Returns when the amount has not changed, so the shares attribute is not reset for
        // nothing.
        if (order.getAttributes().getMonetaryValue() == dAmount)
            return;

        order.setAttribute(MonetaryValue.class, dAmount);

        // Reset the dependent amount shares attribute
        if (dAmount != Double.MAX_VALUE)
            MonetaryValueShares.INSTANCE.reset(order, order.getAttributes());
    }

    /**
     * Shortens a plain decimal amount for display, using the '.' (char 46) as the decimal point.
     * Integer parts of up to three digits are kept with at most two fraction digits: "12.3456"
     * gives "12.34". Longer integer parts drop the fraction: "500000" gives "500K", "1500000"
     * gives "1.5M", "1234567.89" gives "1.234M".
     */
    public static String abbreviate(final String amount)
    {
        final int comma = amount.indexOf(46);
        final String before = comma != -1 ? amount.substring(0, comma) : amount;
        final String rightMargin = comma != -1 ? amount.substring(comma) : "";
        final StringBuilder sb = new StringBuilder();
        
        if (before.length() <= 3)
        {
            sb.append(before);
            
            // Note: we allow three chars max for the fraction, the decimal point included
            sb.append(rightMargin.length() > 3 ? rightMargin.substring(0, 3) : rightMargin);
        }
        else if (before.length() <= 6)
        {
            sb.append(before.substring(0, before.length() - 3));
            sb.append(".");
            sb.append(before.substring(before.length() - 3));
            
            // strip trailing zeros of the three decimals and a then trailing decimal point
            final int where = sb.length();
            // Looks at no more than the three decimals and the point, always deleting the current
            // last char, so the descending index stays valid.
            for (int i = where - 1; i >= where - 4; i--)
            {
                if (sb.charAt(i) == '0' || sb.charAt(i) == '.')
                    sb.deleteCharAt(i);
                else
                    break;
            }
            sb.append("K");
        }
        else
        {
            sb.append(before.substring(0, before.length() - 6));
            sb.append(".");
            sb.append(before.substring(before.length() - 6, before.length() - 3));

            // strip trailing zeros of the three decimals and a then trailing decimal point
            final int where = sb.length();
            for (int i = where - 1; i >= where - 4; i--)
            {
                if (sb.charAt(i) == '0' || sb.charAt(i) == '.')
                    sb.deleteCharAt(i);
                else
                    break;
            }
            sb.append("M");
        }
        return sb.toString();
    }
    
    /**
     *  Parse a given amount and convert it back to a plain numeric string.
     * 
     *  Only digits and the decimal point are kept. Numbers like "5K" and "2.5M" are
     *  converted to a full numeric string.
     **/
    private static String parseAmount(final String original)
    {
        if (!Log.hasText(original))
            return Log.EMPTY;

        final StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < original.length(); i++) 
        { 
            final char c = original.charAt(i); 
            // This drops the currency symbol that formatValue puts in front.
            if (Character.isDigit(c) || c == 46)
                sb.append(c); 
        }

        final char lastChar = original.charAt(original.length() - 1);
        if (lastChar != 75 && lastChar != 77)
            return sb.toString();

        try
        {
            final double val = Double.parseDouble(sb.toString());
            final int multiplier = (lastChar == 75) ? 1000 : 1000000;
            return Log.formatDouble(val * multiplier);
        }
        catch (final NumberFormatException e)
        {
            return Log.EMPTY;
        }
    }

    /**
     * Package-level access to the combo and the cell editor, which are private fields.
     */
    static JTSCombo getCombo(final MonetaryValueColumnEditor editor)
    {
        return editor.combo;
    }

    static TableCellEditor getEditor(final MonetaryValueColumnEditor editor)
    {
        return editor.cellEditor;
    }
}
