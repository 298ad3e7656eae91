/*
 * Builds the action-button bar and view selector for an order dialog and routes clicks to the
 * host's order operations. Listener classes get this panel and call back through the static
 * helpers at the end, which reach the private submit, execute, preview and state methods. refresh
 * rebuilds labels and enabled states for the host's current order and registers a state observer,
 * which unregisterObserver removes. submit can run validation first; execute then cancels or
 * places the order, adjusts a guard-rail status attribute on it, and either keeps the dialog open
 * or closes it.
 */
package trader.order.entry;

import norrivio.attribs.GuardRailsOrderTypeStatus;
import norrivio.attribs.Volatility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.order.OcoScope;

import jfix.FixOrderState;

import veldaren.ComponentUtil;

import jutils.Log;
import jutils.UiColors;
import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.TagButton;
import trader.common.tag.TagLabel;
import trader.common.tag.TagRadioButton;
import trader.common.tag.TagType;
import trader.order.confirm.OrderPreview;

class OrderActionPanel extends JPanel implements feature.configure.panels.generic.FontUpdatable {

	private final OrderPanelHost orderDialog;
	/**
	 * Starts as CANCEL, but refresh resets it to the host's initial action and execute overwrites
	 * it before doing anything else.
	 */
	private OrderDialog.Action    currentAction = OrderDialog.Action.CANCEL;

	// ---------- Layout pieces ----------
	private final JPanel viewPanel = new JPanel();
	private final JPanel viewWrapper = new JPanel();
	private final JPanel buttonRowTop = new JPanel(new BorderLayout());
	private final JButton previewTopButton = new TagButton("Preview");
	private final JButton transmitTopButton = new TagButton("Transmit");
	/**
	 * Kept as a field, unlike the other gaps, so that refresh can hide it together with the top
	 * transmit button.
	 */
	private final Component separator = ComponentFactory.createWideGap();
	private final JButton acceptTopButton = new TagButton("Accept_Changes");
	private final JButton dismissTopButton = new TagButton("Dismiss");
	private final JButton previewBottomButton = new TagButton("Preview");
	private final JButton transmitBottomButton = new TagButton("Transmit");
	private final JButton acceptBottomButton = new TagButton("Accept");
	private final JButton dismissBottomButton = new TagButton("Dismiss");
	private final JButton cancelOrderButton = new TagButton("Cancel_Order");
	private final JButton startButton = new TagButton("Start");
	private final JButton stopButton = new TagButton("Stop");
	private JRadioButton comprehensiveButton = new TagRadioButton("Comprehensive");
	private JRadioButton compactButton = new TagRadioButton("Compact");
	private JRadioButton crossButton = new TagRadioButton("Cross");
	private JPanel activeButtonRow;
	/**
	 * One instance for the panel's lifetime, so the observer added in refresh is the same object
	 * unregisterObserver removes.
	 */
	private final Observer orderObserver = new OrderStateObserver(this);

