package feature.details.order.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.details.common.DetailsBase;
import feature.details.common.DetailNode;
import feature.details.common.itr.ItemVisitor;

/**
 * A named arrangement of the order wizard: the tree of order nodes that its pages and categories
 * show. Two structures are equal when they have the same name.
 */
public class OrderStructure {
	private final String name;
	private final Tree tree;

	public OrderStructure(String name, List<? extends DetailNode> roots) {
		this.name = name;
		this.tree = new Tree(roots);
	}

	public String getName() {
		return name;
	}

	public Tree getTree() {
		return tree;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof OrderStructure && name.equals(((OrderStructure) other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

	/** The nodes of a structure: its roots and, under each, the children of the details it holds. */
	public static class Tree {
		private final List<DetailNode> roots;

		public Tree(List<? extends DetailNode> roots) {
			this.roots = Collections.unmodifiableList(new ArrayList<DetailNode>(roots));
		}

		public List<DetailNode> getRoots() {
			return roots;
		}

		/** Hands the visitor each node, a parent before its children, in tree order. */
		public void walk(ItemVisitor visitor) {
			for (DetailNode root : roots) {
				walk(root, visitor);
			}
		}

		private static void walk(DetailNode node, ItemVisitor visitor) {
			visitor.accept(node);
			if (node instanceof DetailsBase) {
				for (Object child : ((DetailsBase<?>) node).getChildren()) {
					if (child instanceof DetailNode) {
						walk((DetailNode) child, visitor);
					}
				}
			}
		}
	}
}
