/*
 * A menu that shows one entry, at a fixed index, of the controller's date list and is checked
 * while that date is among the selected dates. Its single item opens a date dialog. selectDate
 * swaps in the picked day, moves the selection from the old day to the new one and notifies the
 * controller. The menu refreshes on each DateChangedEvent until destroy removes it.
 */
package app.talredor;

import com.ib.jolt.util.Destroyable;

import app.gui.CommandMenu;

import feature.configure.panels.generic.FontHelper;
import feature.date.ReportListener;
import feature.volatilitylab.base.CustomDate;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

import jutils.Log;
import jutils.StandardDialog;

public final class DateMenuItem extends CommandMenu implements Destroyable, ContextListener {

	private final TermStructureController<?> controller;

	/**
	 * Position in the controller's date list; it must stay valid, as currentDate and selectDate
	 * index the list with it directly.
	 */
	private final int dateIndex;

	public DateMenuItem(TermStructureController<?> controller, int index) {
		super("");

		this.controller = controller;
		dateIndex = index;

		setModel(new DateMenuModel(this));

		JMenuItem item = new JMenuItem(Language.get("Change_dot"));
		item.addActionListener(this::handleAction);
		add(item);

		refresh();
		this.controller.addListener(this);
	}

	@Override
	public void destroy() {
		controller.removeListener(this);
	}

	@Override
	public final void onEvent(ViewChange event) {
		if (event instanceof DateChangedEvent) {
			refresh();
		}
	}

	private void refresh() {
		CustomDate date = currentDate();
		String text = date.toString();
		boolean selected = containsDate(date);

		setText(text);
		setSelected(selected);
	}

	private void onChange() {
		ReportListener model = new DatePickerModel(this);
		model.setDate(currentDate().getDate());

		StandardDialog dialog = new ExpiryFilterDialog(this, ClientApp.getMainFrame(), true, model);
		dialog.setTitle(Language.get("Give_A_Date"));
		dialog.setDateModel(model);
		FontHelper.applyFont(getFont(), dialog);
		dialog.pack();
		dialog.setResizable(false);
		Log.center(dialog);
		dialog.setVisible(true);
	}

	private CustomDate currentDate() {
		return controller.getDays().getDates().get(dateIndex);
	}

	private void selectDate(Calendar date) {
		CustomDate prior = currentDate();
		CustomDate selected = new CustomDate(date);
		// Example: if day A is shown and selected and day B is picked, the entry becomes B and A
		// is unselected without a notification. B is then selected with a notification, and the
		// controller is notified once more below. If the same day is picked, only the selection
		// step runs.
		if (!selected.isSameDay(prior)) {
			controller.getDays().getDates().set(dateIndex, selected);
			updateDate(prior, false, false);
		}
		updateDate(selected, true, true);
		controller.notifyChanged();
	}

	private boolean containsDate(CustomDate date) {
		return controller.getDays().getSelectedDates().contains(date);
	}

	private void updateDate(CustomDate date, boolean useDate, boolean onlyOverridden) {
		// Nothing happens when the date already has the requested state; onlyOverridden decides
		// whether the controller is notified.
		if (useDate == containsDate(date)) {
			return;
		}
		controller.getDays().setSelected(date, useDate);
		if (onlyOverridden) {
			controller.notifyChanged();
		}
	}

	private void handleAction(ActionEvent event) {
		onChange();
	}

	static TermStructureController<?> controllerOf(DateMenuItem item) {
		return item.controller;
	}

	static void selectDateOf(DateMenuItem item, Calendar date) {
		item.selectDate(date);
	}

}
