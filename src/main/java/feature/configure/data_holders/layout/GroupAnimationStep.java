package feature.configure.data_holders.layout;

import javax.swing.JList;

/**
 * The animation that opens or closes groups of the list.
 */
class GroupAnimationStep extends AnimationStep {
	GroupAnimationStep(GroupedItemListPanel panel, JList list) {
		super(list);
	}
}
