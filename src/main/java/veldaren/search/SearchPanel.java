/*
 * Search box panel: a bordered row holds the text field and an icon button, and a status label
 * sits below. requestSearch passes the text to searchHandler, with updateStatus as the callback,
 * and the result decides whether the label shows nothing, a try-again note or a no-results note. A
 * search still processing when slowSearchTimer fires shows a searching message whose dots dotTimer
 * cycles. dispatchKey handles focus moves and Enter, and handleKeyPress handles typed keys and
 * paste. A static state shared by all panels, read through getGuardValue, selects the branches
 * taken.
 */
package veldaren.search;

import feature.configure.AccountEntry;

import jalrotor.AccountSearchMgr$SearchResult;
import jalrotor.SearchCallback;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import veldaren.DelayedKeyListener;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import scanner.sidecar.vehicle.IconButton;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;

public class SearchPanel extends JPanel
{
  public DelayedKeyListener getRefreshTask()
  {
    return m_refreshTask;
  }

  public String getText()
  {
    return searchField.getText();
  }

  private static Logger                        m_logger              =
                                                                         LogManager
                                                                             .getLogger(SearchPanel.class);

  /**
   * These characters reach the field's FilteredDocument through getSpecialChars.
   */
  private static final char[]                  SPECIAL_CHARS         =
                                                                         {'?',
                                                                          '\\',
                                                                          '/',
                                                                          '{',
                                                                          '}',
                                                                          '[',
                                                                          ']',
                                                                          '(',
                                                                          ')',
                                                                          '+',
                                                                          '^',
                                                                          '|'};


  static {setState(0);}

  private final BiConsumer<String, SearchCallback> searchHandler;
  private final Consumer<KeyEvent>                 keyHandler;
  private final JButton                                        clearButton;
  private final AutoSearchField$SearchTextField                searchField;
  private final JLabel                                         statusLabel           =
                                                                                         new JLabel();
  private final DelayedKeyListener                                    m_refreshTask;
  private final FocusPolicy                                    focusPolicy;
  private final ActivityTimer                      dotTimer;
  private final ActivityTimer                      slowSearchTimer;
  /**
   * The field is static, so one value governs every SearchPanel, its text field and its document
   * listener; it is set to 0 when the class loads.
   */
  private static int                      state = 0;

  public SearchPanel(BiConsumer<String, SearchCallback> searchHandler,
                     FocusPolicy focusPolicy,
                     Consumer<KeyEvent> keyHandler)
  {
    super();
    m_refreshTask   = new DelayedKeyListener(this::handleKeyPress);
    dotTimer        = ActivityTimer.create(500,  this::onDotTick);
    // A processing search shows the searching message only if this timer fires before the next
    // status update stops it.
    slowSearchTimer = ActivityTimer.create(3000, this::onSearchSlow);

    this.searchHandler = searchHandler;
    this.focusPolicy   = focusPolicy;
    this.keyHandler    = keyHandler;

    clearButton = new IconButton();
    clearButton.addActionListener(new ClearActionListener(this));
    updateButtonIcon(false);

    searchField = new AutoSearchField$SearchTextField(this);
    searchField.addKeyListener(new SearchFieldKeyListener(this));

    // wrap the text field and the clear button in a bordered panel
    JPanel paddedPanel = new JPanel();
    paddedPanel.setOpaque(false);
    paddedPanel.setLayout(new BorderLayout());
    paddedPanel.setBorder(new LineBorder(Color.GRAY));
    paddedPanel.add(searchField, BorderLayout.CENTER);
    paddedPanel.add(clearButton, BorderLayout.EAST);

    setLayout(new BorderLayout());
    setBackground(Color.WHITE);
    setBorder(new EmptyBorder(5, 5, 5, 5));
    add(paddedPanel, BorderLayout.CENTER);
    statusLabel.setVisible(false);
    statusLabel.setForeground(Color.BLACK);
    add(statusLabel, BorderLayout.SOUTH);
  }

