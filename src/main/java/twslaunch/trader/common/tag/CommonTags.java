package twslaunch.trader.common.tag;

import trader.common.tag.TextTag;

/**
 * Tags of the launcher's messages.
 */
public final class CommonTags {
	public static final TextTag ENCRYPTION_FAILED = new TextTag("Encryption_failed");

	private CommonTags() {
	}
}
