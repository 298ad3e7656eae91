package feature.details.common;

/**
 * What a walk of the details tree looks for: the node it is aimed at.
 */
public class DetailsContext {
	private final DetailNode target;

	public DetailsContext(DetailNode target) {
		this.target = target;
	}

	public DetailNode getTarget() {
		return target;
	}
}
