package feature.description;

import feature.detail.DetailItem;

/**
 * Writes the items of a description as HTML.
 */
public final class DescriptionFormatter
{
	private DescriptionFormatter() {
	}

	/**
	 * Appends the detail's title in bold and its value at the index, with the characters HTML
	 * reserves written as entities. A missing value leaves the title alone.
	 */
	public static void format(StringBuilder sb, DetailItem item, int valueIndex) {
		sb.append("<b>").append(escape(item.getTag().getText())).append(":</b> ");
		final Object value = item.getValue(valueIndex);
		if (value != null) {
			sb.append(escape(value.toString()));
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
