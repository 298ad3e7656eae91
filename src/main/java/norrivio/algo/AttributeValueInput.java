package norrivio.algo;

/**
 * The input of an attribute that holds its own value (an order's or a request's attribute, with no
 * widget of its own): it is checked and written as the attribute's value stands.
 */
public class AttributeValueInput implements AttributeInput
{
    private final AlgoAttribute m_attribute;

    public AttributeValueInput(AlgoAttribute attribute)
    {
        m_attribute = attribute;
    }

    @Override
    public AlgoAttribute getAttribute()
    {
        return m_attribute;
    }

    @Override
    public String getAttributeValue()
    {
        return m_attribute.getName();
    }

    @Override
    public Object resolveValue(boolean force)
    {
        return m_attribute.getValue();
    }

    @Override
    public Evaluation evaluate(EvaluationContext context, boolean encoded)
    {
        Object value = m_attribute.getValue();
        return m_attribute.evaluate(context, value == null ? null : value.toString());
    }

    @Override
    public void appendValue(StringBuffer b)
    {
        b.append(m_attribute.getName()).append('=').append(m_attribute.formatValue(true)).append(';');
    }

    @Override
    public Object getDisplayValue()
    {
        return m_attribute.getValue();
    }
}
