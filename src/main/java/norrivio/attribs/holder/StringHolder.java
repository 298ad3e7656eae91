package norrivio.attribs.holder;

import norrivio.IPropertyInfo;

import trader.common.tag.Tag;

/**
 * A text property of an order, held apart from the order while a details page edits it: the
 * subclass reads it from the order and writes it back.
 */
public abstract class StringHolder implements IPropertyInfo
{
    private final int m_id;
    private final Tag m_tag;
    private String m_value;

    /**
     * @param id the id of the order column that shows the property, -1 for none
     * @param tag the caption of the property
     */
    protected StringHolder(int id, Tag tag)
    {
        m_id = id;
        m_tag = tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }
}
