/*
 * A Swing window that searches contracts and company tickers for typed text, shows the matches in
 * two tables with a type filter bar, and passes the chosen definitions to a selection callback.
 * Search starts in startSearch, which clears both models and submits the text to the contract
 * search service with contractListener. Results come back through the listener, timer and callback
 * objects, which call back into mergeResults, showAppropriateView, setSelectedSecurity and
 * acceptSelection. OK, double-click and Escape end in onOk, the accept methods or onCancel, which
 * close through closeWindow. Most methods read AppSession.flag() on each call and take a different
 * branch when it is non-null.
 */
package feature.company;

import feature.description.DescriptionWindowContent;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;

import jclient.FontListener;

import jfix.FixTag;
import jfix.FixMessage;
import jfix.SecurityType;

import ji18n.Language;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import belvalio.AbstractContent;
import belvalio.SplitConfiguration;

import veldaren.BaseWindow;
import veldaren.ButtonPanel;
import veldaren.SplitPanel;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.document.JtsTextField;

public class CompanyTickerSearchWindow extends BaseWindow implements veldaren.sidecar.SidecarClient
{
   private static final double splitRatio = .5D;
   /**
    * Sentinel compared by identity in applyQuery: passing this exact instance, rather than any
    * empty list, stops the query from accepting a selection while the flag is null.
    */
   public static final DefinitionList   emptyView = new DefinitionList();
   private static final Color    foregroundColor      = Color.BLACK;
   private static final Color    backgroundColor      = Color.YELLOW;
   private static final Dimension defaultWindowSize = new Dimension( 650, 400);

   public static final String    windowName      = "Company_Ticker_Search";

   private static final int horizontalGap = 10;
   private static final int fieldColumns = 25;

   private static final SecurityType[] assetTypes = new SecurityType[]{
      SecurityType.STOCK,
      SecurityType.OPTION,
      SecurityType.FUTURE,
      SecurityType.WARRANT,
      SecurityType.FUND,
      SecurityType.BOND,
      SecurityType.INDEX,
      SecurityType.CFD,
      SecurityType.FOREX
   };

   /**
    * Orders the merged result tags in mergeResults before they reach the filter bar.
    */
   private static final Comparator<FixTag> resultComparator = new ResultTagComparator();

   // misc

   private final jclient.selectmenu.SelectionCallback selectionCallback;
   /**
    * May be null; onCancel checks it before firing it and before starting the background search.
    */
   private final Action                   cancelAction;
         /**
          * Holds the request id returned by the search service in startSearch.
          */
         String                   pendingRequestId   = null;
   private static final String            splitterKey        = "Splitter";
         /**
          * Replaced in loadSettings by the stored value or a fresh instance, filled from the
          * focused split panel by saveSplitConfig, and written back under splitterKey in
          * saveSettings.
          */
         SplitConfiguration       splitConfig        = new SplitConfiguration();

   // the layout managers
   final JPanel contentPanel = new JPanel( new BorderLayout());

   // the search bar and all its contents
   private final JtsTextField                        searchField = JtsTextField.createRestrictedFixField( 44, fieldColumns, true);
   private final JPanel                              searchBar   = new JPanel();
   private       JTextPane                           messagePane;
   private       twslaunch.trader.common.AccountSearchListener subscription;
   /**
    * Both timers wait 500 ms before running their task and are destroyed in closeWindow, so no
    * delayed refresh runs after the window is disposed.
    */
   final jutils.thread.DelayedTask contractRefreshTimer = jutils.thread.DelayedTask.create( 500, new ContractRefreshTask( this));
   /**
    * Restarted by startRefresh, which setSelectedSecurity calls each time a security is set.
    */
   private final jutils.thread.DelayedTask companyRefreshTimer  = jutils.thread.DelayedTask.create( 500, new CompanyRefreshTask( this));
   private final trader.action.BaseAction      searchAction   = new SearchAction( this, Language.get( "Search"), trader.common.IconCatalog.SEARCH);
   private final JButton                             searchButton   = searchAction.createButton();

