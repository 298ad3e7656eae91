/*
 * Presets section of the confirmation dialog. When the presets-check feature is on, it builds a
 * conflict message pane. The pane is fed by the order's own conflicts and by a
 * ProcessedOrderHandler given to the presets checker. For every OrderChecker whose check yields a
 * warning, it also adds a row holding the warning text and optional controls: a details link, a
 * max-size field with an Update button, a confirm box and a don't-display box. Listener classes in
 * the package act on this state through the static accessors. reset clears and rebuilds the
 * conflict pane and rows after changes.
 */
package trader.order.confirm;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.WarningMessage;

import ji18n.Language;

import veldaren.RowPanel;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ConfirmFlag;
import jutils.Log;

import trader.common.PanelUtils;
import trader.common.tag.TagButton;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;
import trader.order.message.MessagePane;
import trader.order.proc.OrderWarning;

import twslaunch.veldaren.html.HtmlPaneFactory;

/**
 * Panel to access and process Presets from order confirmation window.
 */
public class PresetsPanel extends BaseConfirmPanel {
  private static final int MAX_HEIGHT = 200;
  public static final int DEFAULT_DEPTH = 5;

  /**
   * Number of rows in contentPanel. addCheckerPanels and addPanel raise it, removePanel lowers it,
   * buildLayout and reset zero it, and hasVisiblePresets reads it.
   */
  private int panelCount;
  private JPanel contentPanel = new WidthTrackingPanel(null);
  /**
   * Holds the message pane only when it had messages at build time; otherwise it stays null.
   */
  private MessagePane conflictMessage;
  private JCheckBox warningCheckBox;
  /**
   * Set through setConfirmed, which ProcessedOrderHandler calls for each newly seen order. Once
   * true, canConfirm switches rules and later builds leave the message pane out of the layout.
   */
  private boolean confirmed;
  private OrderConfirmDialog owner;
  /**
   * Replaced on each buildMessagePanel run; dispose detaches whichever handler is current from the
   * order settings.
   */
  private ProcessedOrderHandler handler;

  boolean hasVisiblePresets() {
    return (panelCount > 0);
  }

  /**
   * True when no conflict message was kept; otherwise true once its source is closed.
   */
  boolean isAllowed() {
    return conflictMessage == null || !conflictMessage.getSource().isOpen();
  }

  MessagePane getMessage() {
    return conflictMessage;
  }

  private boolean isLinkEnabled() {
    return ClientApp.getInstance().getFeatures().isPresetsCheckEnabled();
  }

  /**
   * Create presets panel.
   *
   * @param builder the owning confirmation dialog.
   */
  public PresetsPanel(final OrderConfirmDialog builder) {
    super(false);
    this.owner = builder;
  }

