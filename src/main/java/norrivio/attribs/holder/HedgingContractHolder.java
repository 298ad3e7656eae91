package norrivio.attribs.holder;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import feature.selector.FeatureFlags;

import jclient.Instrument2;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The symbol of the contract the attached hedging order trades; RENDERER shows a contract of the
 * choice by its symbol.
 */
public class HedgingContractHolder extends StringAttribute implements ValueHolder
{

    public static final HedgingContractHolder INSTANCE = new HedgingContractHolder();
    public static final HedgingContractHolder KEY = INSTANCE;

    public static final ListCellRenderer<Object> RENDERER = new DefaultListCellRenderer()
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
        {
            Object shown = value instanceof Instrument2 ? ((Instrument2) value).getSymbol() : value;
            return super.getListCellRendererComponent(list, shown, index, selected, focus);
        }
    };

    public HedgingContractHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Hedging Contract", TagType.NONE);
    }
}
