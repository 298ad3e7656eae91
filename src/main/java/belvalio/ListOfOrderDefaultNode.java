package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The child nodes of a preset node, in tree order.
 */
public class ListOfOrderDefaultNode extends ArrayList<OrderDefaultNode> implements ListOfXmlables<OrderDefaultNode>, DontObfuscate {
	@Override
	public Class<? extends OrderDefaultNode> getElementClass() {
		return OrderDefaultNode.class;
	}
}
