/*
 * Tracks a single current order ticket dialog and decides, for each show request, whether to reuse
 * it, replace it or open a new one. The showOrder overloads fill in defaults and reach the full
 * overload, which rejects blocked, restricted or read-only orders with an error and otherwise
 * schedules an OrderDialogOpener. That opener calls back through showNow into showOrderNow, where
 * the dialog is chosen, loaded and shown. The dialog field is shared state read by the query
 * methods and cleared by releaseDialog and closeDialog.
 */
package trader.order.entry;

import java.awt.Dialog;
import java.awt.Window;

import feature.messages.MessageKeys;
import feature.messages.MessageType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import ixnorel.Messages;

import pelbetec.selection.SelectionContext;

import belvalio.WindowGroup;

import veldaren.WindowTracker;
import veldaren.question.Question.Answer;

import jutils.Log;

import trader.common.cheatsheet.CheatSheetRegistry;
import trader.common.composite.ComponentElement;
import trader.order.TicketMode;

/**
 * A manager that tracks the current Order Ticket dialog.
 * 
 */
public class OrderDialogManager {

  /**
   * Null before the first show and after releaseDialog or closeDialog; replacing it after a NO
   * answer leaves the old window open.
   */
  private OrderPanelHost dialog;

  public OrderPanelHost getDialog() {
    return this.dialog;
  }

  /**
   * True only when a visible dialog holds an order whose contract is the same instance as c;
   * identity is compared, not equality.
   */
  public boolean isContractShown( Instrument2 c ) {
    if (this.dialog == null) return false;
    if (!this.dialog.isVisible()) return false;
    final OpenOrder order = this.dialog.getOrder();
    if (order == null) return false;
    return order.getContract() == c;
  }

  /**
   * Compares orders by reference and gives false whenever no dialog is visible.
   */
  public boolean isShownFor( OpenOrder order ) {
    if (this.dialog != null && this.dialog.isVisible()) {
      return order == this.dialog.getOrder();
    }
    return false;
  }

  /**
   * show an order, without any extra parameter
   * 
   * @param order
   *          the order to display.
   */
  public void showOrder( final OpenOrder order ) {
    this.showOrder( order, null, (String)null, TicketMode.DEFAULT, false, SelectionContext.DEFAULT );
  }

  /**
   * show an order with extra content display.
   * 
   * @param order
   *          the order to display.
   * @param content
   *          the extra content display.
   */
  public void showOrder( final OpenOrder order, ComponentElement content ) {
        this.showOrder( order, content,  (String)null, TicketMode.DEFAULT, false, SelectionContext.DEFAULT );
  }
  
  /**
   * show an order with a mode
   * 
   * @param order
   *          the order to display.
   * @param mode 
   *          the ticket mode.
   */
  public void showOrder( final OpenOrder order, ComponentElement content, final TicketMode mode,  boolean replaceExisting, SelectionContext status) {
    this.showOrder( order, content,  (String)null, mode, replaceExisting, status );
  }

  /**
   * show an order with a mode
   * 
   * @param order
   *          the order to display.
   * @param mode 
   *          the ticket mode.
   */
  public void showOrder( final OpenOrder order, ComponentElement content, final TicketMode mode,  boolean replaceExisting,  boolean onlyString, SelectionContext status) {
    // onlyString lands in the changeOptionsPanel slot of the full overload, with no action,
    // parent, side or callback.
    this.showOrder( order, content,  (String)null, mode, (Dialog)null, replaceExisting, (String)null, onlyString, (DialogShownCallback)null, status );
  }
  
  /**
   * show an order with an action
   * 
   * @param order
   *          the order to display.
   * @param mode 
   *          the ticket mode.
   */
  public void showOrder( final OpenOrder order, ComponentElement content, String action, final TicketMode mode,  boolean replaceExisting, SelectionContext status) {
    this.showOrder( order, content,  action, mode, (Dialog)null, replaceExisting, (String)null, false, (DialogShownCallback)null, status );
  }
  
  /**
   * show an order with an action and a parent dialog
   * 
   * @param order
   *          the order to display.
   * @param mode 
   *          the ticket mode.
   */
  public void showOrder( final OpenOrder order, ComponentElement content, String action, final TicketMode mode, final Dialog parent,  boolean replaceExisting, SelectionContext status) {
    this.showOrder( order, content,  action, mode, parent, replaceExisting, (String)null, false, (DialogShownCallback)null, status );
  }
  
