package feature.details.order.structure;

import java.util.ArrayList;
import java.util.List;

/**
 * The structures the order wizard offers, in the order they were added.
 */
public class OrderStructures {
	private final List<OrderStructure> structures = new ArrayList<OrderStructure>();

	public void add(OrderStructure structure) {
		structures.add(structure);
	}

	public List<OrderStructure> getAll() {
		return new ArrayList<OrderStructure>(structures);
	}

	/** The structure of the name; null for none. */
	public OrderStructure find(String name) {
		for (OrderStructure structure : structures) {
			if (structure.getName().equals(name)) {
				return structure;
			}
		}
		return null;
	}
}
