/*
 * Tree action that adds a price-display section under the selected ScannerSection. The section is
 * made from a copy of the parent's config carrying either a new symbol or a new currency, then
 * inserted, expanded and selected. It is enabled on nodes that allow children and always visible.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationTreeAction;
import feature.fx.PriceDisplayConfig;
import feature.fx.ScannerSection;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.TreePath;

import ji18n.Language;

import belvalio.WindowsSettings;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

class AddPriceDisplayAction extends ConfigurationTreeAction {

  public AddPriceDisplayAction() {
    super(TagType.PRICE_DISPLAY, TagType.ADD_PRICE_DISPLAY,
    		IconCatalog.PRICE_DISPLAY);
  }

  @Override
  protected boolean isEnabledFor(ConfigurationNode selectedNode) {
    return selectedNode.getAllowsChildren();
  }

  @Override
  protected boolean isVisibleFor(ConfigurationNode selectedNode) {
    return true;
  }

  @Override
  public void performAction(ActionEvent evt) {
    // The selected node is cast to ScannerSection, so the action assumes that node type.
    ScannerSection parentNode =
        (ScannerSection) getTree().getLastSelectedPathComponent();

    PriceDisplayConfig symbol = parentNode.getConfig();

    int mode = OptionTraderConfigPanel.getMode();
    
    PriceDisplayConfig copy = null;
    String s,
        newSymbol;

    s = symbol.getSymbol();
    // In mode 0 an empty parent symbol prompts for a symbol, otherwise for a currency. The answer
    // is upper-cased on a copy from WindowsSettings.serializeCopy. A null answer leaves copy null
    // and ends the action.
    if ((mode == 0) && s.equals("")) {

      newSymbol =
          Log.prompt(getClient().getMainWindow().getFrame(), Language
              .get("Enter_symbol") + ":", "");

      if (newSymbol == null) {
        return ;
      }

      copy = (PriceDisplayConfig) WindowsSettings.serializeCopy(symbol);
      copy.setSymbol(newSymbol.toUpperCase());

    } else if (mode == 0) {

      s = Log.prompt(getClient().getMainWindow().getFrame(), Language
          .get("Enter_currency") + ":", "");


      if (s != null) {
        copy = (PriceDisplayConfig) WindowsSettings.serializeCopy(symbol);
        copy.setCurrency(s.toUpperCase());
      }

    } else {
      // non-zero mode: the ticker text becomes the copy's currency without prompting
      copy = (PriceDisplayConfig) WindowsSettings.serializeCopy(symbol);
      copy.setCurrency(s.toUpperCase());
    }

    if (copy == null) {
      return;
    }

    ScannerSection section = new ScannerSection(copy,
        new SectionChangeListener(this, parentNode), new Vector<>());

    // Mode 0 keeps isNew true until a child's label text equals the new section's label, so a
    // parent with no children always accepts it; non-zero mode takes the comparison with the first
    // child only.
    boolean isNew = true;
    for (int i = 0; (i < parentNode.getChildCount()); i++) {
      boolean equals =
          parentNode.getChildAt(i).toString().equals(section.getLabel());

      if (mode != 0) {
        isNew = equals;
        break;
      }

      isNew = !equals;

      if (!isNew) {
        break;
      }
    }

    if (isNew) {
      getTreeModel().insertNodeInto(section, parentNode,
          parentNode.getChildCount());
      if (mode != 0) {
        Log.showWarning(getClient().getMainWindow().getFrame(),
          Language.get("Already_defined_before"));
      }
    } else {
      Log.showWarning(getClient().getMainWindow().getFrame(),
        Language.get("Already_defined_before"));
    }

    // Expands the selected parent and selects the new section beneath it.
    TreePath parentPath = getTree().getSelectionPath();
    getTree().expandPath(parentPath);
    getTree()
        .setSelectionPath(parentPath.pathByAddingChild(section));
  }

}