	OrderActionPanel(OrderPanelHost dialog) {
		this.orderDialog = dialog;
		initButtonStyles();
		ComponentFactory.styleRadioButton(comprehensiveButton);
		ComponentFactory.styleRadioButton(compactButton);
		ComponentFactory.styleRadioButton(crossButton);

		viewPanel.setLayout(new BoxLayout(viewPanel, BoxLayout.X_AXIS));
		viewPanel.add(Box.createHorizontalGlue());
		viewPanel.add(new TagLabel("Views"));
		viewPanel.add(ComponentFactory.createGap());
		viewPanel.add(comprehensiveButton);
		viewPanel.add(ComponentFactory.createGap());
		viewPanel.add(compactButton);

		ButtonGroup group = new ButtonGroup();
		group.add(comprehensiveButton);
		group.add(compactButton);
		comprehensiveButton.setOpaque(false);
		compactButton.setOpaque(false);

		// The cross button joins the panel and the button group only when cross view is available,
		// yet it still gets a listener below and setViewsEnabled still toggles it.
		if (CrossViewSupport.isAvailable()) {
			viewPanel.add(ComponentFactory.createGap());
			viewPanel.add(crossButton);
			group.add(crossButton);
			crossButton.setOpaque(false);
		}
		viewPanel.add(Box.createHorizontalGlue());
		viewPanel.setOpaque(false);

		viewWrapper.setLayout(new BorderLayout());
		viewWrapper.add(viewPanel);
		viewWrapper.setOpaque(true);
		// Runs after every child is added to viewPanel, so the font update reaches the label and
		// all radio buttons.
		onFontUpdate();

		// The accept layout is only the initial row; updateButtonLabels replaces it on each
		// refresh.
		activeButtonRow = buildAcceptRow();
		buttonRowTop.add(activeButtonRow);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(buttonRowTop);
		add(Box.createVerticalStrut(8));
		add(viewWrapper);

		List<AbstractButton> buttons = new ArrayList<>();
		Collections.addAll(buttons, previewTopButton, transmitTopButton, acceptTopButton, dismissTopButton,
				cancelOrderButton, startButton, stopButton, previewBottomButton, transmitBottomButton,
				acceptBottomButton, dismissBottomButton, comprehensiveButton, compactButton);
		if (CrossViewSupport.isAvailable())
			buttons.add(crossButton);
		ComponentUtil.styleButtons(buttons, true);
		// Pressing Enter in the dialog fires acceptTopButton.
		this.orderDialog.getRootPane().setDefaultButton(acceptTopButton);

		PreviewListener previewAction = new PreviewListener(this);
		previewTopButton.addActionListener(previewAction);
		previewBottomButton.addActionListener(previewAction);

		TransmitListener transmitAction = new TransmitListener(this);
		transmitTopButton.addActionListener(transmitAction);
		transmitBottomButton.addActionListener(transmitAction);

		AcceptListener acceptAction = new AcceptListener(this);
		acceptTopButton.addActionListener(acceptAction);
		acceptBottomButton.addActionListener(acceptAction);

		DismissListener dismissAction = new DismissListener(this);
		dismissTopButton.addActionListener(dismissAction);
		dismissBottomButton.addActionListener(dismissAction);

		cancelOrderButton.addActionListener(new CancelOrderListener(this));
		startButton.addActionListener(new StartListener(this));
		stopButton.addActionListener(new StopOrderListener(this));

		comprehensiveButton.addActionListener(new ComprehensiveViewListener(this));
		compactButton.addActionListener(new CompactViewListener(this));
		crossButton.addActionListener(new CrossViewListener(this));
	}

	@Override
	public void onFontUpdate() {
		ComponentFactory.updateFont(viewPanel);
	}

	private static ClientApp session() {
		return ClientApp.instance();
	}

	/**
	 * Each call builds a new row with new gaps but reuses the same button instances; Swing removes
	 * a component from its old parent when it is added to a new one, so the previous row loses
	 * these buttons.
	 */
	private JPanel buildAcceptRow() {
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		row.add(Box.createHorizontalGlue());
		row.add(previewTopButton);
		row.add(ComponentFactory.createWideGap());
		row.add(acceptTopButton);
		row.add(separator);
		row.add(transmitTopButton);
		row.add(ComponentFactory.createWideGap());
		row.add(dismissTopButton);
		row.add(Box.createHorizontalGlue());
		return row;
	}

	private JPanel buildBottomRow() {
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		row.add(Box.createHorizontalGlue());
		row.add(previewBottomButton);
		row.add(ComponentFactory.createGap());
		row.add(transmitBottomButton);
		row.add(ComponentFactory.createGap());
		row.add(acceptBottomButton);
		row.add(ComponentFactory.createGap());
		row.add(cancelOrderButton);
		row.add(Box.createHorizontalGlue());
		row.add(startButton);
		row.add(ComponentFactory.createGap());
		row.add(stopButton);
		row.add(Box.createHorizontalGlue());
		row.add(dismissBottomButton);
		row.add(Box.createHorizontalGlue());
		return row;
	}

