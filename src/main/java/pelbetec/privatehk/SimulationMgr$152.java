/*
 * Hotkey action that rebuilds a scanner table's results, marking selected rows frozen or regular
 * and appending extra contracts. execute reads the parameter as a comma list: the first item picks
 * the frozen state and the rest are conids. It copies every row's contract into a fresh
 * ScanResponse, then adds one contract per conid modelled on the last row. The response goes to
 * the tab's response handler to be shown.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResultRow;
import scanner.ScanResponse;
import scanner.ScannerTab;
import scanner.ScannerTable;

class SimulationMgr$152 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$152( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		if( cmp instanceof ScannerTable) {
  			List<String> list = Log.splitToList( getParam(), ",");

  			// Example: "F,101,102" gives bFrozen true and, after the first item is removed, leaves
  			// conids 101 and 102; any other first item means regular.
  			boolean bFrozen = list.get( 0).equals( "F");

  			list.remove( 0);

  			logger().log( "Switching to " + (flags() != null ? (bFrozen ? "frozen" : "regular") : ""));

  			ScannerTable table = (ScannerTable)cmp;

  			ScannerTab tabable = table.tabable();

  			ScanResponse response = new ScanResponse();

  			response.setContracts( new Contracts() );

  			int[] selectedRows = table.getSelectedRows();

  			for( int i = 0; i < table.getRowCount(); i++) {
  				Position pos = table.page().rowAt( i);

  				if( flags() != null ) {
  					if( pos instanceof ScanResultRow) {
  						Contract contract = ((ScanResultRow)pos).scanContract();

  						// binarySearch needs selectedRows in ascending order; a negative result
  						// means row i is not selected, so its contract is added unchanged.
  						if( Arrays.binarySearch( selectedRows, i) < 0) {
  							response.contractList().add( contract);
  							logger().log( "View remains for " + contract);
  						}
  						else {
  							contract.setFrozen( bFrozen ? "yes" : "no");

  							response.contractList().add( contract);
  							logger().log( "View switched for " + contract);
  						}
  					}
  				}
  				else {
  					break;
  				}
  			}

  			if( flags() != null) {
  				if( table.getRowCount() > 0) {
  					Position position = table.page().rowAt( table.getRowCount() - 1);

  					if( position instanceof ScanResultRow) {
  						Contract contract = ((ScanResultRow)position).scanContract();

  						for( int i = 0; i < list.size(); i++) {
  						    Contract contract1 = new Contract();

  						    contract1.setFrozen( bFrozen ? "yes" : "no");
  						    contract1.setConid( Integer.parseInt( list.get( i)));
  						    // Ranks continue after the last row: if its rank is 5, conids 101 and
  						    // 102 get ranks 6 and 7; a non-numeric conid throws
  						    // NumberFormatException.
  						    contract1.setRank( contract.getRank() + i + 1);
  						    contract1.setSymbol( contract.getSymbol());
  						    contract1.setSecType( contract.getSecType());
  						    contract1.setExchange( contract.getExchange());
  						    contract1.setCurrency( contract.getCurrency());
  						    contract1.setLocalSymbol( contract.getLocalSymbol());
  						    contract1.setTradingClass( contract.getTradingClass());

  						    response.contractList().add( contract1);

  						    logger().log( "Adding " + contract1);
  						}

  					    tabable.responseHandler().handle( response);
  					}
  					else {
  						tabable.responseHandler().handle( response);
  					}
  				}
  				else {
  					tabable.responseHandler().handle( response);
  				}
  				// Returning here skips the selection hint below once the response has been handed
  				// over.
  				return;
  			}

  			// without flags only the last row is looked up before the hint below
  			table.page().rowAt( table.getRowCount() - 1);
  		}

  		// Reached when cmp is not a ScannerTable, and also after the path without flags above.
  		logger().log( "Select at least one row in scanner table. Now selected: " + cmp.getClass());
  	}
}
