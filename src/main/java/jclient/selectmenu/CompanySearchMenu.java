/*
 * Drives a company-name search row placed inside a search popup. The user types a symbol, a search
 * starts through the client's company-search service, and replies come back through a callback
 * object that re-posts them to the event thread. The searching flag, the pending request key, the
 * cached result list and the progress and result windows are shared state. startSearch sets that
 * state and finishSearch clears it, either directly or through hide or dispose. showMenu adds the
 * row to the popup before it is shown.
 */
package jclient.selectmenu;

import feature.company.CompanySearchCallback;
import feature.company.CompanySearchFeature;
import feature.company.CompanyTickerSearchWindow;
import feature.company.MessagePaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractMatcher;
import jclient.Messenger;
import jclient.SearchPopup;

import ji18n.Language;

import jfix.FixMessage;

import elrelin.DefinitionList;

import veldaren.PopupMenuAdapter;
import veldaren.ProgressDialog;
import veldaren.menu.MenuTitleItem;
import veldaren.plaf.ColorBorder;
import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.document.JtsTextField;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class CompanySearchMenu {

  /**
   * Delay before the timeout task runs, so a search that answers within one second needs no
   * progress window.
   */
  private static final int DELAY_MILLIS = 1000;

  private final SearchPopup     popupMenu;
  private final MenuTitleItem         searchMenuItem = MenuTitleItem.create(
      Language.get("Search_by_company_name"));
  private final JtsTextField      searchField  = JtsTextField.createRestrictedFixField(44, 15, true);
  private final TraderAction      searchAction = new FindAction(this, Language.get("Find"), IconCatalog.FIND);
  private final JButton           searchButton = searchAction.createButton();
  private final SearchRowPanel   resultPanel  = new SearchRowPanel(this);

  private Component                ownerComponent;
  private CompanyTickerSearchWindow resultDialog;
  private ProgressDialog            progressWindow;

  /**
   * Request captured from the popup when a search starts; showResult cancels it when a single
   * result does not match the open dialog.
   */
  private Messenger activeRequest;
  /**
   * Key returned by the service for the running search; handleResult drops candidates carrying any
   * other key, so replies to an earlier search are ignored.
   */
  private String    pendingKey    = null;
  private boolean      searching      = false;
  /**
   * Definitions that arrived before the result dialog existed; handed to the dialog in
   * handleResult and reset to the empty view on each new or finished search.
   */
  private DefinitionList searchResult  = CompanyTickerSearchWindow.emptyView;

  public boolean isSearching() {
    return searching;
  }

	public void setSearching(boolean b) {
		searching = b;
	}

  private final Action     cancelAction    = new CancelSearchAction(this, "Cancel");
  private final PopupMenuAdapter popupListener = new FocusPopupListener(this);
  private final Runnable               timeoutTask    = new ShowProgressRunnable(this);
  private final CompanySearchCallback callback    = new CompanySearchListener(this);
  AccountSearchListener searchHandle;

  public CompanySearchMenu(SearchPopup popupMenu) {
    this.popupMenu = popupMenu;
    buildUi();
    this.popupMenu.addPopupMenuListener(popupListener);
  }

  private void buildUi() {
    MenuFontPanel searchRow = new MenuFontPanel();
    searchRow.setLayout(new BoxLayout(searchRow, BoxLayout.LINE_AXIS));
    searchRow.add(searchField);
    searchRow.add(Box.createHorizontalStrut(5));
    searchRow.add(searchButton);
    ComponentFactory.matchHeights(searchField, new Component[]{searchButton});
    // Sizing the button from a label with extra "mmmm" padding makes it wider than its own text.
    ComponentFactory.applyPreferredWidth(new JLabel(searchButton.getText()+"mmmm"),new Component[]{searchButton});
    Color searchColor = LookAndFeelSettings.getInstance().getBarBackground();
    searchRow.setBackground(searchColor);
    resultPanel.setOpaque(false);
    MenuFontPanel westContainer = new MenuFontPanel();
    westContainer.setLayout(new BorderLayout());
    westContainer.setOpaque(false);
    westContainer.setBorder(new ColorBorder(searchColor));
    westContainer.add(searchRow);
    searchRow.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 10));
    resultPanel.setLayout(new BorderLayout());
    resultPanel.add(westContainer, BorderLayout.WEST);
    resultPanel.setBorder(BorderFactory.createEmptyBorder(0,5,1,3));
    searchButton.setMnemonic(searchButton.getText().charAt(0));
    // Pressing Enter in the field fires the same action as the Find button.
    searchField.addActionListener(searchAction);
    searchField.addMouseListener(new SearchFieldMouseListener(this));
    searchButton.setHorizontalTextPosition(SwingConstants.LEFT);
  }

  /**
   * Removes the popup listener, ends any running search and releases the event subscription taken
   * in showMenu, so the menu can be discarded.
   */
  public void dispose() {
    popupMenu.removePopupMenuListener(popupListener);
    ownerComponent = null;
    finishSearch();
    if (searchHandle != null) {
      searchHandle.destroy();
      searchHandle = null;
    }
  }

  public void cancelRequest(Messenger request) {
    if (!Log.isEqual(activeRequest, request)) {
      Messenger.cancel(activeRequest);
    }
  }

  public boolean isOwnedBy(Component parent) {
    return resultPanel == parent;
  }

  private void onShowInProgressDialog() {
    // Skipped when the search already ended, no owner was recorded, or a result dialog already
    // exists, so a fast reply suppresses the progress window.
    if (!isSearching() || ownerComponent == null || resultDialog != null) {
      return;
    }
    Window ownerWindow = SwingUtilities.windowForComponent(popupMenu.getSourceComponent());
    if (ownerWindow instanceof JDialog) {
      progressWindow = new ProgressDialog((JDialog) ownerWindow, cancelAction);
    } else if (ownerWindow instanceof JFrame) {
      progressWindow = new ProgressDialog((JFrame) ownerWindow, cancelAction);
    } else {
      progressWindow = null;
    }
    // The progress window only opens over a dialog or frame owner; any other owner shows nothing.
    if (progressWindow == null)
      return;
    popupMenu.setVisible(false);
    progressWindow.showMessage(Language.get("Search_by_company_name"));
  }

  public void finishSearch() {
    if (isSearching()) {
      // The cancel is keyed by the field's current text, normalized the same way as in
      // startSearch.
      String symbol = searchField.getText().trim().toUpperCase();
      if (Log.hasText(symbol)) {
        getClient().getServices().getCompanySearch().cancel(symbol,callback);
      }
      disposeProgressWindow();
      disposeResultDialog();
      setSearching(false);
      searchResult = CompanyTickerSearchWindow.emptyView;
    }
    // Cleared even when no search runs, so no later candidate can match a stale key.
    pendingKey = null;
  }

  public void hide() {
    if (isSearching()) {
      Messenger.cancel(popupMenu.getRequest());
    }
    finishSearch();
    // A pinned popup stays open after the search ends.
    if (!popupMenu.isPinned()) {
      popupMenu.closePopup();
    }
  }

  private void disposeProgressWindow() {
    if (progressWindow == null)
      return;
    progressWindow.dispose();
    progressWindow = null;
  }

  private void disposeResultDialog() {
    if (resultDialog == null)
      return;
    resultDialog.dispose();
    resultDialog = null;
  }

  public void showMenu(String selectedSymbol) {
    if (!isEnabledForUser())
      return;
    // Clearing preferred sizes lets the layout recompute them for the current contents each time
    // the menu is shown.
    searchMenuItem.setPreferredSize(null);
    resultPanel.setPreferredSize(null);
    ComponentFactory.resetPreferredSizes((Component) resultPanel);
    popupMenu.addEntry(searchMenuItem);
    popupMenu.addEntry(resultPanel);
    JTextPane warningPane = SymbolDataState.getInstance().isActive() ? MessagePaneFactory.createPane()
        : SymbolDataState.getInstance().createNotice(popupMenu);
    if (warningPane!= null) {
      popupMenu.addEntry(createPaneWrapper(warningPane));
    }
    // Subscribes only once; the handle is kept until dispose destroys it, so repeated showMenu
    // calls add no more subscriptions.
    if (searchHandle == null) 
      searchHandle = getClient().getServices().getEvents().subscribe(new HidePopupRunnable(this));

    searchField.setText(selectedSymbol);
    searchField.setEnabled(true);
    searchButton.setEnabled(true);
  }

  private MenuFontPanel createPaneWrapper(JTextPane warningPane) {
    MenuFontPanel paneWrapper = new MenuFontPanel();
    paneWrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
    // A 120-pixel strut indents the notice pane within the wrapper.
    paneWrapper.add(Box.createHorizontalStrut(120));
    paneWrapper.add(warningPane);
    paneWrapper.setBackground(popupMenu.getBackground());
    paneWrapper.setOpaque(true);
    return paneWrapper;
  }

  private ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public boolean isEnabledForUser() {
    return CompanySearchFeature.getInstance().isEnabled();
  }

  public void startSearch(boolean allCompanies) {
    // State is reset before the service is called, so a reply delivered at once finds searching
    // set and the old results gone.
    setSearching(true);
    searchResult = CompanyTickerSearchWindow.emptyView;
    getClient().getServices().getCompanySearch().setAllCompanies(allCompanies);
    activeRequest = popupMenu.getRequest();
    ownerComponent = popupMenu.getSourceComponent();
    // Controls are disabled only while the popup is visible; they are re-enabled by the next
    // showMenu.
    if (popupMenu.isVisible()) {
      searchField.setEnabled(false);
      searchButton.setEnabled(false);
    }

    // For example, "  ibm " becomes "IBM".
    String symbol = searchField.getText().trim().toUpperCase();
    if (Log.hasText(symbol)) {
      ActivityTimer.runLater(DELAY_MILLIS, timeoutTask);
      pendingKey = getClient().getServices().getCompanySearch().search(symbol,callback);
    } else {
      searchResult = new DefinitionList();
      handleResult(null);
    }
  }

  public void searchFor(String symbol,boolean allCompanies) {
    searchField.setText(symbol);
    startSearch(allCompanies);
  }

  private void showResult(DefinitionList result) {
    if (resultDialog != null) {
      // With a dialog open, a result of exactly one entry must match the dialog's contract; a
      // mismatch cancels the active request and nothing is shown. Any other size is accepted as
      // is.
      boolean opened = result.size() != 1 || ContractMatcher.matches(result.get(0), resultDialog);
      if (!opened) {
        Messenger.cancel(activeRequest);
        return;
      }
      resultDialog.acceptSelection(result);
    } else {
      searchResult = result;
    }
  }

  private void handleResult(FixMessage candidate ) {
    if(!isSearching() ) {
      return; 
    }
    // Only a non-null candidate under a pending key is checked. A null candidate, from a status
    // update or a blank search, always goes on to hide the popup and open the dialog.
    if(pendingKey != null && candidate != null ) {
      if(!Log.isEqual(pendingKey,candidate.getRequestKey())) {
        return;
      }
      disposeProgressWindow();
      popupMenu.setVisible(false);
    } else {
      disposeProgressWindow();
      popupMenu.setVisible(false);
    }

    // The result dialog is created once per search; later replies only hide the popup here.
    if (resultDialog != null) {
      return;
    }
    Component invoker = popupMenu.getSourceComponent();
    // The owner is the invoker itself when it is a window, else the window containing it. The
    // client's main window is the fallback when neither exists.
    Window owner = invoker instanceof Window? (Window) invoker :
        (invoker == null? null : SwingUtilities.windowForComponent(invoker));
    if(owner == null) {
      owner = getClient().getMainWindow();
    }
    if(owner instanceof JDialog) {
      resultDialog = new CompanyTickerSearchWindow((JDialog) owner,popupMenu.getOwnerContext(),popupMenu.getSelectionTarget(),cancelAction);
    } else if(owner instanceof JFrame) {
      resultDialog = new CompanyTickerSearchWindow((JFrame) owner,popupMenu.getOwnerContext(),popupMenu.getSelectionTarget(),cancelAction);
    } else if (owner instanceof Window) {
      resultDialog = new CompanyTickerSearchWindow(owner,popupMenu.getOwnerContext(),popupMenu.getSelectionTarget(),cancelAction);
    } else {
      resultDialog = null;
      Log.warning("Unexpected parent type:" + owner);
      // hide ends the search and closes the popup, so no dialog is left pending.
      hide();
    }
    if(resultDialog == null) {
      return;
    }
    // The dialog receives the raw field text, the candidate, and any definitions that arrived
    // before it existed.
    resultDialog.applyQuery(searchField.getText(), candidate, searchResult);
    resultDialog.addWindowListener(new SearchWindowListener(this));
  }

  public boolean isResultVisible() {
    return resultDialog == null? false : resultDialog.isVisible();
  }

  /**
   * Package-level accessors let the helper listener and runnable classes reach private members
   * without widening their visibility.
   */
  static SearchPopup popupOf(CompanySearchMenu menu) {
    return menu.popupMenu;
  }

  static JtsTextField searchFieldOf(CompanySearchMenu menu) {
    return menu.searchField;
  }

  static JButton searchButtonOf(CompanySearchMenu menu) {
    return menu.searchButton;
  }

  static void showInProgressDialog(CompanySearchMenu menu) {
    menu.onShowInProgressDialog();
  }

  static void deliverResult(CompanySearchMenu menu, FixMessage candidate) {
    menu.handleResult(candidate);
  }

  static void deliverDefinitions(CompanySearchMenu menu, DefinitionList result) {
    menu.showResult(result);
  }

  /**
   * Returns its argument so that the call can be used inside an expression.
   */
  static Messenger setActiveRequest(CompanySearchMenu menu, Messenger request) {
    menu.activeRequest = request;
    return request;
  }

}