  @Override
  protected void buildLayout() {
    // Counting restarts because addCheckerPanels adds one for each row it creates.
    panelCount = 0;
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

    if (isLinkEnabled()) buildMessagePanel();

    addCheckerPanels();

    setBorder(PanelUtils.createTitledBorder(TagType.PRESETS_TITLE.getText()));
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    // The horizontal scrollbar is disabled, so rows are laid out within the viewport width, and
    // only vertical scrolling appears when content exceeds the height.
    final JScrollPane pane = new JScrollPane(contentPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    pane.setOpaque(false);
    pane.getViewport().setOpaque(false);
    add(PanelUtils.wrap(pane, BorderLayout.CENTER, true));
  }

  boolean canConfirm() {
    // Before any processed order has arrived, the result is isAllowed. After that, the result is
    // whether blocking conflicts are present in the kept pane.
    return confirmed ? hasConflicts(ConflictSeverity.ANY_BLOCKING) : isAllowed();
  }

  boolean hasConflicts(final ConflictSeverity severity) {
    // A missing message pane counts as having no conflicts of any severity.
    return conflictMessage != null && conflictMessage.getSource().hasConflicts(severity);
  }

  /**
   * Build message panel to display errors during confirmation.
   */
  private void buildMessagePanel() {
    // The flag is shared with the handler, so conflicts found after the checker runs can also
    // raise it. It is read below to decide on the confirm-blocking checkbox.
    final ConfirmFlag error = new ConfirmFlag();
    final MessagePane message = new MessagePane(WintabColorSchemaStyle.DEFAULT, 5);

    if (getOrder().hasConflicts(ConflictSeverity.ANY)) {
      message.getSource().add(getOrder());
    }
    if (getOrder().hasConflicts(ConflictSeverity.BLOCKING)) {
      error.set(true);
    }

    // The checker runs when settings are enabled or the account has a non-empty settings id. The
    // previous handler is removed first, so a rebuild through reset leaves only the new one
    // registered.
    if (getOrder().getSettings().isEnabled() || Log.isNotEmpty(getOrder().getAccount().getSettingsId())) {
      getOrder().getSettings().removeListener(handler);
      handler = new ProcessedOrderHandler(this, message, error);
      getOrder().getSettings().addListener(handler);

      // The same handler serves as settings listener and checker callback, and the dialog's
      // current scope filter selects what is checked.
      ClientApp.getInstance().getOrderServices().getPresetsChecker().check(getOrder(), owner.getScopeFilter().getCurrent(), handler);
    }
    // Only a pane that already holds messages at this point is kept and listened to; an empty one
    // is destroyed.
    if (message.getSource().hasMessages()) {
      conflictMessage = message;
      conflictMessage.getSource().addListener(new ConflictSourceListener(this));
    } else {
      message.destroy();
    }
    // Once confirmed, the pane is still kept for conflict queries but is not shown.
    if (message.getSource().hasMessages() && !confirmed) {
      add(message.getView());
    }
    // The blocking checkbox appears only with a kept pane and a blocking conflict flagged by now.
    if (conflictMessage != null && error.isSet()) {
      warningCheckBox = TagType.CONFIRM_BLOCKING.createCheckBox();
      add(PanelUtils.wrap(warningCheckBox, BorderLayout.WEST, true));
      warningCheckBox.addActionListener(new WarningCheckBoxListener(this));
    }
  }

  private void addCheckerPanels() {
    // Every OrderChecker constant is tried in declaration order. Any result other than NONE is
    // cast to OrderWarning and becomes a row.
    for (final OrderChecker checker : OrderChecker.class.getEnumConstants()) {
      final WarningMessage cpst = checker.check(getOrder());
      if (cpst == WarningMessage.NONE) continue;

      final JPanel panel = createCheckerPanel(getOrder(), (OrderWarning) cpst, checker);
      contentPanel.add(panel);
      panelCount++;
    }
  }

  private JPanel createCheckerPanel(final OpenOrder order, final OrderWarning warning, final OrderChecker checker) {
    final JTextPane pane = new JTextPane();
    final JCheckBox maxSizeBox = new TagCheckBox("Change_max_size");
    final JCheckBox dontDisplayBox = new TagCheckBox("DontDisplayWarningAgain");
    final JTextField field = new JTextField(5);
    final TagButton updateButton = new TagButton("Update");
    final JCheckBox confirmBox = new JCheckBox(warning.getLabel());
    // The anchor tags are passed as message parameters, so the translated sentence decides where
    // the clickable part sits.
    final String note = Language.getString("Click_here_for_presets", new String[]{"<a href=\"\">", "</a>"});
    final JTextPane linkPane = HtmlPaneFactory.getInstance().createLinkPane(note, getFont(), new LinkClickListener(this, order));

    pane.setEditable(false);
    pane.setText(Log.join(warning.getMessageLines(), "\n"));
    final RowPanel paneRow = new RowPanel(pane);
    warning.attachPane(paneRow);
    final RowPanel maxSizeRow = new RowPanel();
    maxSizeRow.add(Box.createHorizontalStrut(3));
    maxSizeRow.add(maxSizeBox);
    maxSizeRow.add(field);
    maxSizeRow.add(updateButton);
    maxSizeRow.setOpaque(false);
    final RowPanel confirmRow = new RowPanel();
    confirmRow.add(Box.createHorizontalStrut(3));
    confirmRow.add(confirmBox);
    final RowPanel dontDisplayRow = new RowPanel();
    dontDisplayRow.add(Box.createHorizontalStrut(3));
    dontDisplayRow.add(dontDisplayBox);
    final RowPanel linkRow = new RowPanel();
    linkRow.add(linkPane);
    final JPanel panel = new CheckerRow();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(new EmptyBorder(3, 10, 3, 0));
    panel.add(paneRow);
    // Optional rows are chosen by the warning's own flags, and each is preceded by a 2-pixel
    // strut.
    if (warning.showDetails()) {
      panel.add(Box.createVerticalStrut(2));
      panel.add(linkRow);
    }
    if (warning.showMaxSize()) {
      panel.add(Box.createVerticalStrut(2));
      panel.add(maxSizeRow);
    }
    if (warning.showConfirmBox()) {
      panel.add(Box.createVerticalStrut(2));
      panel.add(confirmRow);
      // A warning can show its confirm box yet keep it disabled.
      if (warning.disableConfirm()) {
        confirmBox.setEnabled(false);
      }
    }
    if (warning.showDontDisplay()) {
      panel.add(Box.createVerticalStrut(2));
      panel.add(dontDisplayRow);
    }
    // add listeners
    setPresetFieldState(false, field, updateButton);
    maxSizeBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
    maxSizeBox.addActionListener(new ChangeMaxSizeListener(this, maxSizeBox, field, updateButton));
    confirmBox.addActionListener(new ConfirmCheckListener(this, warning, confirmBox));
    dontDisplayBox.addActionListener(new DontDisplayListener(this, warning, dontDisplayBox));
    updateButton.addActionListener(new UpdateButtonListener(this, order, warning, checker, panel, pane, field));
    // Transparency is applied after all rows are added, so the recursion reaches every nested
    // child.
    makeTransparent(panel);
    return panel;
  }

  /**
   * Disabling also clears the field's text. Enabling moves focus into the field so a value can be
   * typed at once.
   */
  private void setPresetFieldState(final boolean enabled, final JTextField field, final TagButton badd) {
    field.setEnabled(enabled);
    badd.setVisible(enabled);
    badd.setEnabled(enabled);
    if (!enabled) {
      field.setText(null);
      return;
    }
    field.requestFocus();
  }

  private void applyCheckerValue(final OrderWarning warning, final boolean value) {
    warning.setChecked(value);
  }

  /**
   * The typed value is applied, then the same checker re-runs on the order. If it yields NONE or a
   * warning of another class, the owner removes the row. If it yields the same class, the row's
   * text is refreshed. Any exception, such as a value apply rejects, shows an error and returns
   * focus to the field with the row unchanged.
   */
  void applyPresetChange(final OpenOrder order, final OrderWarning warning, final OrderChecker checker,
                                 final JPanel panel, final JTextPane pane, final JTextField field) {
    try {
      warning.apply(order, field.getText());
      final WarningMessage result = checker.check(order);
      if (result == WarningMessage.NONE) {
        owner.removeCheckerPanel(panel);
      } else if (result.getClass() != warning.getClass()) {
        owner.removeCheckerPanel(panel);
      } else {
        pane.setText(Log.join(warning.getMessageLines(), "\n"));
      }
    } catch (final Exception e) {
      Log.showError(this, Language.getString("Invalid_value2"));
      field.requestFocus();
    }
  }

  @Override
  protected void refresh() {
  }

  @Override
  public void dispose() {
    if (handler != null) getOrder().getSettings().removeListener(handler);
    super.dispose();
  }

  public void addPanel(final JPanel panel) {
    // Inserting at index 0 puts added panels above the checker rows.
    contentPanel.add(panel, 0);
    panelCount++;
  }

  public void removePanel(final JPanel panel) {
    contentPanel.remove(panel);
    panelCount--;
  }

  /** Rebuilds the contents of the Presets panel. */
  public void reset() {
    // Clears rows and count, removes and destroys the conflict pane, and removes the checkbox's
    // wrapper panel. It then rebuilds them the way buildLayout does, reusing the existing scroll
    // pane.
    contentPanel.removeAll();
    panelCount = 0;
    if (conflictMessage != null) {
      remove(conflictMessage.getView());
      conflictMessage.destroy();
      conflictMessage = null;
    }
    if (warningCheckBox != null) {
      remove(warningCheckBox.getParent());
      warningCheckBox = null;
    }
    if (isLinkEnabled()) buildMessagePanel();
    addCheckerPanels();
  }

  /**
   * Nested panels are handled recursively; buttons and text fields keep their own opacity.
   */
  private static void makeTransparent(final JPanel panel) {
    panel.setOpaque(false);
    for (int index = 0; index < panel.getComponentCount(); ++index) {
      final Component component = panel.getComponent(index);

      if (component instanceof JPanel) {
        makeTransparent((JPanel) component);
      } else if (component instanceof JComponent && !(component instanceof JButton || component instanceof JTextField)) {
        ((JComponent) component).setOpaque(false);
      }
    }
  }

  @Override
  public Dimension getMaximumSize() {
    final Dimension dimension = super.getMaximumSize();
    // Height is the message pane height when a pane exists and settings are disabled, plus the
    // checkbox height and content height, plus 27 (2 * 10 + 7). For example, no pane, no checkbox
    // and 100-pixel content give 127. Width comes from the superclass.
    final int message = conflictMessage == null ? 0 : (getOrder().getSettings().isEnabled() ? 0 : conflictMessage.getView().getPreferredSize().height);
    final int check = warningCheckBox == null ? 0 : warningCheckBox.getPreferredSize().height;
    dimension.height = message + check + contentPanel.getPreferredSize().height + 2 * 10 + 7;

    return dimension;
  }

  /**
   * Static accessors give package listener classes access to private state; setConfirmed returns
   * the value it stores.
   */
  static boolean setConfirmed(final PresetsPanel panel, final boolean value) {
    panel.confirmed = value;
    return value;
  }

  static JCheckBox getWarningCheckBox(final PresetsPanel panel) {
    return panel.warningCheckBox;
  }

  static MessagePane getConflictMessage(final PresetsPanel panel) {
    return panel.conflictMessage;
  }

  static void updateFieldState(final PresetsPanel panel, final boolean enabled, final JTextField field, final TagButton button) {
    panel.setPresetFieldState(enabled, field, button);
  }

  static OrderConfirmDialog getOwner(final PresetsPanel panel) {
    return panel.owner;
  }

  static void applyChecker(final PresetsPanel panel, final OrderWarning warning, final boolean value) {
    panel.applyCheckerValue(warning, value);
  }
}
