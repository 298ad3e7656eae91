/*
 * Swing table showing account market value rows from a MarketValueModel whose columns come from a
 * MarketValueLayout. The constructor wires the model back to the table, registers with the layout,
 * and adds header, selection, model, property and feature listeners. applySettings adds the
 * settings listener, and destroy drops these registrations before destroying the model. Column
 * moves copy the layout's current columns into both model and view. The close actions read the
 * selected row or all rows and close positions after a confirmation dialog. Several methods branch
 * on flags read from MarketValueColumn each time they run.
 */
package jalrotor.marketvalue;

import feature.font.FontType;
import feature.messages.MessageKeys;
import feature.selector.SecurityChecker;
import feature.ui.FoldingSection;

import jalrotor.AccountPopupMenu;
import jalrotor.AccountTable;
import jalrotor.PartitionSelection;
import jalrotor.PartitionSelectionEntry$PSEntryType;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.ViewFlags;
import jalrotor.base.AccountModel;
import jalrotor.base.GuardUtils;
import jalrotor.base.FontColors;
import jalrotor.def.AccountSpec;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import jclient.ClientApp;

import belvalio.IContentProvider;
import belvalio.event.SettingsListener;

import jtable.basic.BasicTableHeader;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import jutils.Log;

import trader.cache.ClientConfig;
import trader.common.buttons.TableButtons;

