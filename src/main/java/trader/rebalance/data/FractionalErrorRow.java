/*
 * Exception for a fractional contract error that keeps the portfolio model concerned, so that f()
 * can select that model's row and its TagType.JD column in the portfolio table.
 */
package trader.rebalance.data;

import ji18n.Language;

import jclient.ClientApp;
import trader.common.TraderException;
import trader.common.tag.TagType;
import trader.rebalance.portfolio.PortfolioModel;
import trader.rebalance.portfolio.PortfolioTable;

public class FractionalErrorRow extends TraderException {
	private final PortfolioModel model;

	public PortfolioModel getModel() { return model; }

	public FractionalErrorRow(PortfolioModel model,PortfolioTable table) {
		// The message key depends on the client flag av().q() and is passed through Language.a.
		super( Language.a( ClientApp.df().av().q() ? "Fractional_contract_error_model" : "Fractional_contract_error"),table);
		this.model=model;
	}

	/**
	 * Selects the row of the model and, if present, its column in the table
	 */
	@Override
	protected void f() {
		int rowNo=( (PortfolioTable) b())
												   .setSelected(model);
		int colNo;
		// getColumnIndex throws IllegalArgumentException when no column has that identifier; -1
		// then marks the column as absent, so only the row gets selected.
		try {
			colNo=((PortfolioTable) b()).getColumnModel().getColumnIndex(TagType.JD.b());
		} catch (IllegalArgumentException e) {
			colNo=-1;
		}
		if( rowNo==-1) return;
		if( colNo!=-1) {
			((PortfolioTable) b()).b(rowNo,((PortfolioTable) b()).convertColumnIndexToView(colNo));
		}
	}
}
