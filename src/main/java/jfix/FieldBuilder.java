/*
 * Collects tag segments in insertion order and writes them to a buffer, skipping each tag the
 * buffer already contains.
 */
package jfix;

import java.util.ArrayList;
import java.util.Iterator;

public class FieldBuilder {
	private final ArrayList parts = new ArrayList();

	public void addPadded(int tag) {
		parts.add(new PaddedSegment(tag));
	}

	public void addPlain(int tag) {
		parts.add(new PlainSegment(tag));
	}

	public void addAll(FieldBuilder other) {
		parts.addAll(other.parts);
	}

	public void writeTo(StringBuffer sb) {
		for (Iterator it = parts.iterator(); it.hasNext();) {
			Segment part = (Segment) it.next();
			part.writeIfAbsent(sb);
		}
	}

	private static boolean hasTag(StringBuffer sb, int tag) {
		// Looks for the text "tag=" at the start of the buffer or after a non-digit.
		String key = tag + "=";
		// For tag 35, "135=x" is rejected because '1' precedes the match, while "9=1|35=A" matches
		// after the '|'.
		for (int i = sb.indexOf(key); i != -1; i = sb.indexOf(key, i + 1)) {
			if (i == 0 || !Character.isDigit(sb.charAt(i - 1))) {
				return true;
			}
		}
		return false;
	}

	static boolean containsTag(StringBuffer sb, int tag) {
		return hasTag(sb, tag);
	}
}
