package veldaren;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Base of the framework's plain tables: a named table of a model, kept by an owner (the handler
 * that sorts or fills it), whose columns are rebuilt from the model on request.
 */
public class BaseTable extends JTable {

	private final Object owner;

	/**
	 * @param owner what keeps the table, such as its sort handler
	 * @param name the table's name
	 * @param columnModel the columns; null has them created from the model
	 */
	public BaseTable(Object owner, String name, TableModel model, TableColumnModel columnModel) {
		super(model, columnModel);
		this.owner = owner;
		setName(name);
	}

	public Object getOwner() {
		return owner;
	}

	/** Creates the columns anew from the model, as after a change of the model's structure. */
	public void rebuildColumns() {
		createDefaultColumnsFromModel();
	}
}
