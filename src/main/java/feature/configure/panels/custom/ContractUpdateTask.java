/*
 * Runs on the deferred path that NewsContractSelector sets up, passing the first received contract
 * to NewsSection.applyUpdate for the selector's owner.
 */
package feature.configure.panels.custom;

import jclient.Instrument2;

class ContractUpdateTask
    implements Runnable {

  final Instrument2[] contracts;
  final NewsContractSelector selector;

  ContractUpdateTask(NewsContractSelector newsEntitySelector, Instrument2[] instruments) {
    selector = newsEntitySelector;
    contracts = instruments;
  }

  @Override
  public void run() {
    // Only element 0 is used. handleContracts schedules this task only for a non-empty array.
    NewsSection.applyUpdate(selector.owner, contracts[0]);
  }
}
