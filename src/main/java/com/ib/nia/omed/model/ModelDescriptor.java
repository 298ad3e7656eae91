package com.ib.nia.omed.model;

/**
 * What a curve model is called: its label, under the title of its parent (the underlying).
 */
public class ModelDescriptor {

	private final String title;
	private final String label;
	private final ModelDescriptor parent;

	public ModelDescriptor(String title, String label, ModelDescriptor parent) {
		this.title = title;
		this.label = label;
		this.parent = parent;
	}

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * @return the full name: the parent's title and the label
	 */
	public String getName() {
		return parent == null ? label : parent.getTitle() + " " + label;
	}

	/**
	 * @return the descriptor of the parent; null at the top
	 */
	public ModelDescriptor getParent() {
		return parent;
	}
}