   // the search bar and its contents if we have results
   private final JPanel                              searchRow      = new JPanel();
   /**
    * Both this panel and the filter bar are taken out of resultsPanel by removeViews before each
    * new search.
    */
   final JPanel                              noResultsPanel = new JPanel( new BorderLayout());
   final JPanel                              resultsPanel   = new JPanel();

   // company ticker table and its model
   private final CompanyTickerModel companyTickerModel;
   final CompanyTickerTable companyTickerTable;

   // the filter bar
   final FilterBar filterBar = new FilterBar();

   // contract model and table
   private final ContractModel                  contractModel;
   final ContractTable                  contractTable;

   /**
    * Starts at EMPTY, matching the view that layoutComponents displays.
    */
   CompanyTickerSearchDialog.View currentView   = CompanyTickerSearchDialog.View.EMPTY;

   // control buttons
   JComponent                             focusComponent;
   /**
    * Its enabled state is set once in layoutComponents and later through setOkEnabled.
    */
   private final JButton okButton     = new OkAction( this, "OK").createButton();
   private final JButton cancelButton = new CancelAction( this, "Cancel").createButton();

   private feature.selector.menu.MenuHolder<JPanel> leftMenu;
   private feature.selector.menu.MenuHolder<JPanel> rightMenu;

   // callbacks
   private final Runnable    refreshCallback = new RefreshCallback( this);
   private final Runnable    filterCallback  = new FilterCallback( this);
   /**
    * Shared by the foreground search in startSearch and the background search in onCancel.
    */
   private final ContractSelectionListener contractListener = new ContractListener( this, null);
   private final FontListener                fontListener    = new TableFontListener( this);

   /**
    * The three constructors differ only in the parent type. Each model is created before its table
    * because the table takes the model, and layoutComponents runs last because it wires listeners
    * onto both tables.
    */
   public CompanyTickerSearchWindow( final Window parent, final jclient.selectmenu.SelectionCallback selectionCallback, final jclient.selectmenu.ActionFactory actionFactory, final Action cancelAction)
   {
      super( client(), windowName, parent, new twslaunch.veldaren.WindowCaption( Language.get( "Search_by_company_name")));
      this.selectionCallback = selectionCallback;
      this.cancelAction = cancelAction;
      companyTickerModel = CompanyTickerModel.create( actionFactory);
      companyTickerTable = new CompanyTickerTable( this, companyTickerModel);
      contractModel = ContractModel.create( actionFactory);
      contractTable = new ContractTable( this, contractModel);
      // Also reads settings and subscribes to messages, so every constructed window holds
      // resources that closeWindow releases.
      layoutComponents();
   }

   public CompanyTickerSearchWindow( final JDialog parent, final jclient.selectmenu.SelectionCallback selectionCallback, final jclient.selectmenu.ActionFactory actionFactory, final Action cancelAction)
   {
      super( client(), windowName, parent, new twslaunch.veldaren.WindowCaption( Language.get( "Search_by_company_name")));
      this.selectionCallback = selectionCallback;
      this.cancelAction = cancelAction;
      companyTickerModel = CompanyTickerModel.create( actionFactory);
      companyTickerTable = new CompanyTickerTable( this, companyTickerModel);
      contractModel = ContractModel.create( actionFactory);
      contractTable = new ContractTable( this, contractModel);
      layoutComponents();
   }

   public CompanyTickerSearchWindow( final JFrame parent, final jclient.selectmenu.SelectionCallback selectionCallback, final jclient.selectmenu.ActionFactory actionFactory, final Action cancelAction)
   {
      super( client(), windowName, parent, new twslaunch.veldaren.WindowCaption( Language.get( "Search_by_company_name")));
      this.selectionCallback = selectionCallback;
      this.cancelAction = cancelAction;
      companyTickerModel = CompanyTickerModel.create( actionFactory);
      companyTickerTable = new CompanyTickerTable( this, companyTickerModel);
      contractModel = ContractModel.create( actionFactory);
      contractTable = new ContractTable( this, contractModel);
      layoutComponents();
   }

   @Override
   public Dimension getDefaultWindowSize()
   {
      return defaultWindowSize;
   }

