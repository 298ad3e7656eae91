package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import feature.selector.menu.MenuSelection;

import jclient.OpenOrder;
import jclient.order.OcoScope;

import ji18n.Language;

import jutils.Log;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import trader.order.message.MessagePane;

/**
 * The order confirmation window: the order as it will be sent (and the working order it
 * replaces), the presets panel with the conflicts and warnings of the order's presets, and the
 * buttons that confirm or cancel. Blocking conflicts hold the confirm button until the user ticks
 * the box that confirms them. The callback learns the answer when the window closes.
 */
@SuppressWarnings("serial")
public class OrderConfirmDialog extends JDialog {

  /** The name the window's configuration is kept under. */
  public static final String WINDOW_NAME = "OrderConfirmation";

  /** The scope the orders of the confirmation are checked in. */
  public static final class ScopeFilter {
    private volatile OcoScope current;

    ScopeFilter(final OcoScope current) {
      this.current = current;
    }

    public OcoScope getCurrent() {
      return current;
    }

    public void setCurrent(final OcoScope current) {
      this.current = current;
    }
  }

  private final OpenOrder order;
  private final OpenOrder original;
  private final ScopeFilter scopeFilter;
  private final MenuSelection callback;
  private final ConfirmContext context;
  private final PresetsPanel presets;
  private final MarketPricePanel scalePanel = new MarketPricePanel(true);
  private final OrderConfirmPanel orderPanel = new OrderConfirmPanel(true, DescriptionPanel.Mode.FULL);
  private final JTextArea description = new JTextArea();
  private final JButton confirmButton = new JButton(Language.getString("OK"));
  private final JButton cancelButton = new JButton(Language.getString("Cancel"));
  private boolean confirmed;
  private boolean answered;

  OrderConfirmDialog(final Window owner, final OpenOrder order, final OpenOrder original, final OcoScope scope,
                     final MenuSelection callback) {
    super(owner, Language.getString("Order_Confirmation"), ModalityType.MODELESS);
    this.order = order;
    this.original = original;
    this.scopeFilter = new ScopeFilter(scope);
    this.callback = callback;
    this.context = new ConfirmContext(order);
    this.presets = new PresetsPanel(this);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    description.setEditable(false);
    description.setOpaque(false);
    description.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
    description.setText(OrderPreview.describe(order, original, scope));
    description.setVisible(!description.getText().isEmpty());

    final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(confirmButton);
    buttons.add(cancelButton);
    confirmButton.addActionListener(e -> close(true));
    cancelButton.addActionListener(e -> close(false));
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(final WindowEvent e) {
        answer(false);
      }
    });

    final JPanel content = new JPanel(new BorderLayout());
    final JPanel top = new JPanel(new BorderLayout());
    top.add(orderPanel, BorderLayout.CENTER);
    top.add(description, BorderLayout.SOUTH);
    content.add(top, BorderLayout.NORTH);
    content.add(presets, BorderLayout.CENTER);
    if (order != null && order.isScale()) {
      // a scale order's component prices are shown once the link is followed
      final JPanel scale = new JPanel(new BorderLayout());
      final JPanel link = new JPanel(new FlowLayout(FlowLayout.LEFT));
      final JButton show = new JButton(Language.getString("Scale_Prices"));
      show.addActionListener(new ExposureLinkListener(this, link));
      link.add(show);
      scale.add(link, BorderLayout.NORTH);
      scale.add(scalePanel, BorderLayout.SOUTH);
      scalePanel.setVisible(false);
      context.add(scalePanel);
      content.add(scale, BorderLayout.EAST);
    }
    content.add(buttons, BorderLayout.SOUTH);
    setContentPane(content);
    // Tab moves between the controls that take input, and focus starts at the first button
    setFocusTraversalPolicy(new ConfirmFocusTarget(content).createFocusPolicy());

    context.add(orderPanel);
    context.add(presets);
    watchPresetsCheck();
    updateButtons();
    pack();
    setLocationRelativeTo(owner);
  }

  /** Opens the confirmation of the order over the parent. */
  public static OrderConfirmDialog show(final Component parent, final OpenOrder order, final OpenOrder original,
                                        final OcoScope scope, final MenuSelection callback) {
    final Window owner = parent == null ? null
        : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
    final OrderConfirmDialog dialog = new OrderConfirmDialog(owner, order, original, scope, callback);
    dialog.setVisible(true);
    return dialog;
  }

  /** Shows the order again in every panel of the confirmation. */
  static void refresh(final OrderConfirmDialog dialog) {
    dialog.description.setText(OrderPreview.describe(dialog.order, dialog.original, dialog.scopeFilter.getCurrent()));
    dialog.description.setVisible(!dialog.description.getText().isEmpty());
    dialog.context.refresh();
    dialog.updateButtons();
  }

  /**
   * The presets check ran while the presets panel was built: its conflict messages are complete,
   * so their source is closed, which the order message listener follows.
   */
  private void watchPresetsCheck() {
    final MessagePane message = presets.getMessage();
    if (message == null) {
      return;
    }
    message.getSource().addListener(new OrderMessageListener(this));
    message.getSource().close();
  }

  public OpenOrder getOrder() {
    return order;
  }

  /** The panel of a scale order's component prices, shown from the exposure link. */
  static MarketPricePanel getScalePanel(final OrderConfirmDialog dialog) {
    return dialog.scalePanel;
  }

  public PresetsPanel getPresets() {
    return presets;
  }

  public ScopeFilter getScopeFilter() {
    return scopeFilter;
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  /** A warning row whose warning no longer applies goes. */
  void removeCheckerPanel(final javax.swing.JPanel panel) {
    presets.removePanel(panel);
    presets.revalidate();
    pack();
    repaint();
  }

  void setButtonEnabled(final boolean enabled, final String reason) {
    confirmButton.setEnabled(enabled);
    confirmButton.setToolTipText(reason);
    Log.debug("Order confirmation: " + reason);
  }

  /**
   * The confirm button is enabled unless the presets found a blocking conflict that the user has
   * not confirmed with the panel's box.
   */
  void updateButtons() {
    final boolean blocked = presets.hasConflicts(ConflictSeverity.ANY_BLOCKING)
        && (PresetsPanel.getWarningCheckBox(presets) == null || !PresetsPanel.getWarningCheckBox(presets).isSelected());
    confirmButton.setEnabled(!blocked);
    confirmButton.setToolTipText(blocked ? Language.getString("Confirm_Blocking") : null);
  }

  private void close(final boolean yes) {
    answer(yes);
    dispose();
  }

  private void answer(final boolean yes) {
    if (answered) {
      return;
    }
    answered = true;
    confirmed = yes;
    context.remove(orderPanel);
    context.remove(presets);
    context.remove(scalePanel);
    orderPanel.dispose();
    presets.dispose();
    if (callback == null) {
      return;
    }
    if (yes) {
      callback.onOK();
    } else {
      callback.onCancel();
    }
  }
}
