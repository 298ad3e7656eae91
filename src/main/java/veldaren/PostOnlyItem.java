package veldaren;

/**
 * Order type combo entry for the post-only attribute.
 */
public class PostOnlyItem extends OrderAttributeItem {

	public PostOnlyItem() {
		super("Post_Only");
	}
}