  /**
   * show an order with all parameters
   * 
   * @param order
   *          the order to display.
   * @param mode 
   *          the ticket mode.
   */
  public void showOrder( final OpenOrder order, ComponentElement content, String action, final TicketMode mode, final Dialog parent,  boolean replaceExisting, String side, boolean changeOptionsPanel ,  DialogShownCallback callback, SelectionContext status) {
    // These checks run on the calling thread before scheduling, so a rejected order shows an error
    // on the main window and never reaches the opener.
    if ( order.getContract().isBlocked() ) {
      Log.showError( ClientApp.getMainWindow(), Messages.CONTRACT_BLOCKED.get());
      return;
    }
    if ( order.isRestricted()) {
      Log.showError( ClientApp.getMainWindow(), Messages.ORDER_RESTRICTED.get());
      return;
    }

    if ( order.getDetails().isReadOnly()) {
      Log.showError( ClientApp.getMainWindow(), Messages.READ_ONLY.get());
      return;
    }

    // The opener runs later through Log.invokeLater, so callers get no result here and learn which
    // dialog was shown only through the callback.
    Log.invokeLater( new OrderDialogOpener(this,order,content,action,mode,parent,replaceExisting,side,changeOptionsPanel,callback,status));
  }

  // change the default dialog reference
  public void setDialog( OrderPanelHost dialog ) {
    this.dialog = dialog;
  }

  /**
   * Chooses among a new dialog when none exists, the existing one when it already shows this
   * order, reuse or a fresh window when another order is shown or the dialog is in use, and a
   * fresh window when the old one is hidden and idle.
   */
  private void showOrderNow( final OpenOrder orderArg,  ComponentElement content, String action, final TicketMode mode, final Dialog parent, boolean replaceExisting, String side, boolean changeOptionsPanel, DialogShownCallback callback, SelectionContext status) {
    
    OpenOrder order = orderArg;
    // show the parent order unless its state says otherwise
    if ( order != null && order.hasParent() && order.getParent() != null && !order.getParent().getState().isDone() ) {
      // Every later step, including the same-order check and the load, uses the parent after this
      // swap.
      order = order.getParent();
    }
    if ( order.isScale() ) {
      action = "scale";
    }
    // Tested after the scale check, so a bob-eligible scale order ends up with action "bob".
    if ( order.isBobEligible() && OrderPanel.isBobEnabled() ) {
      // switch to bob
      action = "bob";
    }
    boolean reuseDialog = false;

    if (  this.dialog == null ) {
      this.dialog = new OrderPanelHost(parent, order);
      WindowTracker.track( this.dialog, true);
    }
    else {
      // In use counts like visible, so a hidden dialog that is still in use is treated as
      // occupied.
      if ( this.dialog.isVisible() || this.dialog.isInUse() ) {
        if ( this.dialog.getOrder() != order ) {
          Answer answer;
          
          // A dialog in use is reused without asking and keeps its own action instead of the
          // requested one.
          if ( this.dialog.isInUse()) {
            answer = Answer.YES;
            action = this.dialog.getAction();
          }
          else {
            // changeOptionsPanel skips the prompt and forces a new window.
            answer = changeOptionsPanel ? Answer.NO : promptReplace();
          }

          if ( answer == Answer.NO ) {
            // The old dialog is untracked and left as is; the new one is tracked with false here,
            // versus true in the other branches.
            WindowTracker.track( this.dialog, false);
            this.dialog = new OrderPanelHost(parent, order);
            WindowTracker.track( this.dialog, false);
          }
          else if ( answer == Answer.YES ) {
            reuseDialog = true;
          }
          else {
            // cancel request (closed dialog etc.)
            if ( callback != null) callback.onDialog( null );  // no window.
            return;
          }
        }
        else {
          // Brought forward only when not already active, then returned early without reloading
          // the order.
          if ( !isDialogActive()) {
            this.dialog.toFront();
          }            

          // the current dialog is for the same order, reused.
          if ( callback != null) callback.onDialog( this.dialog );  // dialog reused
          return;
        }
      }
      else {
        // Hidden and idle: with changeOptionsPanel the old dialog is dropped without closeWindow,
        // otherwise it is closed first; both paths create and track a new one.
        if ( changeOptionsPanel) {
          this.dialog = new OrderPanelHost(parent, order);
          WindowTracker.track( this.dialog, true);
        }
        else {
          this.dialog.closeWindow();
          this.dialog = new OrderPanelHost(parent, order);
          WindowTracker.track( this.dialog, true);
        }
      }
    }

    // Every path that gets here loads the order, reuse included, so a reused dialog switches to
    // the new order.
    this.dialog.load( order, mode, content, action, replaceExisting, side);

    CheatSheetRegistry.register(this.dialog, this.dialog.isScaleTrader() ? "SCALE_TRADER" : "ORDER_TICKET" );

    // Only an untransmitted, supported combo order shown in scale trader mode has its content
    // reloaded after the load.
    if ( !order.isTransmitted()) {
      if ( order.getContract().isCombo() ) {
        if ( order.getContract().getComboDefinition().isSupported() ) {
          if ( this.dialog.isScaleTrader() ) {
          this.dialog.getContent().reload();  
          }
        }
      }
    }
    // The reused dialog is hidden, shown, raised and focused, and then the replace prompt is
    // marked as shown.
    if ( reuseDialog && !isDialogActive()) {
      this.dialog.setVisible( false );
      this.dialog.setVisible( true );
      this.dialog.toFront();
      this.dialog.focusContent();  
      MessageKeys.REPLACE_ORDER.markShown();          
    }      

    if ( callback != null) callback.onDialog( this.dialog );
    // Only newly opened scale dialogs take the selection and attach the handler, so status must be
    // non-null in that case.
    if ( !reuseDialog && "scale".equals(action)) {
      this.dialog.setSelection( status.getSelection() );
      status.getHandler().attach( this.dialog, true );
    }
  }

