package feature.configure.data_holders.layout;

/**
 * The animation that folds rows of the panel away.
 */
class CollapseAnimationStep extends AnimationStep {
	CollapseAnimationStep(GroupedItemListPanel panel) {
		super(panel);
	}
}
