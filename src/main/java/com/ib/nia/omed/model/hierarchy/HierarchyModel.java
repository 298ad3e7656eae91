package com.ib.nia.omed.model.hierarchy;

/**
 * The model hierarchy the volatility views navigate: its tree of underlyings.
 */
public class HierarchyModel {

	private final ModelTree tree = new ModelTree();

	public ModelTree getTree() {
		return tree;
	}
}
