/*
 * Portfolio row whose total text is the sum of a().f().d() over the model's portfolio rows whose
 * o().c() matches this row's.
 */
package trader.rebalance.data;

import jalrotor.ViewFlags;

import jclient.Position;

import jfix.OrderRequest;

import portfolio.model.PortfolioModelRow;

public class AccountTotalRow extends PortfolioModelRow {
	public AccountTotalRow(RebalanceModel model,OrderRequest request) { super(model,request); }

	@Override public RebalanceModel al() { return (RebalanceModel)super.al(); }

	public String getTotalText() {
		double total=0;
		    Position[] positions = al().j();

			for(Position position : positions) {
				if(position instanceof PortfolioModelRow) {
					PortfolioModelRow row=(PortfolioModelRow)position;
					if( row.o().c()==o().c()) total+=row.a().f().d();
				}
			}
		// Whole totals print without decimals, so 12.0 gives "12", while 12.5 is formatted by
		// ViewFlags.f().
		double d=total%1d;
		if( d!=0) return ViewFlags.f().format(total);
		return Integer.toString((int)total);
	}
}
