package scanner;

import belvalio.ScannerContent;

import jcolumn.Layout;
import jcolumn.TickerColumns;

/**
 * Builds the column layout of a scan's results: the columns that the scan type names, or else
 * those of a template (the subclass's default when none is given), trimmed by the subclass; the
 * layout is titled after the scan.
 */
public abstract class BaseScannerLayout
{
	/** What a layout is built for: the scan's content. */
	public interface Source
	{
		ScannerContent getContent();
	}

	private final Layout template;
	private final Source source;

	/** @param template the layout whose columns a scan type without columns gets; null for the default */
	protected BaseScannerLayout(Layout template, Source source) {
		this.template = template;
		this.source = source;
	}

	public Source getSource() {
		return source;
	}

	/** The layout of a scan that names no columns and has no template; null for none. */
	protected abstract Layout defaultLayout();

	protected abstract String getTitle(ScannerContent scannerContent);

	protected abstract String getSubtitle(ScannerContent scannerContent);

	/** Trims the ticker columns of a filled layout; all stay here. */
	protected void customizeColumns(TickerColumns tickerColumns) {
	}

	/**
	 * Fills the layout's ticker columns for the content's scan and titles it; with customize the
	 * subclass trims the columns after.
	 */
	protected void fillLayout(Layout layout, boolean customize, ScannerContent content) {
		TickerColumns columns = layout.tickerColumns();
		ScanType scanType = content == null ? null : content.getScanType();
		if (scanType != null && scanType.getColumns() != null && !scanType.getColumns().isEmpty()) {
			for (Column column : scanType.getColumns()) {
				if (!columns.containsId(column.getId())) {
					columns.addColumn(column.getId());
				}
			}
		} else {
			Layout base = template != null ? template : defaultLayout();
			if (base != null) {
				for (jcolumn.Column column : base.tickerColumns()) {
					if (!columns.containsId(column.getId())) {
						columns.addColumn(column.getId());
					}
				}
			}
		}
		String title = getTitle(content);
		String subtitle = getSubtitle(content);
		if (title != null) {
			layout.setTitle(subtitle != null ? title + " - " + subtitle : title);
		}
		if (customize) {
			customizeColumns(columns);
		}
	}
}