   /**
    * Builds the search row, the no-results panel, the results column and the OK/Cancel row,
    * displays the empty view, then installs table, filter, key and escape listeners, loads
    * settings and registers the font listener.
    */
   private void layoutComponents()
   {
      setTitle( Language.get( "Search_by_company_name"));
      // set up the search bar
      searchBar.setLayout( new BoxLayout( searchBar, BoxLayout.LINE_AXIS));
      searchBar.add( searchField);
      searchBar.add( Box.createHorizontalStrut( 5));
      searchBar.add( searchButton);
      // Read once here; the OK button rule below uses this value.
      final String flag = AppSession.flag();
      searchBar.add( Box.createHorizontalStrut( 5));
      // Adds the message pane after the second strut, so it sits at the right end of the search
      // bar.
      updateMessagePane();
      // Kept so closeWindow can destroy the subscription.
      subscription = client().services().messages().subscribe( new NoticeUpdater( this));
      searchRow.setLayout( new BorderLayout());
      searchRow.add( searchBar, BorderLayout.WEST);
      searchRow.setBorder( BorderFactory.createEmptyBorder( 10, 0, 5, 5));
      // Uses the first character of the translated label as mnemonic; an empty label would make
      // charAt throw.
      searchButton.setMnemonic( searchButton.getText().charAt( 0));
      searchField.addActionListener( searchAction);
      searchButton.setHorizontalTextPosition( SwingConstants.LEFT);
      // The OK button starts disabled when the flag is set, or when the flag is null and the
      // search field is empty; otherwise it keeps its default state.
      if ( flag == null)
      {
         if ( searchField.isEmtpy())
         {
            okButton.setEnabled( false);
         }
      }
      else
      {
         okButton.setEnabled( false);
      }

      // put up the "no results found" alternate result pane
      JLabel messageLabel = new trader.common.tag.TranslatedLabel( "No_company_or_asset_found");
      messageLabel.setIcon( trader.common.IconCatalog.NOT_FOUND.getIcon());
      messageLabel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5));
      noResultsPanel.add( messageLabel);
      messageLabel.setOpaque( false);
      messageLabel.setForeground( foregroundColor);
      noResultsPanel.setOpaque( true);
      noResultsPanel.setBackground( backgroundColor);

      // set up the results pane
      resultsPanel.setLayout( new BoxLayout( resultsPanel, BoxLayout.PAGE_AXIS));
      resultsPanel.add( searchRow);
      resultsPanel.setBorder( BorderFactory.createEmptyBorder( 5, 0, 5, 0));

      ButtonPanel buttonPanel = new ButtonPanel();
      buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.LINE_AXIS));
      buttonPanel.add( Box.createHorizontalGlue());
      buttonPanel.add( okButton);
      buttonPanel.add( ComponentFactory.createButtonGap());
      buttonPanel.add( cancelButton);
      buttonPanel.add( Box.createHorizontalGlue());
      buttonPanel.setBorder( BorderFactory.createEmptyBorder( 15, 0, 10, 0));
      buttonPanel.finishLayout();

      // Displayed before resultsPanel is placed in contentPanel, so the first layout already
      // reflects the empty view.
      CompanyTickerSearchDialog.View.EMPTY.display( this);

      contentPanel.add( resultsPanel, BorderLayout.NORTH);
      contentPanel.add( buttonPanel, BorderLayout.SOUTH);
      contentPanel.setBorder( BorderFactory.createEmptyBorder( 0, horizontalGap, 0, horizontalGap));
      setLayout( new BorderLayout());
      add( contentPanel);
      filterBar.addChangeListener( new FilterChangeListener( this));
      companyTickerTable.selectionListener( new CompanyTickerSelectionListener( this));
      companyTickerTable.getSelectionModel().addListSelectionListener( new TickerSelectionListener( this));
      companyTickerTable.addKeyListener( new KeyHandler( this));
      contractTable.selectionListener( new DoubleClickListener( this));
      contractTable.getSelectionModel().addListSelectionListener( new ContractTableListener( this));
      // Must run after the tables exist, since loadSettings applies the ticker table's stored
      // settings.
      loadSettings();
      EscapeListener escapeListener = new EscapeListener( this);
      // Escape is registered on both the root pane container and the window, with the same
      // listener instance.
      ComponentFactory.registerEscapeAction( (RootPaneContainer) this, escapeListener);
      ComponentFactory.registerEscapeAction( (Window) this, escapeListener);
      client().fontManager().addListener( FontType.GLOBAL, fontListener);
   }

   /**
    * With the flag null, any existing pane is removed and a new one from MessagePaneFactory is
    * added in its place; with the flag set, the existing pane, if any, is added again. validate
    * lays the bar out again either way.
    */
   void updateMessagePane()
   {
      final String flag = AppSession.flag();
      JTextPane pane = messagePane;
      if ( flag == null)
      {
         if ( pane != null)
         {
            searchBar.remove( messagePane);
         }
         messagePane = MessagePaneFactory.create();
         pane = messagePane;
      }
      if ( pane != null)
      {
         searchBar.add( messagePane);
      }
      validate();
   }

   /**
    * Keeps the stored split configuration only when the flag is null and the settings hold one; in
    * every other case a fresh SplitConfiguration is used.
    */
   @Override
   protected void loadSettings()
   {
      super.loadSettings();
      final String flag = AppSession.flag();
      companyTickerTable.applySettings();
      // The stored value is cast directly, so anything other than a SplitConfiguration under this
      // key throws.
      splitConfig = (SplitConfiguration) settings().get( splitterKey);
      if ( flag == null)
      {
         if ( splitConfig != null)
         {
            return;
         }
      }
      splitConfig = new SplitConfiguration();
   }

   @Override
   protected void saveSettings()
   {
      // The split positions are copied into splitConfig before it is put, so the saved entry holds
      // the current layout.
      super.saveSettings();
      saveSplitConfig();
      settings().put( splitterKey, splitConfig);
   }

   /**
    * With the flag null, positions are stored only when focusComponent is a SplitPanel; with the
    * flag set, the cast is done without that check.
    */
   private void saveSplitConfig()
   {
      final String flag = AppSession.flag();
      if ( flag == null)
      {
         if ( ! ( focusComponent instanceof SplitPanel))
         {
            return;
         }
      }
      splitConfig.store( (SplitPanel) focusComponent);
   }

   private void startRefresh()
   {
      companyRefreshTimer.restart();
   }

   /**
    * With the flag null, views are chosen in order: contracts and tickers give BOTH, contracts
    * only give CONTRACTS, tickers only give COMPANY_TICKERS. With nothing found, an empty search
    * field leaves the view unchanged, and ERROR is shown only once both models report finished.
    * The count variable is reused as a yes/no value between steps. Example: no rows, text "ABC",
    * contracts finished, tickers still loading leaves the view as it is.
    */
   void showAppropriateView()
   {
      final String flag = AppSession.flag();
      int count = contractModel.getRowCount();
      if ( flag == null)
      {
         if ( count > 0)
         {
            if ( companyTickerModel.getRowCount() > 0)
            {
               CompanyTickerSearchDialog.View.BOTH.display( this);
               return;
            }
            CompanyTickerSearchDialog.View.CONTRACTS.display( this);
            return;
         }
         count = companyTickerModel.getRowCount();
      }
      if ( flag == null)
      {
         if ( count > 0)
         {
            CompanyTickerSearchDialog.View.COMPANY_TICKERS.display( this);
            return;
         }
         count = searchField.isEmtpy() ? 1 : 0;
      }
      if ( flag == null)
      {
         if ( count != 0)
         {
            return;
         }
         count = contractModel.isFinished() ? 1 : 0;
      }
      if ( flag == null)
      {
         if ( count == 0)
         {
            return;
         }
         count = companyTickerModel.isFinished() ? 1 : 0;
      }
      // With the flag set, this is reached with the contract row count, so ERROR is displayed
      // whenever that count is non-zero.
      if ( count != 0)
      {
         CompanyTickerSearchDialog.View.ERROR.display( this);
      }
   }

   /**
    * Timers go first so no pending refresh fires during teardown; the font listener, filter bar
    * and message subscription are released before dispose.
    */
   public void closeWindow()
   {
      contractRefreshTimer.destroy();
      companyRefreshTimer.destroy();
      client().fontManager().removeListener( FontType.GLOBAL, fontListener);
      filterBar.release();
      subscription.destroy();
      dispose();
   }

   /**
    * Leaves only the search row in resultsPanel; contentPanel is revalidated so the removal shows.
    */
   void removeViews()
   {
      resultsPanel.remove( filterBar);
      resultsPanel.remove( noResultsPanel);
      contentPanel.revalidate();
   }

   /**
    * Runs refreshCallback later through Log.runLater instead of laying out inside the caller.
    */
   void scheduleLayout()
   {
      Log.runLater( refreshCallback);
   }

   private void setSearchEnabled( final boolean enabled)
   {
      searchField.setEnabled( enabled);
      searchButton.setEnabled( enabled);
   }

   void setOkEnabled( final boolean enabled)
   {
      okButton.setEnabled( enabled);
   }

   /**
    * Fills the search field with the text. With the flag null it also applies the security and
    * returns early for the emptyView sentinel; otherwise the definitions go to acceptSelection.
    */
   public void applyQuery( final String text, final FixMessage security, final DefinitionList definitions)
   {
      final String flag = AppSession.flag();
      searchField.setText( text);
      if ( flag == null)
      {
         setSelectedSecurity( security);
         if ( emptyView == definitions)
         {
            return;
         }
      }
      acceptSelection( definitions);
   }

   /**
    * Restarts the company refresh timer. With the flag null, a non-null security also merges the
    * filter tags, reloads the ticker model, refreshes the table and selects its first row, and
    * search is re-enabled and focused after startSearch disabled it.
    */
   void setSelectedSecurity( final FixMessage security)
   {
      companyTickerModel.setSecurity( security);
      final String flag = AppSession.flag();
      startRefresh();
      if ( flag == null)
      {
         if ( security != null)
         {
            mergeResults();
            companyTickerModel.reload();
            companyTickerTable.refreshView();
            selectFirstRow();
         }
         setSearchEnabled( true);
         searchField.requestFocus();
      }
   }

   /**
    * When SingleContractCheck resolves the list, the callback gets it at once and the window
    * closes without loading anything. Otherwise the contracts load into contractModel with
    * completion and message callbacks, and resolved is reused to hold whether the window is
    * already visible, so showWindow runs only when it is hidden.
    */
   public void acceptSelection( final DefinitionList definitions)
   {
      final String flag = AppSession.flag();
      boolean resolved = SingleContractCheck.isResolved( definitions);
      if ( flag == null)
      {
         if ( resolved)
         {
            selectionCallback.select( definitions);
            setVisible( false);
            // Each registered window listener is told directly that the window closed, before
            // closeWindow disposes it.
            WindowListener listeners[] = getWindowListeners();
            for ( int index = 0; index < listeners.length; index++)
            {
               listeners[index].windowClosed( new WindowEvent( this, WindowEvent.WINDOW_CLOSED));
            }
            closeWindow();
            return;
         }
         contractModel.load( definitions, new ContractsLoadedCallback( this), new MessageSink( this));
         resolved = isVisible();
      }
      if ( ! resolved)
      {
         showWindow();
      }
      selectFirstRow();
   }

   /**
    * With the flag null, a single contract row and a finished ticker model make the window open
    * through a posted DeferredWindowTask instead of here; every other case shows it now.
    */
   private void showWindow()
   {
      final String flag = AppSession.flag();
      if ( flag == null)
      {
         if ( contractModel.getRowCount() == 1)
         {
            if ( companyTickerModel != null)
            {
               if ( companyTickerModel.isFinished())
               {
                  Log.post( new DeferredWindowTask( this));
                  return;
               }
            }
         }
      }
      setVisible( true);
   }

   /**
    * The first ticker row is preferred. Only when the ticker table is missing or empty does the
    * first contract row get selected, and with the flag null only if the contract table has rows.
    */
   private void selectFirstRow()
   {
      final String flag = AppSession.flag();
      if ( flag == null)
      {
         if ( companyTickerTable != null)
         {
            if ( companyTickerTable.getRowCount() > 0)
            {
               companyTickerTable.getSelectionModel().setSelectionInterval( 0, 0);
               return;
            }
         }
      }
      if ( flag == null)
      {
         if ( contractTable == null)
         {
            return;
         }
      }
      if ( flag == null)
      {
         if ( contractTable.getRowCount() <= 0)
         {
            return;
         }
      }
      contractTable.getSelectionModel().setSelectionInterval( 0, 0);
   }

   /**
    * The HashSet removes tags that both models report. For example, ticker tags {A, B} and
    * contract tags {B, C} give three sorted tags. With the flag null, filterCallback is scheduled
    * only when the bar holds more than one tag.
    */
   void mergeResults()
   {
      final String flag = AppSession.flag();
      Set<FixTag> results = new HashSet<FixTag>();
      results.addAll( companyTickerModel.resultTags());
      results.addAll( contractModel.resultTags());
      FixTag tags[] = results.toArray( new FixTag[results.size()]);
      Arrays.sort( tags, resultComparator);
      filterBar.setTags( tags);
      if ( flag == null)
      {
         if ( filterBar.getTagCount() <= 1)
         {
            return;
         }
      }
      Log.runLater( filterCallback);
   }

   /**
    * The same filter goes to both models. Each table is sorted only when its model reports it
    * unsorted, then scrolled to its first cell. Focus is requested on the ticker table first and
    * on the contract table last.
    */
   void onFilterChanged()
   {
      final String flag = AppSession.flag();
      TypeFilter filter = filterBar.getSelectedFilter();
      companyTickerModel.setFilter( filter);
      boolean sorted = companyTickerModel.sortState().isSorted();
      if ( flag == null)
      {
         if ( ! sorted)
         {
            companyTickerTable.sort();
         }
         companyTickerTable.scrollRectToVisible( companyTickerTable.getCellRect( 0, 0, true));
         companyTickerTable.requestFocus();
         contractModel.setFilter( filter);
         sorted = contractModel.sortState().isSorted();
      }
      if ( ! sorted)
      {
         contractTable.sort();
      }
      contractTable.scrollRectToVisible( contractTable.getCellRect( 0, 0, true));
      contractTable.requestFocus();
   }

   /**
    * Returns early on a missing row only while the flag is null. A row with null definitions skips
    * the callback but still hides and closes the window. Unlike acceptContractRow, window
    * listeners are not told here.
    */
   void acceptCompanyRow( final int row)
   {
      final String flag = AppSession.flag();
      CompanyTickerRow tickerRow = companyTickerModel.getRow( row, -1);
      if ( flag == null)
      {
         if ( tickerRow == null)
         {
            return;
         }
      }
      if ( tickerRow.definitions() != null)
      {
         selectionCallback.select( tickerRow.definitions());
      }
      setVisible( false);
      closeWindow();
   }

   /**
    * Builds the definition list handed to the callback, adjusts the extended-feature flag, then
    * hides the window, tells the window listeners and closes it.
    */
   void acceptContractRow( final int row)
   {
      final String flag = AppSession.flag();
      SearchResult selected = contractModel.getRow( row, -1);
      if ( flag == null)
      {
         if ( selected == null)
         {
            return;
         }
      }
      DefinitionList list;
      // The primary-only list applies to compound contracts when compound selection is off; with
      // the flag set, the else branch also reduces the list to the primary definition.
      if ( flag == null
           && selected.contract().isCompound()
           && ! client().features().isEnabled( feature.selector.FeatureFlags.COMPOUND_SELECTION))
      {
         // only the primary definition is passed on
         list = new DefinitionList();
         list.add( selected.contract().primaryDefinition());
      }
      else
      {
         list = selected.definitions();
         if ( flag != null)
         {
            list = new DefinitionList();
            list.add( selected.contract().primaryDefinition());
         }
      }
      jclient.Instrument contract = selected.contract();
      if ( flag == null)
      {
         if ( contract.strategy() != null)
         {
            // wrap every definition into a leg of the contract's strategy
            DefinitionList previous = new DefinitionList( list);
            list = new DefinitionList();
            // The copy is iterated while list is rebuilt, and every element is cast to
            // BatchDefinition before wrapping.
            Iterator iterator = previous.iterator();
            while ( iterator.hasNext())
            {
               BatchDefinition definition = (BatchDefinition) iterator.next();
               list.add( new jalrorio.strategy.StrategyLeg( definition, selected.contract().strategy().key()));
            }
         }
         contract = selected.contract();
      }
      // With the flag null, the extended feature is switched on only when the contract requires it
      // and it is off; with the flag set, it is switched on when the contract does not require it.
      boolean required = contract.requiresExtendedFeature();
      if ( flag == null)
      {
         if ( required && ! client().features().isEnabled( feature.selector.FeatureFlags.EXTENDED_FEATURE))
         {
            client().features().setEnabled( feature.selector.FeatureFlags.EXTENDED_FEATURE, true);
         }
      }
      else if ( ! required)
      {
         client().features().setEnabled( feature.selector.FeatureFlags.EXTENDED_FEATURE, true);
      }
      selectionCallback.select( list);
      setVisible( false);
      WindowListener listeners[] = getWindowListeners();
      for ( int index = 0; index < listeners.length; index++)
      {
         listeners[index].windowClosed( new WindowEvent( this, WindowEvent.WINDOW_CLOSED));
         // With the flag set, only the first listener is notified and the method returns without
         // closeWindow.
         if ( flag != null)
         {
            return;
         }
      }
      closeWindow();
   }

   /**
    * A ticker row below the row count wins; no ticker selection (-1) goes to the contract table.
    * Example: ticker row 2 of 5 accepts that ticker row, while -1 accepts the selected contract
    * row. With the flag set, the contract row is also accepted after the ticker row.
    */
   void onOk()
   {
      final String flag = AppSession.flag();
      int companyRow = companyTickerTable.getSelectedRow();
      if ( flag == null)
      {
         if ( companyRow < 0)
         {
            acceptContractRow( contractTable.getSelectedRow());
            return;
         }
      }
      if ( companyRow < companyTickerTable.getRowCount())
      {
         acceptCompanyRow( companyRow);
         if ( flag == null)
         {
            return;
         }
      }
      acceptContractRow( contractTable.getSelectedRow());
   }

   /**
    * With a cancel action and the flag null, non-empty text is trimmed, upper-cased and sent as a
    * background search before the action fires with command "cancel". The window closes in every
    * case.
    */
   void onCancel()
   {
      final String flag = AppSession.flag();
      if ( flag == null)
      {
         if ( cancelAction != null)
         {
            String searchText = searchField.getText().trim().toUpperCase();
            if ( Log.isNotEmpty( searchText))
            {
               client().services().contractSearch().backgroundSearch( searchText, contractListener);
            }
            cancelAction.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "cancel"));
         }
      }
      closeWindow();
   }

   /**
    * Views are removed and split positions saved before anything else, so they run even when the
    * text is empty. Empty text returns with search still enabled. Otherwise search is disabled
    * until setSelectedSecurity enables it again, and both models are cleared before the request
    * goes out.
    */
   void startSearch()
   {
      removeViews();
      saveSplitConfig();
      final String flag = AppSession.flag();
      String searchText = searchField.getText().trim().toUpperCase();
      if ( flag == null)
      {
         if ( Log.isEmpty( searchText))
         {
            return;
         }
         setSearchEnabled( false);
         companyTickerModel.clear();
         contractModel.clear();
         pendingRequestId = client().services().contractSearch().search( searchText, contractListener);
      }
   }

   /**
    * The ticker table's settings are gathered before the base class saves its table settings.
    */
   @Override
   protected void saveTableSettings()
   {
      companyTickerTable.scrapeSettings();
      super.saveTableSettings();
   }

   /**
    * Returns the content stored in this window's settings, created when absent.
    */
   @Override
   public AbstractContent getOrMakeContent()
   {
      return settings().getOrCreate( DescriptionWindowContent.class);
   }
}
