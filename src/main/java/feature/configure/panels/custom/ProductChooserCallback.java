/*
 * Responds to a product choice for one newswire source. It rebuilds that source's ContractList
 * from the chosen value, the source's product id and the chooser's current selection. The list is
 * stored back into the owner's chooser with the owner's contracts and display type. Then the
 * owner's chooser dialog is shown, created first if the owner has none. Once created, the dialog
 * is reused as it is, and its selection listener keeps the contract list from the call that
 * created it.
 */
package feature.configure.panels.custom;

import feature.rss.newswire.NewswireSource;

import java.awt.Dialog;

import jclient.ProductSelectionListener;
import jclient.prodchooser.ContractList;
import jclient.prodchooser.ProductChooserDialog;
import jclient.prodchooser.ProductChooserUtil;
import jclient.prodchooser.ProductSelection;

import elrelin.CachedValue;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

class ProductChooserCallback
    implements ProductSelectionListener {

  final NewswireSource newsItem;
  final NewsSection owner;

  ProductChooserCallback(NewsSection owner, NewswireSource sourceItem) {
    this.owner = owner;
    this.newsItem = sourceItem;
  }

  @Override
  public void process(CachedValue value) {
    // The current selection must be read before setSelection replaces it, because its
    // getSelected() feeds the new list.
    ProductSelection prodDefinitionPanel = NewsSection.chooserOf(owner).getSelection(
                                                                          newsItem,
                                                                          NewsSection.settingsOf(owner).getDisplayType());
    int[] shared = ProductUniverseBasePanel.getSharedState();
    String productId = ProductChooserUtil.getProductId(
                                         newsItem);
    ContractList newContractList = ProductChooserUtil.createContractList(
                                            value,
                                            productId,
                                            prodDefinitionPanel.getSelected());
    NewsSection.chooserOf(owner).setSelection(
                                                   newContractList,
                                                   newsItem,
                                                   NewsSection.settingsOf(owner).getContracts(),
                                                   NewsSection.settingsOf(owner).getDisplayType());

    ProductChooserDialog dialog = NewsSection.chooserDialog(owner);

    // Dialog creation happens only when no shared state is set.
    if( shared == null ) {
      if( dialog == null ) {
        TagDescription desc;
        // Display type 2 picks CHOOSER_TITLE_TYPE_TWO, type 3 picks CHOOSER_TITLE_TYPE_THREE, and
        // any other value picks the default title.
        if(NewsSection.settingsOf(owner).getDisplayType() == 2) {
          desc = TagType.CHOOSER_TITLE_TYPE_TWO;
        }
        else {
          desc = NewsSection.settingsOf(owner).getDisplayType() == 3 ? TagType.CHOOSER_TITLE_TYPE_THREE
                                                                     : TagType.CHOOSER_TITLE_DEFAULT;
        }
        // The cast requires the owner's top-level ancestor to be a Dialog, or it throws
        // ClassCastException.
        NewsSection.setChooserDialog(owner, new ProductChooserDialog(
                                                            (Dialog)owner.getTopLevelAncestor(),
                                                            NewsSection.textsOf(owner).format(desc.getText()),
                                                            newContractList,
                                                            new ChooserSelectionListener(this,
                                                                                         newContractList),
                                                            new ChooserCancelListener(this)));
      }
      // Reads the dialog again so a dialog created just above is the one shown.
      dialog = NewsSection.chooserDialog(owner);
    }

    dialog.show();
  }
}