	/**
	 * The three flags choose the label set. With no order, or an order not yet in the session's
	 * list while the host reports a new order, the new-order texts are used. A PENDING_SUBMIT
	 * order that is listed, or that is not new, gets the modify texts with TRANSMIT. Any other
	 * order that is not PENDING_SUBMIT gets TRANSMIT_CHANGES. An embedded host skips labeling and
	 * gets the bottom row.
	 */
	public void updateButtonLabels() {
		buttonRowTop.removeAll();
		OpenOrder order = orderDialog.order();
		boolean afterPreview = order == null
				|| (!session().orders().contains(order) && orderDialog.isNewOrder());
		boolean pendingOrder = order != null && order.state() == FixOrderState.PENDING_SUBMIT
				&& (session().orders().contains(order) || !orderDialog.isNewOrder());
		boolean workingOrder = order != null && order.state() != FixOrderState.PENDING_SUBMIT;
		if (orderDialog != null && orderDialog.isEmbedded()) {
			activeButtonRow = buildBottomRow();
			buttonRowTop.add(activeButtonRow);
			ComponentUtil.restyle(buttonRowTop, true);
			return;
		}
		activeButtonRow = buildAcceptRow();
		buttonRowTop.add(activeButtonRow);
		previewTopButton.setText(TagType.PREVIEW.text());
		if (afterPreview) {
			acceptTopButton.setText(TagType.NEW_ORDER_ACCEPT.text());
			transmitTopButton.setText(TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(TagType.TRANSMIT.text()));
			dismissTopButton.setText(TagType.NEW_ORDER_DISMISS.text());
		}
		else if (pendingOrder) {
			acceptTopButton.setText(TagType.MODIFY_ACCEPT.text());
			transmitTopButton.setText(TagType.MODIFY_ACCEPT.textWithSuffix(" + ").concat(TagType.TRANSMIT.text()));
			dismissTopButton.setText(TagType.MODIFY_DISMISS.text());
		}
		else if (workingOrder) {
			acceptTopButton.setText(TagType.MODIFY_ACCEPT.text());
			transmitTopButton.setText(TagType.MODIFY_ACCEPT.textWithSuffix(" + ").concat(TagType.TRANSMIT_CHANGES.text()));
			dismissTopButton.setText(TagType.MODIFY_DISMISS.text());
		}
		else {
			Log.warning("Unexpected order state:" + order);
		}
		ComponentUtil.restyle(buttonRowTop, true);
	}

	/**
	 * Only the bottom-row buttons get fixed colors here; the top buttons keep the look applied by
	 * ComponentUtil.styleButtons.
	 */
	private void initButtonStyles() {
		styleButton(previewBottomButton, Color.WHITE, Color.BLACK);

		styleButton(transmitBottomButton, Color.WHITE, UiColors.TRANSMIT_BACKGROUND);
		styleButton(acceptBottomButton, Color.WHITE, Color.BLACK);
		styleButton(dismissBottomButton, Color.WHITE, Color.BLACK);
		UiColors.styleCancelButton(cancelOrderButton);
		styleButton(startButton, Color.BLACK, UiColors.START_BACKGROUND);
		styleButton(stopButton, Color.WHITE, Color.RED);
	}

	/**
	 * Compares identity against direct children of the current row only; components nested deeper,
	 * or in the view panel, give false.
	 */
	public boolean containsComponent(Component component) {
		if (activeButtonRow != null) {
			for (int i = 0; i < activeButtonRow.getComponentCount(); ++i)
				if (activeButtonRow.getComponent(i) == component)
					return true;
		}
		return false;
	}

	/**
	 * "old" selects comprehensive. Any name other than "bob" selects compact. "bob" selects cross
	 * only when the session has cross view enabled, else compact. setSelected fires no
	 * ActionEvent, so the view listeners do not run.
	 */
	public void selectViewByName(String name) {
		if (Log.sameText("old", name))
			comprehensiveButton.setSelected(true);
		else if (!Log.sameText("bob", name))
			compactButton.setSelected(true);
		else if (session().crossViewEnabled())
			crossButton.setSelected(true);
		else
			compactButton.setSelected(true);
	}

	/**
	 * Toggles the cross button too, even when it was never added to the panel.
	 */
	public void setViewsEnabled(boolean enabled) {
		comprehensiveButton.setEnabled(enabled);
		compactButton.setEnabled(enabled);
		crossButton.setEnabled(enabled);
	}

