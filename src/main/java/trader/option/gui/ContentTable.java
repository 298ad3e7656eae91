package trader.option.gui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import trader.common.data.ContentValue;

/**
 * The table of an option window's content: the content receives the contracts the table shows.
 */
public class ContentTable extends JTable {
	private final ContentValue content;

	public ContentTable(TableModel model, ContentValue content) {
		super(model);
		this.content = content;
	}

	public ContentValue getContent() {
		return content;
	}
}
