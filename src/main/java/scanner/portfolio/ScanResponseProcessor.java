package scanner.portfolio;

import java.util.function.Consumer;

import scanner.Contracts;
import scanner.ScanResponse;

/**
 * Hands the contracts of a scan response to a target when constructed; a response without
 * contracts hands on Contracts.NONE.
 */
public class ScanResponseProcessor
{
  public ScanResponseProcessor(ScanResponse response, Consumer<Contracts> target)
  {
    Contracts contracts = response == null ? null : response.contracts();
    target.accept(contracts == null ? Contracts.NONE : contracts);
  }
}
