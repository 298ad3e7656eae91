package norrivio.components;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeListener;

import jclient.OpenOrder;

import jibtypes.OrderContext;
import jibtypes.OrderType;
import jibtypes.RequestType;

import norrivio.BooleanAttribute;

import trader.common.tag.Tag;

/**
 * A check box of the order entry that shows and edits one on/off attribute of the order.
 */
public class AttributeCheckBox extends AttributeComponent
{
    private final CheckBox m_checkBox;

    public AttributeCheckBox(BooleanAttribute attribute, Tag tag)
    {
        super(attribute);
        setLayout(new BorderLayout());
        setOpaque(false);
        m_checkBox = new CheckBox(attribute, tag.getText());
        add(m_checkBox, BorderLayout.CENTER);
    }

    public CheckBox getCheckBox()
    {
        return m_checkBox;
    }

    public boolean isSelected()
    {
        return m_checkBox.isSelected();
    }

    public void setSelected(boolean selected)
    {
        m_checkBox.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        m_checkBox.setEnabled(enabled);
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_checkBox.addChangeListener(listener);
    }

    /** Enabled while the attribute applies to the order in the request's context. */
    @Override
    public void updateEnabled(OpenOrder order, RequestType requestType, OrderType orderType, String mic)
    {
        OrderContext context = requestType == RequestType.MODIFY_ORDER ? OrderContext.MODIFY : OrderContext.ENTRY;
        setEnabled(getAttribute().isApplicable(order, order.getAttributes(), context));
    }

    /** The box itself: selected while the order holds the attribute switched on. */
    public static class CheckBox extends JCheckBox
    {
        private final BooleanAttribute m_attribute;

        CheckBox(BooleanAttribute attribute, String text)
        {
            super(text);
            m_attribute = attribute;
        }

        /** Shows the order's own value of the attribute. */
        public void load(OpenOrder order)
        {
            BooleanAttribute own = order.getAttributes().get(m_attribute.getClass());
            setSelected(own != null && own.booleanValue());
        }
    }
}
