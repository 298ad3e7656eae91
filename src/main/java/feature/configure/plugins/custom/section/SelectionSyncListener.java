/*
 * Watches the quote details column list for a changed item that carries field 2005 while
 * fundamentals are off. For such an item it shows the fundamentals feature popup over the
 * section's table and unselects the item if it is selected. Changes from other sources, changes to
 * other items, changes made while fundamentals are on, and added or removed intervals are all left
 * untouched.
 */
package feature.configure.plugins.custom.section;

import feature.popup.FeaturePopup;
import feature.popup.FeaturePopupLauncher;
import feature.selector.ItemListModel;
import feature.selector.ColumnGroupItem;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class SelectionSyncListener implements ListDataListener
{
  final QuoteDetailsSectionPanel panel;

  SelectionSyncListener(QuoteDetailsSectionPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void contentsChanged(ListDataEvent e)
  {
    ColumnGroupItem item;
    Object source = e.getSource();

    if (source instanceof ItemListModel)
    {
      ItemListModel model = (ItemListModel) e.getSource();
      // Only the first index of the changed range is examined.
      item = model.getElementAt(e.getIndex0());
    }
    else
    {
      return;
    }
    // Field 2005 requires the fundamentals feature
    if (item.getFields().contains(2005))
    {
      boolean b = QuoteDetailsSectionPanel.getApp().getFeatures().isFundamentalsEnabled();
      if (!b)
      {
        FeaturePopupLauncher.show(QuoteDetailsSectionPanel.getTable(panel), FeaturePopup.FUNDAMENTALS);
      }
      else
      {
        return;
      }
    }
    else
    {
      return;
    }
    if (item.isSelected())
    {
      ItemListModel model =  (ItemListModel) e.getSource();
      // The listener is detached during the toggle so that any change event the toggle fires does
      // not re-enter this method, and it is reattached afterwards.
      model.removeListDataListener(this);
      model.toggleSelection(e.getIndex0());
      model.addListDataListener(this);
    }
  }

  @Override
  public void intervalAdded(ListDataEvent e){/* Do Nothing*/}

  @Override
  public void intervalRemoved(ListDataEvent e){/* Do Nothing*/}

}
