package belvalio;

import mivalia.DontObfuscate;

/**
 * One preset of the preset tree as the settings XML stores it: the preset and its child nodes.
 */
public class OrderDefaultNode implements DontObfuscate {
	private OrderDefault m_orderDefault;
	private ListOfOrderDefaultNode m_children;

	public OrderDefault getOrderDefault() { return m_orderDefault; }
	public void setOrderDefault(OrderDefault orderDefault) { m_orderDefault = orderDefault; }
	public ListOfOrderDefaultNode getChildren() { return m_children; }
	public void setChildren(ListOfOrderDefaultNode children) { m_children = children; }
}
