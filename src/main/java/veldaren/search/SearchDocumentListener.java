/*
 * Turns every change to the search field's document into a search: it reads the panel's text,
 * switches the button icon and asks the panel to search.
 */
package veldaren.search;

import veldaren.DocumentChangeAdapter;

import jutils.Log;

class SearchDocumentListener extends DocumentChangeAdapter
{
    final SearchPanel searchPanel;
    final AutoSearchField$SearchTextField field;

    SearchDocumentListener(AutoSearchField$SearchTextField field, SearchPanel searchPanel)
    {
      this.field = field;
      this.searchPanel = searchPanel;
    }

    @Override
    public void onDocumentChanged()
    {
      int state = SearchPanel.getState();

      AutoSearchField$SearchTextField target = field;
      if (state == 0)
      {
        // With state 0, the field takes focus if it lacks it.
        if (!target.isFocusOwner())
          field.requestFocus();

        target = SearchPanel.getSearchField(field.searchPanel);
      }

      String searchString = target.getText();

      // A non-empty text shows the clear icon; an empty one shows the search icon.
      SearchPanel.updateButtonIconFor(field.searchPanel, Log.isNotEmpty(searchString));

      SearchPanel.requestSearchFor(field.searchPanel, searchString);

      if (state != 0)
        Log.setInstances(new Log[2]);
    }
}
