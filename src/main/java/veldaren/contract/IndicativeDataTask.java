/*
 * Requests indicative data from the listener's DataRequester with its callback, reading both
 * fields when run rather than when created.
 */
package veldaren.contract;

import trader.common.ContractModel;

class IndicativeDataTask implements Runnable {
  @Override
  public void run() {
    owner.owner.requestData("INDICATIVE_DATA", ContractModel.INDICATIVE_DATA.getName(), owner.callback);
  }

  IndicativeDataTask(final IndicativeContractListener owner) {
    this.owner = owner;
  }

  final IndicativeContractListener owner;
}
