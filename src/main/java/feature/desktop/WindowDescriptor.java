package feature.desktop;

/**
 * What the desktop keeps of one of its windows: its title and how it closes.
 */
public class WindowDescriptor {
	private final String title;
	private final CloseBehavior closeBehavior;

	public WindowDescriptor(String title, CloseBehavior closeBehavior) {
		this.title = title;
		this.closeBehavior = closeBehavior;
	}

	public String getTitle() {
		return title;
	}

	public CloseBehavior getCloseBehavior() {
		return closeBehavior;
	}
}
