package feature.yieldoptimizer.tables;

import java.util.function.Consumer;

import scanner.Contracts;

/**
 * Passes the contracts of a processed scan response on to the table.
 */
class ChangeParameters implements Consumer<Contracts>
{
  private final ContractScanTable table;

  ChangeParameters(ContractScanTable table)
  {
    this.table = table;
  }

  @Override
  public void accept(Contracts contracts)
  {
    table.setContracts(contracts);
  }
}
