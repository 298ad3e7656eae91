package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Stands for the order's own side.
 */
public class SideHolder extends StringAttribute implements ValueHolder
{

    public static final SideHolder INSTANCE = new SideHolder();

    public SideHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Side", TagType.NONE);
    }

    /** Sets the side this holder stands for (an OpenOrder side code). */
    public void setSide(char side)
    {
        setValue(String.valueOf(side));
    }

    /** The side set on this holder; 0 when none is. */
    public char getSide()
    {
        return isValueEmpty() ? 0 : getValue().charAt(0);
    }

    /** Whether the holder holds the given side (an OpenOrder side code); a null holder holds none. */
    public static boolean matches(char side, SideHolder holder)
    {
        return holder != null && holder.getSide() == side;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return jfix.OrderFormatter.formatSide(openOrder.getSide());
    }

    /** The side of the order: the side its attributes' holder was set to, else the order's own. */
    public static char getSide(OpenOrder openOrder, norrivio.Attributes attributes)
    {
        SideHolder holder = attributes == null ? null : attributes.get(SideHolder.class);
        return holder != null && holder.getSide() != 0 ? holder.getSide() : openOrder.getSide();
    }
}