  /**
   * With a non-zero guard, only KEY_PRESSED events count. Up moves focus to the component before
   * the field and Down to the one after, as focusPolicy gives them, and Enter goes to keyHandler.
   * The key code is compared with one key at a time, so at most one action runs per event.
   */
  private void dispatchKey(KeyEvent e)
  {
    int guard = getGuardValue();

    int value = e.getID();
    int expected = KeyEvent.KEY_PRESSED;

    if (guard != 0)
    {
      if (value != expected)
        return;

      value = e.getKeyCode();
      expected = KeyEvent.VK_UP;
    }

    if (guard != 0)
    {
      if (value == expected)
        focusPolicy.getComponentBefore(SearchPanel.this, searchField).requestFocus();

      value = e.getKeyCode();
      expected = KeyEvent.VK_DOWN;
    }

    if (guard != 0)
    {
      if (value == expected)
        focusPolicy.getComponentAfter(SearchPanel.this, searchField).requestFocus();

      value = e.getKeyCode();
      expected = KeyEvent.VK_ENTER;
    }

    if (value == expected)
      keyHandler.accept(e);
  }

  /**
   * This is the handler given to m_refreshTask. With state 0 and the panel displayable, typed keys
   * are passed to the field, and only Ctrl combinations go on to the paste check.
   */
  private void handleKeyPress(KeyEvent e)
  {
    int state = getState();

    int value = isDisplayable() ? 1 : 0;
    if (state == 0)
    {
      if (value == 0)
        return;

      if (e.getID() == KeyEvent.KEY_TYPED)
        searchField.processKeyEvent(e);

      if (!e.isControlDown())
        return;

      value = e.getKeyCode();
    }

    // Did the user just something like Ctrl+v to paste in text?
    if (value == KeyEvent.VK_V)
    {
      String s = null;
      // Ctrl+V replaces the whole field text with the clipboard string. An empty clipboard,
      // non-text content or a read error leaves s null or empty, and the field unchanged.
      Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
      if (transferable == null)
        return;

      if (!transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
        return;

      try
      {
        s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
      }
      catch (UnsupportedFlavorException ex)
      {
        m_logger.error("Unable copy string content from system clipboard { }", ex);
      }
      catch (IOException ex)
      {
        m_logger.error("Unable copy string content from system clipboard { }", ex);
      }

      if (Log.isNotEmpty(s))
      {
        searchField.setText(s);
      }
    }
  }

  static void dispatchKeyFor(SearchPanel searchPanel, KeyEvent event)
  {
    searchPanel.dispatchKey(event);
  }

  static void updateButtonIconFor(SearchPanel searchPanel, boolean loadedAlready)
  {
    searchPanel.updateButtonIcon(loadedAlready);
  }

  static void requestSearchFor(SearchPanel searchPanel, String value)
  {
    searchPanel.requestSearch(value);
  }

  static AutoSearchField$SearchTextField getSearchField(SearchPanel panel)
  {
    return panel.searchField;
  }

  /**
   * Returns the array itself, not a copy, so callers must not change it.
   */
  static char[] getSpecialChars() {return SPECIAL_CHARS;}

  /**
   * Returns true when the other component of the focus event is the field (with state 0) or the
   * clear button.
   */
  public boolean isFocusWithin(FocusEvent e)
  {
    int state = getState();

    if (state == 0)
    {
      if (e.getOppositeComponent() == searchField)
        return true;
    }

    return e.getOppositeComponent() == clearButton;
  }

  /**
   * With a non-zero guard, an empty or null text clears the status first, and every text, empty
   * included, is sent to searchHandler with updateStatus as the callback.
   */
  private void requestSearch(String text)
  {
    if (SearchPanel.getGuardValue() != 0)
    {
      if (Log.isEmpty(text))
        clearStatus();
  
      searchHandler.accept(text, this::updateStatus);
    }
  }

  private void updateStatus(String stockSymbol,
                            AccountSearchMgr$SearchResult result,
                            List<AccountEntry>  ePmsg,
                            int maxWagerAbs,
                            String currencyPercent)
  {
    int guard = getGuardValue();

    // Every callback first clears the status and stops both timers, so an earlier message never
    // survives a new result.
    clearStatus();

    AccountSearchMgr$SearchResult expected = AccountSearchMgr$SearchResult.PROCESSING;
    if (guard != 0)
    {
      // With a non-zero guard, PROCESSING only starts the slow-search timer, DONE and TIMEOUT
      // leave the label hidden, and TRY_AGAIN shows the try-again note. Any other result falls
      // through to the no-results check.
      if (result == AccountSearchMgr$SearchResult.PROCESSING)
      {
        slowSearchTimer.start();
        revalidate();
        return;
      }

      if (result == AccountSearchMgr$SearchResult.DONE  ||  result == AccountSearchMgr$SearchResult.TIMEOUT)
      {
        clearStatus();
        revalidate();
        return;
      }

      expected = AccountSearchMgr$SearchResult.TRY_AGAIN;
    }

    if (result == expected)
    {
      statusLabel.setText(TagType.SEARCH_TRY_AGAIN.get());
      statusLabel.setVisible(true);
      if (guard != 0)
      {
        revalidate();
        return;
      }
    }

    // With a non-zero guard, the no-results note names the symbol and shows only when a symbol is
    // given and the result is not HAS_MORE; an empty symbol or HAS_MORE keeps the label hidden.
    if (Log.isNotEmpty(stockSymbol) && result != AccountSearchMgr$SearchResult.HAS_MORE)
    {
      statusLabel.setText(TagType.SEARCH_NO_RESULTS.format(new String[] {stockSymbol}));
      statusLabel.setVisible(true);
      if (guard == 0)
        statusLabel.setVisible(false);
    }
    else
      statusLabel.setVisible(false);

    revalidate();
  }

  /**
   * A field with text is emptied and a search for null is requested, which also clears the status.
   * An already empty field only has its status cleared.
   */
  public void clear()
  {
    int guard = getGuardValue();

    if (guard != 0)
    {
      if (Log.isNotEmpty(searchField.getText()))
      {
        searchField.setText(null);
        requestSearch((String)(null));
        return;
      }
    }

    clearStatus();
  }

  private void updateButtonIcon(boolean contentsExist)
  {
    // The same icon is used for normal, rollover and pressed, so the button looks unchanged while
    // hovered or pressed. It takes focus only when there is text to clear.
    Icon ico = contentsExist
        ? IconCatalog.CLEAR_SEARCH.getIcon()
            : IconCatalog.SEARCH.getIcon();

    clearButton.setIcon(ico);
    clearButton.setRolloverIcon(ico);
    clearButton.setPressedIcon(ico);
    clearButton.setFocusable(contentsExist);
  }

  /**
   * Cycles the trailing dots. With a non-zero guard and the label "Wait...", length 7 gives index
   * 4, which is a dot, so the text becomes "Wait."; next, index 2 is 'i', so dots are added,
   * giving "Wait.." and then "Wait...". A hidden label ends the cycle, since the timer is not
   * restarted.
   */
  private void appendDot()
  {
    int guard = getGuardValue();

    if (guard != 0)
    {
      if (!statusLabel.isVisible())
        return;
    }

    String text = statusLabel.getText();
    // The label needs at least three characters here, which startSearchingStatus provides with its
    // trailing "...".
    int index = text.length() - 3;

    // cycle the trailing dots: "..." becomes "." again, otherwise one more is appended
    if (guard != 0)
    {
      if (text.charAt(index++) == '.')
      {
        statusLabel.setText(text.substring(0, index));
        dotTimer.start();
        return;
      }
    }

    statusLabel.setText(text + ".");
    dotTimer.start();
  }

  private void startSearchingStatus()
  {
    statusLabel.setText(TagType.SEARCHING.get() + "...");
    statusLabel.setVisible(true);
    dotTimer.start();
  }

  private void clearStatus()
  {
    slowSearchTimer.stop();
    dotTimer.stop();
    this.statusLabel.setText(null);
    this.statusLabel.setVisible(false);
  }

  private void onSearchSlow()
  {
    startSearchingStatus();
  }

  private void onDotTick()
  {
    appendDot();
  }


  public static void setState(int state) {
    SearchPanel.state = state;
  }

  public static int getState() {
    return state;
  }

  /**
   * Returns 71 while state is 0 and 0 otherwise. Callers only compare the result with 0, so with
   * state 0 every guarded branch runs.
   */
  public static int getGuardValue() {
    if (getState() != 0) {
      return 0;
    }
    else
      return 71;
  }
}
