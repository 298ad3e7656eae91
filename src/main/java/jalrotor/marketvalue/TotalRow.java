/*
 * Total row for a MarketValueNode that sums the amounts of one row per account. accumulateInto
 * stores the given row under its account, replacing any earlier row for that account. It then
 * rebuilds every amount from zero by adding each stored row in turn, so repeated updates never
 * count an account twice. Descriptive fields such as currency and symbol are copied from rows
 * whose account is primary. Under the alternate flow accumulation does nothing.
 */
package jalrotor.marketvalue;

import jalrotor.AccountFilter;
import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import java.util.HashMap;

final class TotalRow extends PortfolioCashPosition {
   /**
    * Holds the latest row per account; put replaces an older row for the same account, which keeps
    * the totals from double counting.
    */
   private final HashMap< AccountSpec, PortfolioCashPosition> rows
           = new HashMap< AccountSpec, PortfolioCashPosition>();

   /**
    * The node this total belongs to.
    */
   final MarketValueNode owner;

   private TotalRow( MarketValueNode parent) {

      owner = parent;

   }

   private void accumulate( PortfolioCashPosition row) {

      boolean flag = MarketValueColumn.isAlternateFlow();

      if( !flag) {

         // Passing the total to itself is ignored, so it never becomes one of its own inputs.
         if( row == this) return;

         rows.put( row.account(), row);
      }

      // Under the alternate flow nothing is stored or recomputed.
      if( flag) return;

      // reset all amounts before summing the rows
      setCashBalance( 0.0);
      setSettledCash( 0.0);
      setAccruedInterest( 0.0);
      setStockValue( 0.0);
      setOptionValue( 0.0);
      setFutureValue( 0.0);
      setFutureOptionValue( 0.0);
      setFundValue( 0.0);
      setBondValue( 0.0);
      setBillValue( 0.0);
      setWarrantValue( 0.0);
      setCfdValue( 0.0);
      setNetLiquidation( 0.0);
      setUnrealizedPnl( 0.0);
      setRealizedPnl( 0.0);
      setDividendValue( 0.0);
      setFuturePnl( 0.0);
      setCommodityValue( 0.0);
      setCryptoValue( 0.0);
      setCorporateBondValue( 0.0);
      setMunicipalBondValue( 0.0);
      setIssuerOptionValue( 0.0);
      setStructuredProductValue( 0.0);
      setMetalValue( 0.0);

      // Each stored row adds into the running amounts: rows with cash 100 and 50 take cash from 0
      // to 100 to 150. Iteration follows HashMap order, so when several rows are primary, the last
      // one visited supplies the descriptive fields.
      for( PortfolioCashPosition fx : rows.values()) {

         // By default from is this total and to is the row; the swap for a primary row only
         // changes where the descriptive fields come from, since each from plus to sum is the same
         // either way.
         PortfolioCashPosition from = this;
         PortfolioCashPosition to = fx;

         if( !flag) {

            // the descriptive values come from a primary account's row
            if( AccountFilter.isPrimary( fx.account())) {
               from = fx;
               to = this;
            }

            // For a non-primary row from is this total, so these setters write back the values it
            // already has.
            setContract( from.contract());
            setAccount( from.account());
            setCurrency( from.currency());
            setDisplayName( from.displayName());
            setCategory( from.category());
            setSymbol( from.symbol());
            setSegment( from.segment());

            setCashBalance( from.cashBalance() + to.cashBalance());
            setSettledCash( from.settledCash() + to.settledCash());
            setAccruedInterest( from.accruedInterest() + to.accruedInterest());
            setStockValue( from.stockValue() + to.stockValue());
            setOptionValue( from.optionValue() + to.optionValue());
            setFutureValue( from.futureValue() + to.futureValue());
            setFutureOptionValue( from.futureOptionValue() + to.futureOptionValue());
            setFundValue( from.fundValue() + to.fundValue());
            setBondValue( from.bondValue() + to.bondValue());
            setBillValue( from.billValue() + to.billValue());
            setWarrantValue( from.warrantValue() + to.warrantValue());
            setCfdValue( from.cfdValue() + to.cfdValue());
            setNetLiquidation( from.netLiquidation() + to.netLiquidation());
            setUnrealizedPnl( from.unrealizedPnl() + to.unrealizedPnl());
            setRealizedPnl( from.realizedPnl() + to.realizedPnl());
            setDividendValue( from.dividendValue() + to.dividendValue());
            setFuturePnl( from.futurePnl() + to.futurePnl());
            setCommodityValue( from.commodityValue() + to.commodityValue());
            setCryptoValue( from.cryptoValue() + to.cryptoValue());
            setCorporateBondValue( from.corporateBondValue() + to.corporateBondValue());
            setMunicipalBondValue( from.municipalBondValue() + to.municipalBondValue());
            setIssuerOptionValue( from.issuerOptionValue() + to.issuerOptionValue());
            setStructuredProductValue( from.structuredProductValue() + to.structuredProductValue());
            setMetalValue( from.metalValue() + to.metalValue());
         }

         if( flag) {
            break;
         }
      }
   }

   /**
    * Package entry point that forwards to the private accumulate.
    */
   static void accumulateInto( TotalRow row, PortfolioCashPosition cash) {

      row.accumulate( cash);

   }

   /**
    * The access argument is not read; construction goes through the private constructor.
    */
   TotalRow( MarketValueNode parent, TotalRowAccess access) {
      this( parent);
   }

} // TotalRow
