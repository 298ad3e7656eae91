package feature.yieldoptimizer.tables;

import java.util.function.Consumer;

import scanner.Contracts;

/**
 * Passes the contracts of a processed scan response on to the table.
 */
class ScanResponseConsumer implements Consumer<Contracts>
{
  private final ContractScanTable table;

  ScanResponseConsumer(ContractScanTable table)
  {
    this.table = table;
  }

  @Override
  public void accept(Contracts contracts)
  {
    table.setContracts(contracts);
  }
}