	/**
	 * The model resets clear pressed and rollover looks left on the accept and dismiss buttons
	 * from an earlier use of the dialog. Labels must be rebuilt before updateButtonStates, which
	 * sets enabled flags on the buttons placed in the new row.
	 */
	public void refresh() {
		boolean visible = !getOrder().isTransmitHidden();
		separator.setVisible(visible);
		transmitTopButton.setVisible(visible);
		dismissTopButton.getModel().setArmed(false);
		dismissTopButton.getModel().setPressed(false);
		dismissTopButton.getModel().setRollover(false);
		acceptTopButton.getModel().setArmed(false);
		acceptTopButton.getModel().setPressed(false);
		acceptTopButton.getModel().setRollover(false);
		updateViewPanelVisibility();
		updateButtonLabels();
		updateButtonStates();
		setAction(orderDialog.initialAction());
		// The observer goes on the order current at this moment; unregisterObserver removes it
		// from whatever order the host returns then.
		getOrder().addStateObserver(orderObserver);
	}

	/**
	 * Hidden when embedded, matching the bottom-row layout updateButtonLabels picks for embedded
	 * hosts.
	 */
	void updateViewPanelVisibility() {
		viewWrapper.setVisible(!orderDialog.isEmbedded());
	}

	/**
	 * Goes through submit, which skips validation for CANCEL.
	 */
	public void cancel() {
		submit(OrderDialog.Action.CANCEL);
	}

	private OpenOrder getOrder() {
		return orderDialog.order();
	}

	/**
	 * Validation applies only to TRANSMIT and ACCEPT when enabled in settings; if validate returns
	 * true, execute is not called here, and the ValidatedAction handed over carries this panel and
	 * the action.
	 */
	private void submit(OrderDialog.Action action) {
		if (action == OrderDialog.Action.TRANSMIT || action == OrderDialog.Action.ACCEPT) {
			if (orderDialog.validationSettings().isEnabled()
					&& orderDialog.validator().validate(new ValidatedAction(this, action)))
				return;
		}
		execute(action);
	}

	/**
	 * The action is recorded before the "Message" client property check, so getAction reflects it
	 * even when that property stops execution.
	 */
	private void execute(OrderDialog.Action nextAction) {
		currentAction = nextAction;
		if (orderDialog.getRootPane().getClientProperty("Message") != null)
			return;

		boolean modal = false;
		// Read before any write so every exit path can put the old value back.
		int previousStatus = getOrder().getAttributes().getInt(GuardRailsOrderTypeStatus.class);
		try {
			if (nextAction == OrderDialog.Action.CANCEL) {
				// modal is set before cancelOrder runs, so the dialog is still closed and disposed
				// if cancelOrder throws, after the error is shown.
				modal = true;
				orderDialog.cancelOrder();
			}
			else {
				// If the user declines the volatility confirmation, nothing has been written to
				// the attributes yet, so returning needs no restore.
				if (nextAction == OrderDialog.Action.ACCEPT && Volatility.needsConfirmation(getOrder())
						&& !Volatility.confirm(getOrder(), orderDialog.mainPanel().parentWindow()))
					return;
				// Only existing orders are marked with 2 while placeOrder runs.
				if (!orderDialog.isNewOrder())
					getOrder().getAttributes().setInt(GuardRailsOrderTypeStatus.class, 2);
				modal = orderDialog.placeOrder();
				// A previous 1 or 3 is put back; otherwise a 2 still present becomes 4. Example:
				// an existing order with no earlier status is set to 2, placed, then set to 4; if
				// placeOrder returned false, the final block removes the key again, so 4 persists
				// only when the dialog closes or moves on after accepting.
				if (previousStatus == 3 || previousStatus == 1)
					getOrder().getAttributes().setInt(GuardRailsOrderTypeStatus.class, previousStatus);
				else if (getOrder().getAttributes().getInt(GuardRailsOrderTypeStatus.class) == 2)
					getOrder().getAttributes().setInt(GuardRailsOrderTypeStatus.class, 4);
			}
		}
		catch (TraderException ex) {
			// The old status is restored, or the key removed, before the error is shown; execution
			// then continues to the modal checks below.
			if (previousStatus != Integer.MAX_VALUE)
				getOrder().getAttributes().setInt(GuardRailsOrderTypeStatus.class, previousStatus);
			else
				getOrder().getAttributes().remove(GuardRailsOrderTypeStatus.KEY);
			ex.show(orderDialog);
		}
		// A successful accept with a ready connection goes to afterAccept instead of closing; any
		// other modal result closes and disposes the dialog.
		if (modal && nextAction == OrderDialog.Action.ACCEPT && isSessionReady()) {
			orderDialog.afterAccept();
			return;
		}
		if (modal) {
			orderDialog.onClose();
			orderDialog.dispose();
			return;
		}
		// Integer.MAX_VALUE marks a status that was not set before, so it is removed again
		if (previousStatus == Integer.MAX_VALUE)
			getOrder().getAttributes().remove(GuardRailsOrderTypeStatus.KEY);
		else
			getOrder().getAttributes().setInt(GuardRailsOrderTypeStatus.class, previousStatus);
	}

