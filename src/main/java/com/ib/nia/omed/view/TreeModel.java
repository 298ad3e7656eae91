package com.ib.nia.omed.view;

import com.ib.nia.omed.model.CurveModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the curve models a view shows: one child of the root a model, in the order of
 * their dates (ModelItemComparator).
 */
public class TreeModel extends DefaultTreeModel {

	private final ModelItemComparator comparator = new ModelItemComparator(this);

	public TreeModel() {
		super(new DefaultMutableTreeNode());
	}

	/**
	 * Shows the models, ordered by date.
	 */
	public void setModels(Collection<CurveModel> models) {
		List<CurveModel> sorted = new ArrayList<CurveModel>(models);
		sorted.sort(comparator);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
		root.removeAllChildren();
		for (CurveModel model : sorted) {
			root.add(new DefaultMutableTreeNode(model, false));
		}
		reload();
	}
}
