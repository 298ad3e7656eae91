package scanner.sidecar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the prefix of generated names such as "prefix Orders", "prefix Trades"
 * or "prefix Strategies" (optionally with a numeric suffix) by a replacement,
 * keeping the result unique.
 */
public abstract class ScanNameNormalizer {
	private final String rawName;
	private final String prefix;
	private final String replacement;
	public abstract boolean matchesName(String newName);
	
	public ScanNameNormalizer(String rawName, String prefix, String replacement) {
		this.rawName = rawName;
		this.prefix = prefix;
		this.replacement = replacement;
	}

	public String normalize() {
		// Names without the prefix followed by a space are returned unchanged.
		if (!this.rawName.startsWith(this.prefix + " ")) {
			return this.rawName;
		}
	
		final String truncatedName = rawName.substring((this.prefix + " ").length());
		// The checks exclude each other, so exactly one kind is chosen, "Strategies" first.
		boolean isStrategy = truncatedName.startsWith("Strategies");
		boolean isOrder = isStrategy ? false : truncatedName.startsWith("Orders");
		boolean isTrade = isStrategy || isOrder ? false : truncatedName.startsWith("Trades");
		if (!(isStrategy || isOrder || isTrade)) {
			return this.rawName;
		}
		
		// Check if, ignoring a potential suffix ("-aaaa"), 
		// the rest of the name equals "(Strategies|Trades|Orders)"
		String ordTrdSto;
		if(isOrder) {
			ordTrdSto = "Orders";
		}
		else if(isTrade) {
			ordTrdSto = "Trades";
		}
		else {
			ordTrdSto = "Strategies";
		}
		// The pattern must match the whole rest: "Orders" and "Orders-12" pass, "Orders copy" does
		// not.
		if(!Pattern.compile(ordTrdSto+ "(-[0-9]+)?").matcher(truncatedName).matches()) {
			return this.rawName;
		}
		// check if name occurs, with potential suffix ("-aaaa") in the generated names,
		// if so try the name without suffix, then names with "-2", "-3", etc.
		final String newName = this.replacement + this.rawName.substring(this.prefix.length());
		if (!matchesName(newName)) {
			return newName;
		}
		// On a clash the original suffix is dropped and numbering restarts: "<replacement>
		// Orders", then "-2", "-3".
		String tempName = indexedName(ordTrdSto, 0);
		for (int g = 2; matchesName(tempName); g++) {
			tempName = indexedName(ordTrdSto, g);
		}
		return tempName;
	}
	
	private String indexedName(final String s, final int g) {
		String tempName = this.replacement + " " + s;
		if (g!=0) {
			tempName += "-" + g;
		}
		return tempName;
	}

	public static void main(String[] a) {
		final String input =  "Trd(MSFT)";
		final String input2 =  "Trd(MSFT)-345";
		final Pattern p = Pattern.compile(
				"([OT]rd)\\(" + "MSFT" + "\\)(-[0-9]+)?");
		printGroups(p.matcher(input));
		printGroups(p.matcher(input2));
	}

	private static final void printGroups(Matcher m) {
		System.out.println(m.matches());
		if(!m.matches()) {
			return;
		}
		int g = m.groupCount();
		for(int i=0; i<=g; i++) {
			final String mi = m.group(i);
			System.out.println(i + (" ") + mi);
		}
	}
}
