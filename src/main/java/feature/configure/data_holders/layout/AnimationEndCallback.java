package feature.configure.data_holders.layout;

/**
 * Starts the next animation once the one running before it has ended.
 */
class AnimationEndCallback implements Runnable {
	private final AnimationStep next;
	private final boolean expand;

	AnimationEndCallback(GroupedItemListPanel panel, AnimationStep next, boolean expand) {
		this.next = next;
		this.expand = expand;
	}

	@Override
	public void run() {
		next.start(expand);
	}
}
