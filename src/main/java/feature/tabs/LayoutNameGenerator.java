package feature.tabs;

import jcolumn.ArLayout;

import jutils.UniqueNameGenerator;

/**
 * Makes a layout name that no layout of the list has yet, from the name the applier wanted.
 */
class LayoutNameGenerator extends UniqueNameGenerator {
	final CustomLayoutApplier owner;
	private final ArLayout layouts;

	LayoutNameGenerator(CustomLayoutApplier applier, String base, int maxLength, ArLayout layouts) {
		super(base, maxLength);
		this.owner = applier;
		this.layouts = layouts;
	}

	@Override
	protected boolean isTaken(String name) {
		return this.layouts.findByName(name) != null;
	}
}
