/*
 * A layout table that receives scan results. Apart from destroy, which hands off to the base
 * table, only onScanResponse does work: it passes each new response to a ScanResponseProcessor,
 * together with a ScanResponseConsumer bound to this table. The row queries answer null or false,
 * and the other callbacks do nothing.
 */
package feature.yieldoptimizer.tables;

import java.util.List;

import jcolumn.Layout;

import jtable.layout.LayoutTable;
import jtable.layout.NewsPlacement;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanConsumer;
import scanner.ScanResponse;
import scanner.ScannerRow;
import scanner.portfolio.ScanResponseProcessor;

public class ContractScanTable extends LayoutTable implements ScanConsumer
{
  /**
   * The last response handed on; onScanResponse compares by reference against it, so the same
   * response object delivered twice is processed once.
   */
  private ScanResponse scanResponse;

  public ContractScanTable(Layout layout)
  {
    super(layout, NewsPlacement.DEFAULT, true);
  }

  @Override
  public void destroy()
  {
    super.destroy();
  }

  @Override
  public ScannerRow getRow(Contract contract)
  {
    return null;
  }

  @Override
  public List<? extends ScannerRow> getRows()
  {
    return null;
  }

  @Override
  public void updateRow(ScannerRow row)
  {
  }

  @Override
  public void clearRows()
  {
  }

  @Override
  public void onScanStarted()
  {
  }

  @Override
  public void onScanFinished()
  {
  }

  @Override
  public boolean isPaused()
  {
    return false;
  }

  @Override
  public void setContracts(Contracts contracts)
  {
  }

  @Override
  public void onScanResponse(Contract contract, ScanResponse scanResponse)
  {
    if (this.scanResponse == scanResponse) return;
    this.scanResponse = scanResponse;
    new ScanResponseProcessor(scanResponse, new ScanResponseConsumer(this));
  }
}
