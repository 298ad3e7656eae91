/*
 * Tests the order state's character code against one expected char. With a non-null tag, the code
 * becomes 1 on a match and 0 otherwise, and the low bit decides; for example, code 'A' tested
 * against ' ' gives 0, so notSpaceChar reports true.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

public class CharCodeRule implements DetailsRule {
	public static final DetailsRule notSpaceChar = new NotRule(new CharCodeRule(' '));
	public static final DetailsRule sixChar = new CharCodeRule('6');

	private final char expected;

	public CharCodeRule(char expected) {
		this.expected = expected;
	}

	@Override
	public boolean test(OrderState orderState) {
		String tag = OrderTypeRule.getTag();
		char ce = orderState.getCode();
		if (tag != null) {
			ce = (ce==expected) ? (char)1:(char)0;
		} 
		return (ce & 1) != 0;
	}
}
