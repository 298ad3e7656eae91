/*
 * Panel for importing contracts from a ContractSource that builds its own field columns and lets
 * helper classes install a cached model and view. Once set, the cached model and view take
 * precedence over BasePanel's; until then getModel and getView fall back to the base panel. The
 * static accessors give those helpers the source, the base model and the cache setters.
 */
package jclient;

import java.util.Iterator;

import ji18n.Language;
import trader.contracts.ContractSource;

/**
 * Implements the Import panel.
 */
public class ImportContractsPanel
	extends BasePanel
{
	private final ContractSource source;

	private PositionModel cachedTable;
	private PageRowKey cachedView;

	public ImportContractsPanel(ContractSource source){
		super();
		this.source = source;
	}

	@Override
	protected ColumnDef createColumn(String name,
													String role,
													Iterator<String> params){
		// Only a COLUMN role whose parameters have a next element gets a ColumnField bound to that
		// first parameter; every other case, including COLUMN with no parameters, is built by
		// BasePanel.
		if(!"COLUMN".equals(role)){ // $NON-NLS-1$
			return super.createColumn(name, role, params);
		}
		if(params.hasNext()){
			return new ColumnField(this, params.next());
		}
		return super.createColumn(name, role, params);
	}

	@Override
	protected PositionModel getModel(){
		if(cachedTable != null) return cachedTable;
		return super.getModel();
	}

	@Override
	protected PageRowKey getView(){
		if(cachedView != null) return cachedView;
		return super.getView();
	}

	/**
	 * Creates the import action of this panel.
	 */
	@Override
	public void createAction(){
		action = new ImportAction(this, getApp().getMainFrame(), Language.get("Import_Contracts"), // $NON-NLS-1$
													false);
	}

	// accessors for the helper classes working on this panel
	static PositionModel setCachedTable(ImportContractsPanel panel, PositionModel model){
		// Returns the model so a caller can store it and use it in one expression.
		panel.cachedTable = model;
		return model;
	}

	static ContractSource getSource(ImportContractsPanel panel){
		return panel.source;
	}

	/**
	 * Goes through superModel, which skips the cached override, so helpers still reach the base
	 * model after a cached table is installed.
	 */
	static PositionModel getBaseModel(ImportContractsPanel panel){
		return panel.superModel();
	}

	static PageRowKey setCachedView(ImportContractsPanel panel, PageRowKey view){
		panel.cachedView = view;
		return view;
	}

	static PositionModel getCachedTable(ImportContractsPanel panel){
		return panel.cachedTable;
	}

	private PositionModel superModel(){
		return super.getModel();
	}
}
