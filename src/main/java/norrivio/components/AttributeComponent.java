package norrivio.components;

import javax.swing.JPanel;

import jclient.OpenOrder;

import jibtypes.OrderType;
import jibtypes.RequestType;

import norrivio.Attribute;

/**
 * A component of the order entry that edits one attribute of the order; it is enabled only while
 * the attribute applies (updateEnabled).
 */
public abstract class AttributeComponent extends JPanel
{
    private final Attribute<?> attribute;

    protected AttributeComponent(Attribute<?> attribute)
    {
        this.attribute = attribute;
    }

    public Attribute<?> getAttribute()
    {
        return attribute;
    }

    /**
     * Enables or disables the component for the order as it is entered: its request type, order
     * type and market (MIC).
     */
    public abstract void updateEnabled(OpenOrder order, RequestType requestType, OrderType orderType, String mic);
}