	/**
	 * A null preview order means nothing happens. Only the top preview button is disabled while
	 * the preview shows; it is re-enabled here only when building or showing the preview throws.
	 */
	private void onPreview() {
		try {
			OpenOrder order = orderDialog.createPreviewOrder();
			if ((order) == null)
				return;
			previewTopButton.setEnabled(false);
			OrderPreview.show(this, order, getOrder(), OcoScope.MANUAL_OCO_INDEPENDENT,
					new PreviewCallback(this, order));
		}
		catch (TraderException ex) {
			ex.show(orderDialog);
			previewTopButton.setEnabled(true);
		}
	}

	/**
	 * Accept, transmit and preview need an order that is not done, not OpenOrder.EMPTY, and whose
	 * attributes are writable. Stop is enabled only when start/stop is supported and canStart
	 * reports false.
	 */
	private void updateButtonStates() {
		boolean enabled = !getOrder().state().isDone()
				&& (getOrder() != OpenOrder.EMPTY && !getOrder().getAttributes().isReadOnly());
		acceptTopButton.setEnabled(enabled);
		transmitTopButton.setEnabled(enabled);
		previewTopButton.setEnabled(enabled);
		acceptBottomButton.setEnabled(enabled);
		transmitBottomButton.setEnabled(enabled);
		previewBottomButton.setEnabled(enabled);
		cancelOrderButton.setEnabled(getOrder().state().isCancellable());
		startButton.setEnabled(getOrder().canStart());
		stopButton.setEnabled(getOrder().supportsStartStop() && !getOrder().canStart());
	}

	/**
	 * A done order shows the cancelled or done message, refreshes button states and returns false
	 * so callers stop.
	 */
	private boolean validateOrder() {
		if (getOrder().state().isDone()) {
			Log.showMessage(this,
					(getOrder().state() == FixOrderState.CANCELLED) ? TagType.ORDER_CANCELLED.text()
							: TagType.ORDER_DONE.text());
			updateButtonStates();
			return false;
		}
		return true;
	}

	private static void styleButton(JButton button, Color primaryColor, Color secondaryColor) {
		ComponentFactory.setColors(button, primaryColor, secondaryColor);
	}

	OrderDialog.Action getAction() {
		return currentAction;
	}

	void setAction(OrderDialog.Action action) {
		currentAction = action;
	}

	public void unregisterObserver() {
		getOrder().removeStateObserver(orderObserver);
	}

	private static boolean isSessionReady() {
		return session().connection().state().isReady();
	}

	/**
	 * These static helpers give the listener classes in this package access to private members of
	 * the panel.
	 */
	static void refreshButtonStates(OrderActionPanel panel) {
		panel.updateButtonStates();
	}

	static void showPreview(OrderActionPanel panel) {
		panel.onPreview();
	}

	static boolean checkOrder(OrderActionPanel panel) {
		return panel.validateOrder();
	}

	static void submitAction(OrderActionPanel panel, OrderDialog.Action action) {
		panel.submit(action);
	}

	static OpenOrder orderOf(OrderActionPanel panel) {
		return panel.getOrder();
	}

	static ClientApp clientApp() {
		return session();
	}

	static OrderPanelHost dialogOf(OrderActionPanel panel) {
		return panel.orderDialog;
	}

	/**
	 * Unlike submitAction, this calls execute directly and skips the validation step.
	 */
	static void executeAction(OrderActionPanel panel, OrderDialog.Action action) {
		panel.execute(action);
	}

	static JButton previewButtonOf(OrderActionPanel panel) {
		return panel.previewTopButton;
	}
}
