package belvalio;

/**
 * Readies the content that a blade tab requested once it is restored: the content is shown as a
 * tab of the blade.
 */
public class BladeContentPostProcessor {

	public void process(AbstractContent content) {
		if (content != null) {
			content.setTabInBlade(true);
		}
	}
}