public class MarketValueTable
   extends AccountTable< MarketValueModel, MarketValueLayout> {

   public static final String TABLE_NAME = "Account Market Value Table";
   private static final String COLUMN_MODEL_PROPERTY = "columnModel";

   /**
    * Shared with the header popup menu; the constructor registers this table with it and destroy
    * unregisters it.
    */
   private final MarketValueLayout m_layout;

   /**
    * Created in the constructor but only added to the settings events in applySettings; destroy
    * removes it.
    */
   private final SettingsListener m_settingsListener;
   /** The section that shows the table; null for a table outside a section. */
   private GuardUtils<?> m_section;
   /**
    * Handle returned when the feature listener is added in the constructor; destroy calls remove
    * on it to drop that listener.
    */
   private final SecurityChecker m_featureListenerRemover;

   /** Ties the table to the section that shows it. */
   public void baseSection( GuardUtils<?> section) {
      this.m_section = section;
   }

   /** The section that shows the table, or null. */
   public GuardUtils<?> baseSection() {
      return this.m_section;
   }

   public boolean hasCurrenciesToClose() {
      return this.portfolioTableModel().hasCurrenciesToClose();
   }

   @Override
   public MarketValueLayout tableLayout() {
      return this.m_layout;
   }

   MarketValueModel underlyingModel() {
      return this.getModel();
   }

   @Override
   public MarketValueModel getModel() {
      return ( MarketValueModel) super.getModel();
   }

   public MarketValueTable( IContentProvider contentProvider, MarketValueModel model, MarketValueLayout layout, String filterMessage,
                            PortfolioType assetClass) {

      // The table key is built from the same name as TABLE_NAME plus the asset class.
      super( model, model.columns().columnModel(), contentProvider, GuardUtils.tableKey(
              "Account Market Value Table", assetClass), null);

      m_layout = layout;

      // Gives the model its back-reference to this table before any listener is attached.
      model.setTable( this);

      this.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION);

      this.setForeground( FontColors.foreground());

      this.setBackground( FontColors.background());

      this.setOptionEnabled( false);

      this.setAutoResizeMode( layout.autoResizeMode());

      layout.register( this);

      this.getTableHeader().addMouseListener(
              new AccountPopupMenu( this, layout, this.control().popupContext(), filterMessage));

      this.getTableHeader().setReorderingAllowed( true);

      TableButtons.install( this);

      m_settingsListener = new SettingsResetListener( this);
      m_featureListenerRemover = this.control().featureRegistry().addListener( new FeatureResetListener( this));

      updateFont(FontType.ACCOUNT_FRAME.font());

      addPropertyChangeListener(new ColumnModelListener(this));

      getSelectionModel().addListSelectionListener(new SelectionSettledListener( this));

      getModel().addTableModelListener( new RowsChangedListener( this));
   }

   public void updateFont(Font f){
      setFont(f);
      // Row height follows the font: a 12-point font gives 16-pixel rows, after which the columns
      // are refitted.
      setRowHeight(f.getSize() + 4);
      optimizeSize();
   }

   @Override
   protected BasicTableHeader createTableHeader() {

      return new FlowLineColumn( this);

   }

   @Override
   public MarketValueModel portfolioTableModel() {

      return this.getModel();

   }

   @Override
   public void destroy() {

      // Teardown undoes the registrations from the constructor and applySettings, then destroys
      // the model before the parent's own cleanup.
      ClientApp.instance().settings().events().removeListener( this.m_settingsListener);

      this.m_layout.unregister( this);

      this.m_featureListenerRemover.remove();

      MarketValueModel pftm = this.getModel();

      pftm.destroy();

      super.destroy();

   }

   @Override
   public String getToolTipText( MouseEvent event) {

      // Events that GuardUtils does not count as tooltip events get no tooltip at all.
      if( !GuardUtils.isTooltipEvent( event)) return null;

      return super.getToolTipText( event);
   }

   @Override
   public boolean onColumnMove( int mode, TableColumn column, MouseEvent event) {
      boolean result = super.onColumnMove( mode, column, event);

      // Only when a column is given are the layout's current columns copied into the model and
      // then installed as the view's column model, so both use the same columns.
      if( column != null) {

         TableColumns model = this.tableLayout().currentColumns();

         this.portfolioTableModel().setColumns( model);

         this.setColumnModel( model.columnModel());

      }

      return result;
   }

   public PortfolioCashPosition getSelectedMarketRow() {

      int selected = this.getSelectedRow();

      // getSelectedRow gives -1 when nothing is selected, which maps to null here.
      return selected != -1 ? this.getModel().row( selected) : null;

   }


   public void onCloseCurrencyPosition() {

      boolean flag = MarketValueColumn.isPrimaryFlow();
      PortfolioCashPosition row = this.getSelectedMarketRow();

      // With no selected row the method does nothing.
      if( row != null) {
         ClientConfig config = this.control().clientConfig();

         // the close check only applies while the primary flag is set
         if( !flag || config.canClose( row)) {

            if( flag) {
               config = this.control().clientConfig();
            }

            String qty = config.baseCurrency();
            String name = row.currency();
            // The message gets the row's currency, the base currency, then the currency again, for
            // example EUR, USD, EUR.
            String text = MessageKeys.CLOSE_CURRENCY_POSITION.message().format( new String[]{ name, qty, name});

            // Positions are closed only after the user confirms; the dialog's parent is the
            // enclosing JFrame found by walking up the component tree.
            if( MessageKeys.CLOSE_CURRENCY_POSITION.confirm( text)) {
               this.control().trading().positions().closePositions( ( JFrame) SwingUtilities.getAncestorOfClass(
                       JFrame.class,
                       this), new PortfolioCashPosition[]{ row});
            }

            // Under the primary flow the method ends here, while a row that failed canClose skips
            // the dialog and reaches the warning below.
            if( flag) return;
         }

         Log.warn( "this row can't be closed [" + row + "]");
      }
   }

   public void onCloseAllNonBaseCurrencies() {

      boolean flag = MarketValueColumn.isPrimaryFlow();
      // Insertion order keeps the collected rows in table order, and a row equal to one already
      // added is kept once.
      Set< PortfolioCashPosition> arr = new LinkedHashSet< PortfolioCashPosition>();

      int r = 0;

      // Under the primary flow every row is checked against canClose; without it the loop stops on
      // its first pass having added nothing.
      while ( r < this.portfolioTableModel().getRowCount()) {

         PortfolioCashPosition row = this.portfolioTableModel().row( r);

         if( flag) {
            if( this.control().clientConfig().canClose( row)) {
               arr.add( row);
            }

            r += 1;
         }

         if( !flag) {
            break;
         }
      }

      // For example, five rows of which two pass canClose give a two-element array and one dialog
      // covering both.
      PortfolioCashPosition[] rows = arr.toArray( new PortfolioCashPosition[ 0]);

      if( rows.length > 0) {

         String baseSymbol = this.control().clientConfig().baseCurrency();
         String text = MessageKeys.CLOSE_NON_BASE_CURRENCIES.message().format( new String[]{ baseSymbol});

         if( MessageKeys.CLOSE_NON_BASE_CURRENCIES.confirm( text)) {
            this.control().trading().positions().closePositions( ( JFrame) SwingUtilities.getAncestorOfClass(
                    JFrame.class, this), rows);
         }

         // Under the primary flow a shown dialog ends the method; an empty array skips the dialog
         // and logs the warning.
         if( flag) return;
      }

      Log.warn( "nothing to close");
   }

   @Override
   public void scrapeSettings() {

      super.scrapeSettings();

      this.getModel().scrapeSettings();

   }

   @Override
   public void applySettings() {

      super.applySettings();

      // Added here rather than in the constructor, so settings events reach the table only once
      // settings have been applied; destroy removes it.
      ClientApp.instance().settings().events().addListener( this.m_settingsListener);

      this.getModel().applySettings();

      this.m_layout.reload();

   }

   public void optimizeSize() {

      // The enclosing FoldingSection, or null when the table is not inside one.
      FoldingSection w = ( FoldingSection) SwingUtilities.getAncestorOfClass(
              FoldingSection.class, this);

      boolean flag = MarketValueColumn.isAlternateFlow();

      AccountModel.fitColumns( this, 2, 12, w, 25);

      // Outside the alternate flow a missing section ends the method, and an existing one is
      // revalidated before the repaint.
      if( !flag) {
         if( w == null) return;

         w.revalidate();
      }

      w.repaint();

   }

   public static String genRowValueKey( String segment, AccountSpec as) {

      boolean flag = MarketValueColumn.isAlternateFlow();
      PartitionSelection part = control().partitionSelection();

      // A single-model partition entry makes the key the bare segment, under the alternate flow or
      // whenever a partition is defined.
      if( flag || PartitionSelection.isDefined( part)) {

         if( part.entryType() == PartitionSelectionEntry$PSEntryType.SINGLE_MODEL)
            return segment;

      }

      if( !flag && as == null)
         return segment;

      String model = as.modelName();

      // Under the alternate flow the key is just the spec's model name.
      if( flag)
         return model;

      // Example with several accounts: segment S1 and model name M give S1.M; a single account or
      // a null model name give S1.
      if( model != null && !control().accounts().isSingleAccount())
         return segment + "." + as.modelName();

      return segment;

   }

   public void reset() {
      // The layout is reloaded first, so checkSegments applies the segment setting to the freshly
      // loaded layout.
      m_layout.reload();
      checkSegments();
   }

   public void checkSegments() {

      boolean flag = MarketValueColumn.isPrimaryFlow();
      // Under the primary flow the SEGMENTS bit of the current view flags picks enabling or
      // disabling segments; otherwise segments are always enabled. Every path ends with one
      // refresh.
      int mask = ViewFlags.current();

      if( flag) {

         if( (mask & ViewFlags.SEGMENTS) != 0) {
            m_layout.enableSegments();
            m_layout.refresh();
            return;
         }

         m_layout.disableSegments();
      }

      if( !flag)
         this.m_layout.enableSegments();
      m_layout.refresh();
   }

   /**
    * Deferred via Log.runLater. Only columns that implement TableFollowingColumn are told about the
    * change.
    */
   private void notifyTableChangeAwareColumns() {
      Log.runLater( () -> {

         // The flag is read when the deferred task runs, not when it is scheduled.
         boolean flag = MarketValueColumn.isPrimaryFlow();
         Iterator iterator = getModel().columns().iterator();

         while( iterator.hasNext()) {

            IColumn c = ( IColumn) iterator.next();

            if( flag) {
               if( c instanceof TableFollowingColumn) {
                  ( ( TableFollowingColumn) c).tableChanged( this);
               }
            } else {
               ( ( TableFollowingColumn) c).tableChanged( this);
            }

            if( !flag) {
               break;
            }
         }
      });
   }

   /**
    * Deferred like the notification above. Tooltips are switched off only on OwnTooltipColumn columns.
    */
   private void deactivateCustomColumnTooltips() {

      Log.runLater( () -> {

         // As above, the alternate flag is read when the deferred task runs.
         boolean flag = MarketValueColumn.isAlternateFlow();
         Iterator iterator = getModel().columns().iterator();

         while( iterator.hasNext()) {

            IColumn c = ( IColumn) iterator.next();

            if( !flag) {
               if( c instanceof OwnTooltipColumn) {
                  ( ( OwnTooltipColumn) c).setTooltipActive( false);
               }
            } else {
               ( ( OwnTooltipColumn) c).setTooltipActive( false);
            }

            if( flag) {
               break;
            }
         }
      } );
   }

   /**
    * These static hooks give other classes in this package the private layout and the two deferred
    * column updates.
    */
   static MarketValueLayout layoutOf( MarketValueTable table) {
      return table.m_layout;
   }

   static void notifyColumnsOf( MarketValueTable table) {
      table.notifyTableChangeAwareColumns();
   }

   static void deactivateTooltipsOf( MarketValueTable table) {
      table.deactivateCustomColumnTooltips();
   }
}
