package jclient;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A panel that imports contracts from a comma separated file: one entry a line (name, role, then
 * the role's parameters), after a header line where the file has one.
 */
public class BasePanel extends JPanel
{
	private static final FileFilter FILE_FILTER = new FileNameExtensionFilter("CSV", "csv", "txt"); // $NON-NLS-1$

	/** The import action; createAction() sets it. */
	protected AbstractAction action;
	private boolean hasHeader;
	private final ArrayList<ColumnDef> imported = new ArrayList<ColumnDef>();

	public BasePanel() {
	}

	public static FileFilter fileFilter() {
		return FILE_FILTER;
	}

	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

	public ClientApp getApp() {
		return ClientApp.getInstance();
	}

	public ClientApp getController() {
		return getApp();
	}

	public void createAction() {
		action = new ImportAction(this, ClientApp.getMainFrame(), getName(), true);
	}

	/**
	 * Reads the file and returns its rows split at commas and trimmed, the header left out.
	 */
	private ArrayList<String[]> readRows(String path) throws IOException {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			boolean skip = hasHeader;
			for (String line; (line = reader.readLine()) != null;) {
				if (skip) {
					skip = false;
				} else if (!line.trim().isEmpty()) {
					String[] cells = line.split(",", -1);
					for (int i = 0; i < cells.length; i++) {
						cells[i] = cells[i].trim();
					}
					rows.add(cells);
				}
			}
		}
		return rows;
	}

	/**
	 * The entries of the file, each made by createColumn from its name, role and parameters.
	 */
	public ArrayList<ColumnDef> parseFile(String path) throws IOException {
		ArrayList<ColumnDef> entries = new ArrayList<ColumnDef>();
		for (String[] cells : readRows(path)) {
			String role = cells.length > 1 ? cells[1] : "";
			Iterator<String> params = Arrays.asList(cells).subList(Math.min(2, cells.length), cells.length).iterator();
			ColumnDef entry = createColumn(cells[0], role, params);
			if (entry != null) {
				entries.add(entry);
			}
		}
		return entries;
	}

	/**
	 * The rows of the file as contracts: symbol, contract id and exchange.
	 */
	protected ArrayList<ContractWrapper> parseEntries(String path) throws IOException {
		ArrayList<ContractWrapper> entries = new ArrayList<ContractWrapper>();
		for (String[] cells : readRows(path)) {
			int conid = cells.length > 1 ? jutils.Log.parseInt(cells[1]) : 0;
			entries.add(new ContractWrapper(cells[0], conid, cells.length > 2 ? cells[2] : null));
		}
		return entries;
	}

	/**
	 * An entry known by its text: the name, then the role's parameters.
	 */
	protected ColumnDef createColumn(String name, String role, Iterator<String> params) {
		StringBuilder line = new StringBuilder(name);
		while (params.hasNext()) {
			line.append(' ').append(params.next());
		}
		return new ColumnDef(name, line.toString());
	}

	/**
	 * Imports the file: keeps its entries and tells whether it had any.
	 */
	public boolean submit(String path) throws IOException {
		imported.clear();
		imported.addAll(parseFile(path));
		return !imported.isEmpty();
	}

	protected PositionModel getModel() {
		return getApp().lookup(PositionModel.class);
	}

	protected PageRowKey getView() {
		return getApp().lookup(PageRowKey.class);
	}
}
