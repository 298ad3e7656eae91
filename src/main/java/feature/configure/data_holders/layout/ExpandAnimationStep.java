package feature.configure.data_holders.layout;

import javax.swing.JList;

/**
 * The animation that unfolds rows of the list.
 */
class ExpandAnimationStep extends AnimationStep {
	ExpandAnimationStep(GroupedItemListPanel panel, JList list) {
		super(list);
	}
}
