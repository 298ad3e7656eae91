package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.prodchooser.ContractList;

/** OK in the product chooser: the contracts picked for the news source's product are kept. */
class ChooserSelectionListener implements ActionListener {
  final ProductChooserCallback callback;
  final ContractList contracts;

  ChooserSelectionListener(ProductChooserCallback callback, ContractList contracts) {
    this.callback = callback;
    this.contracts = contracts;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    NewsSection owner = callback.owner;
    NewsSection.chooserOf(owner).setSelection(contracts, callback.newsItem, NewsSection.settingsOf(owner).getContracts(),
                                              NewsSection.settingsOf(owner).getDisplayType());
  }
}