  // lets the scheduled opener run the private show logic
  static void showNow( OrderDialogManager manager, final OpenOrder order, ComponentElement content, String action, final TicketMode mode, final Dialog parent, boolean replaceExisting, String side, boolean changeOptionsPanel, DialogShownCallback callback, SelectionContext status) {
    manager.showOrderNow( order, content, action, mode, parent, replaceExisting, side, changeOptionsPanel, callback, status );
  }
  
  /**
   * Ignores a dialog that is no longer the current one, so a stale release cannot clear a newer
   * ticket.
   */
  public void releaseDialog( OrderPanelHost dialog ) {
    if ( this.dialog != dialog ) return;

    this.dialog = null;
  }

  public void closeDialog() {
    if ( this.dialog == null ) return;

    this.dialog.closeWindow();
    this.dialog = null;
  }

  /**
   * When the message is enabled, asks through a QuestionDialog owned by the ticket if it is shown
   * and not minimized, else by the main window; a disabled message answers YES when its default
   * choice is 0 and NO otherwise.
   */
  private Answer promptReplace() {
    MessageType messageKey = MessageKeys.REPLACE_ORDER;
    if ( messageKey.isEnabled() ) {
      Window owner = !this.dialog.isMinimized() && this.dialog.isVisible() ? this.dialog : ClientApp.getMainWindow();
      QuestionDialog question = new QuestionDialog( owner, messageKey, messageKey.getText(), null );
      question.open();
      return QuestionDialog.getAnswer( question );
    }
    return messageKey.getDefaultChoice() == 0 ? Answer.YES : Answer.NO;
  }
  
  /**
   * False for no dialog, for one neither visible nor in use, and for one that is not ready.
   */
  public boolean isDialogActive() {
    if (this.dialog == null) return false;
    if ( (!this.dialog.isVisible() && !this.dialog.isInUse()) || !this.dialog.isReady() )  return false;
    return true;
  }

  public boolean containsContract( Instrument2 c ) {
    if (this.dialog == null) return false;
    if (this.dialog.containsContract( c ) ) return true;
    return false;
  }

  public void refreshDialog() {
    if (this.dialog == null) return;
    if (!this.dialog.isVisible()) return;

    this.dialog.refreshContent();
  }

  /**
   * Passes the current dialog, which may be null.
   */
  public void notifyCallback( DialogShownCallback callback) {
    callback.onDialog( this.dialog );
  }

  public WindowGroup getWindowGroup() {
    if (this.dialog == null) {
      return WindowGroup.GROUP_NONE;
    }
    return this.dialog.getSettings().getWindowGroup();
  }
}
