/*
 * Searches for a contract from a definition string and routes the result back into a NewsSection.
 * The search context pairs the owner's context with this selector's NewsContractCallback. That
 * callback hands instruments to handleContracts, which queues a ContractUpdateTask through
 * Log.invokeLater, and the task applies the first instrument to the owner.
 */
package feature.configure.panels.custom;

import jclient.ContractSearch;
import jclient.Instrument2;
import jclient.selectmenu.ContractMenuFlavour;

import elrelin.DefinitionCallback;

import veldaren.contract.ContractMenuHandler;

import jutils.Log;

class NewsContractSelector {

  /**
   * Created once per selector and reused for every search it starts.
   */
  private final DefinitionCallback callback;
  final NewsSection owner;

  /**
   * Package code uses the marker overload, which delegates here.
   */
  private NewsContractSelector(NewsSection owner) {
    this.owner = owner;
    this.callback = new NewsContractCallback(this);
  }

  public void selectContract(String definition) {

    // The owner's window serves both as the search's window and as the parent for the contract
    // menu handler.
    ContractSearch.search(
                          definition,
                          new elrelin.ContractSearchContext(
                                                            NewsSection.contextOf(owner),
                                                            callback),
                          NewsSection.windowOf(owner),
                          ContractMenuFlavour.COMPANY_SELECTOR_FOR_NEWS,
                          new ContractMenuHandler(
                                                  NewsSection.windowOf(owner)));
  }

  private void handleContracts(Instrument2[] newInstruments) {
    int[] shared = ProductUniverseBasePanel.getSharedState();

    Instrument2[] inst = newInstruments;
    // With no shared state a null array ends here. An empty array passes but schedules nothing
    // because of the length check below.
    if( shared == null ) {
      if( inst == null )
        return;
      inst = newInstruments;
    }
    if( inst.length > 0 ) {
      // The update is queued as a task rather than applied on the calling thread.
      Log.invokeLater(
                      new ContractUpdateTask(this, newInstruments));
    }
  }

  /**
   * The marker argument only selects this overload; construction is the same as the private
   * constructor.
   */
  NewsContractSelector(NewsSection newsSection, AccessMarker marker) {
    this(newsSection);
  }

  static void forwardContracts(NewsContractSelector newsEntitySelector, Instrument2[] instruments) {
    newsEntitySelector.handleContracts(instruments);
  }
}
