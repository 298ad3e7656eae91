package norrivio.attribs.slb;

import norrivio.Attributes;
import norrivio.attribs.FixSideText;
import norrivio.attribs.SoftDollarText;

/**
 * The securities lending fields of an order: its SLB order type, and the position id and the
 * unsolicited reprice id that tie it to the request it answers. The ids are kept in the order's
 * attributes, where the executions read them back (as FixSideText and SoftDollarText).
 */
public class SlbAttributes
{
    private final Attributes m_attributes;
    private SLBOrderTypeEnum m_orderType = SLBOrderTypeEnum.NONE;

    public SlbAttributes(Attributes attributes)
    {
        m_attributes = attributes;
    }

    public SLBOrderTypeEnum getOrderType()
    {
        return m_orderType;
    }

    public void setOrderType(SLBOrderTypeEnum orderType)
    {
        m_orderType = orderType;
    }

    public String getSlbPositionId()
    {
        return m_attributes.getFixSideText();
    }

    public void setSlbPositionId(String id)
    {
        m_attributes.find(FixSideText.class).setValue(id);
    }

    public String getSlbUnsolicitedRepriceId()
    {
        return m_attributes.getSoftDollarText();
    }

    public void setSlbUnsolicitedRepriceId(String id)
    {
        m_attributes.find(SoftDollarText.class).setValue(id);
    }
}
