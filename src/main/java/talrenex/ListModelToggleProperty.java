package talrenex;

/**
 * Switches on the feature that a column of the layout list needs, then switches the column.
 */
class ListModelToggleProperty implements Runnable {
   final ExecColumnListModel model;
   final ColumnInfo column;
   final int index;

   ListModelToggleProperty(ExecColumnListModel model, ColumnInfo column, int index) {
      this.model = model;
      this.column = column;
      this.index = index;
   }

   @Override
   public void run() {
      if (this.column.getFeature() != null) {
         jclient.ClientApp.getInstance().getFeatures().setEnabled(this.column.getFeature(), true);
      }
      // Still off (the feature could not be switched on): nothing to switch.
      if (this.column.featureEnabled()) {
         this.model.toggleColumn(this.index);
      }
   }
}
