/*
 * Bridges a DefinitionCallback into NewsContractSelector: error messages are logged, and new
 * instrument arrays are forwarded to the selector's handleContracts.
 */
package feature.configure.panels.custom;

import jclient.Instrument2;

import elrelin.DefinitionCallback;

import jutils.Log;

class NewsContractCallback
    implements DefinitionCallback {

  final NewsContractSelector selector;

  NewsContractCallback(NewsContractSelector newsEntitySelector) {
    selector = newsEntitySelector;
  }

  @Override
  public void onMessage(String message) {
    // The message only goes to the log; nothing is shown to the user.
    Log.error("Unable to set ec in newswire configuration:" + message);
  }

  @Override
  public void onDefinitionsChanged(Instrument2[] instruments) {
    // Goes through the static forwarder because handleContracts is private to the selector.
    NewsContractSelector.forwardContracts(selector, instruments);
  }
}
