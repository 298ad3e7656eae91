/*
 * A Swing list model for a column editor, backed by an ExecTableColumnCollection. When active it
 * exposes only the visible columns; when inactive it exposes every column, so the same index can
 * name different columns in the two modes. Toggling, bulk enabling and moving change the shared
 * collection in place, and each change fires contentsChanged so attached lists and listeners
 * redraw. It also holds at most one feature subscription, replaced on each subscribeTo call.
 */
package talrenex;

import feature.selector.Feature;
import feature.selector.FeatureFlags;
import feature.selector.FeatureSubscriber;
import feature.selector.FeatureSubscription;
import feature.selector.ViewChangeListener;
import feature.selector.menu.FeaturePrompt;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;

import jclient.ClientApp;

import ji18n.Language;

import jutils.Log;

public class ExecColumnListModel extends AbstractListModel implements ColumnEditorModel, FeatureSubscriber {
   private final ExecTableColumnCollection columns;
   private final JComponent parent;
   /**
    * Starts true, so a new model shows only the visible columns.
    */
   private boolean active = true;
   /**
    * Stays null until subscribeTo runs.
    */
   private FeatureSubscription subscription;

   public ExecColumnListModel(ExecTableColumnCollection colsCollection, JComponent parentPanel) {
      this.columns = colsCollection;
      this.parent = parentPanel;
   }

   @Override
   public Object getColumnCollection() {
      return this.columns;
   }

   @Override
   public Object getElementAt(int index) {
      // The index is read in visible-column space while active and in full-list space otherwise.
      return this.isActive() ? this.columns.getVisibleColumn(index) : this.columns.getColumn(index);
   }

   @Override
   public int getSize() {
      return this.isActive() ? this.countVisibleColumns() : this.countColumns();
   }

   /**
    * Skips the column with id 15 and any column whose feature is off. A required column stays
    * enabled even when enabled is false, because enabled || isRequired() is true for it.
    */
   public void setAllEnabled(boolean enabled) {
      int numItems = this.getSize();

      for(int i = 0; i < numItems; ++i) {
         ColumnInfo c = this.isActive() ? this.columns.getVisibleColumn(i) : this.columns.getColumn(i);
         if (c.getColId() != 15 && c.featureEnabled()) {
            c.setEnabled(enabled || c.isRequired());
            // Fires once per changed row, so a model with 10 eligible rows sends 10 events.
            this.fireContentsChanged(this, i, i);
         }
      }

   }

   /**
    * Columns whose feature is off are ignored. With states {on, off}, anyColumnIsNot(true) and
    * anyColumnIsNot(false) both return true.
    */
   public boolean anyColumnIsNot(boolean state) {
      int numItems = this.getSize();

      for(int i = 0; i < numItems; ++i) {
         ColumnInfo c = this.isActive() ? this.columns.getVisibleColumn(i) : this.columns.getColumn(i);
         if (c.featureEnabled() && c.isEnabled() != state) {
            return true;
         }
      }

      return false;
   }

   private int countColumns() {
      return this.columns.getColumnCount();
   }

   @Override
   public void toggleColumn(int i) {
      ColumnInfo colInfo = this.isActive() ? this.columns.getVisibleColumn(i) : this.columns.getColumn(i);
      int colId = colInfo.getColId();
      // Column 15 can never be switched on here: it is forced off and the user gets an info
      // message.
      if (colId == 15) {
         colInfo.setEnabled(false);
         Log.showInfo(this.parent, Language.get("ExecTableCD_Inf_1"));
      } else if (colInfo.featureEnabled()) {
         boolean wasEnabled = colInfo.isEnabled();
         // Off becomes on. On becomes isRequired(), so a required column that is already on stays
         // on.
         colInfo.setEnabled(!wasEnabled ? true : colInfo.isRequired());
         this.fireContentsChanged(this, i, i);
      } else {
         // The column's feature is off: let the user turn it on first
         Feature feature = ClientApp.getInstance().getFeatureSelector().getCatalog().find(colInfo.featureTag());
         FeaturePrompt.show(new ListModelToggleProperty(this, colInfo, i), feature.getInfo().getDescription());
      }

   }

   @Override
   public boolean moveColumnUp(int i) {
      if (i != 0) {
         // The third argument tells the collection whether the model is currently showing all
         // columns.
         this.columns.moveColumn(i, true, !this.isActive());
         // ListDataEvent stores the smaller index first, so the range i-1..i is reported
         // correctly.
         this.fireContentsChanged(this, i, i - 1);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean moveColumnDown(int i) {
      // Refuses the last row. With 5 rows, i = 4 returns false.
      if (i != this.getSize() - 1) {
         this.columns.moveColumn(i, false, !this.isActive());
         this.fireContentsChanged(this, i, i + 1);
         return true;
      } else {
         return false;
      }
   }

   private int countVisibleColumns() {
      return this.columns.getVisibleColumnCount();
   }

   @Override
   public boolean hasHiddenColumns() {
      return this.countColumns() != this.countVisibleColumns();
   }

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   public void setActive(boolean active) {
      this.active = active;
      // Uses the full column count as the range end, because the list size changes when the mode
      // flips.
      this.fireContentsChanged(this, 0, this.countColumns());
   }

   @Override
   public void subscribeTo(ViewChangeListener listener) {
      // Cancelling the old subscription first keeps only one subscription live.
      if (this.subscription != null) {
         this.subscription.cancel();
      }

      this.subscription = ClientApp.getInstance().getFeatureSelector().subscribe(FeatureFlags.COLUMN_FEATURES, listener);
   }

   @Override
   public void unsubscribe() {
      // Needs a prior subscribeTo call, since the field starts null.
      this.subscription.cancel();
   }

   /**
    * fireContentsChanged is protected in AbstractListModel, so this helper lets other classes in
    * the package raise the event.
    */
   static void fireChanged(ExecColumnListModel model, Object source, int startIndex, int endIndex) {
      model.fireContentsChanged(source, startIndex, endIndex);
   }
}
