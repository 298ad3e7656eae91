package feature.description;

import java.util.List;

import feature.company.fundamentals.logic.FundamentalsCell;

/**
 * Writes table rows as an html table: one row a line, its cells escaped; with header, the first
 * row is written as the header row; each cell is padded by the given number of pixels.
 */
public class HtmlTableWriter {

	public String toHtml(List<FundamentalsCell[]> rows, boolean header, int padding) {
		StringBuilder html = new StringBuilder("<html><body><table cellpadding=\"").append(padding).append("\">");
		boolean first = header;
		for (FundamentalsCell[] row : rows) {
			String tag = first ? "th" : "td";
			html.append("<tr>");
			for (FundamentalsCell cell : row) {
				html.append('<').append(tag).append('>').append(escape(cell == null ? "" : cell.getText())).append("</").append(tag).append('>');
			}
			html.append("</tr>");
			first = false;
		}
		return html.append("</table></body></html>").toString();
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
