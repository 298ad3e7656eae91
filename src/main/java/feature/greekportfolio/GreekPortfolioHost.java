package feature.greekportfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerDateModel;

import veldaren.FormattedIntField;

import jutils.Log;
import jutils.ProgressIndicator;

import trader.action.TraderAction;
import trader.common.tag.TagType;

/**
 * A greek portfolio with its query controls: the settings (total amount, slice, interval, pauses,
 * the time range), the Query, Stop, Pause and Clear actions and the progress of the time-sliced
 * query that the controller runs on the panel's portfolio.
 */
public class GreekPortfolioHost extends JPanel
{
	private final GreekPortfolioPanel greekPanel;
	private final GreekPortfolioParts model;
	private final QueryScheduler queryScheduler = new QueryScheduler();
	private final FormattedIntField amountField = new FormattedIntField(8);
	private final FormattedIntField sliceField = new FormattedIntField(6);
	private final FormattedIntField intervalField = new FormattedIntField(6);
	private final JSpinner startSpinner = new JSpinner(new SpinnerDateModel());
	private final JSpinner endSpinner = new JSpinner(new SpinnerDateModel(new Date(System.currentTimeMillis() + 3600000L),
			null, null, java.util.Calendar.MINUTE));
	private final JCheckBox longPauseBox = new JCheckBox("Long pause");
	private final JCheckBox shortPauseBox = new JCheckBox("Short pause");
	private final JButton applyButton = new JButton(TagType.APPLY.getText());
	private final ProgressIndicator progressIndicator = new ProgressIndicator();
	private final JPanel settingsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final TraderAction queryAction = new HostAction("Query");
	private final TraderAction stopAction = new HostAction(TagType.STOP.getText());
	private final TraderAction pauseAction = new HostAction("Pause");
	private final TraderAction clearAction = new HostAction(TagType.CLEAR.getText());
	private final GreekQueryController controller;

	public GreekPortfolioHost(PortfolioSource source)
	{
		super(new BorderLayout());
		greekPanel = new GreekPortfolioPanel(source);
		model = new GreekPortfolioParts(this, greekPanel);
		settingsPanel.add(new JLabel(TagType.AMOUNT.getText()));
		settingsPanel.add(amountField);
		settingsPanel.add(new JLabel("Slice"));
		settingsPanel.add(sliceField);
		settingsPanel.add(new JLabel("Interval"));
		settingsPanel.add(intervalField);
		settingsPanel.add(applyButton);
		optionsPanel.add(startSpinner);
		optionsPanel.add(endSpinner);
		optionsPanel.add(longPauseBox);
		optionsPanel.add(shortPauseBox);
		optionsPanel.add(model.getFillIndicator());
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(queryAction);
		toolBar.add(stopAction);
		toolBar.add(pauseAction);
		toolBar.add(clearAction);
		toolBar.add(progressIndicator);
		JPanel controls = new JPanel(new BorderLayout());
		controls.add(settingsPanel, BorderLayout.NORTH);
		controls.add(optionsPanel, BorderLayout.CENTER);
		controls.add(toolBar, BorderLayout.SOUTH);
		add(controls, BorderLayout.NORTH);
		add(greekPanel, BorderLayout.CENTER);
		controller = new TimeSliceQueryController(this);
		refreshControls();
	}

	GreekPortfolioParts getModel()
	{
		return model;
	}

	public GreekPortfolioPanel getGreekPanel()
	{
		return greekPanel;
	}

	GreekQueryController getController()
	{
		return controller;
	}

	QueryModel getQueryModel()
	{
		return greekPanel.getPortfolio().getQueryModel();
	}

	QueryScheduler getQueryScheduler()
	{
		return queryScheduler;
	}

	FormattedIntField getAmountField()
	{
		return amountField;
	}

	FormattedIntField getSliceField()
	{
		return sliceField;
	}

	/** The time between slices, in milliseconds. */
	int getInterval()
	{
		return intervalField.getInt();
	}

	long getStartTime()
	{
		return ((Date) startSpinner.getValue()).getTime();
	}

	long getEndTime()
	{
		return ((Date) endSpinner.getValue()).getTime();
	}

	JCheckBox getLongPauseBox()
	{
		return longPauseBox;
	}

	JCheckBox getShortPauseBox()
	{
		return shortPauseBox;
	}

	JButton getApplyButton()
	{
		return applyButton;
	}

	ProgressIndicator getProgressIndicator()
	{
		return progressIndicator;
	}

	JPanel getSettingsPanel()
	{
		return settingsPanel;
	}

	JPanel getOptionsPanel()
	{
		return optionsPanel;
	}

	TraderAction getQueryAction()
	{
		return queryAction;
	}

	TraderAction getStopAction()
	{
		return stopAction;
	}

	TraderAction getPauseAction()
	{
		return pauseAction;
	}

	TraderAction getClearAction()
	{
		return clearAction;
	}

	/** Query asks for a pending request; Stop and Pause for a running query. */
	void refreshControls()
	{
		if (controller == null)
			return;
		boolean active = getQueryModel().getContent() != null && getQueryModel().getContent().isQueryActive();
		queryAction.setEnabled(!active && controller.hasPendingRequest());
		stopAction.setEnabled(active);
		pauseAction.setEnabled(active);
		clearAction.setEnabled(!active);
	}

	/** Starts the query over with the settings of the fields. */
	void restartQuery()
	{
		controller.stopQuery();
		clear();
		startQuery();
	}

	private void startQuery()
	{
		controller.resetQuery();
		controller.setTimeSlice(sliceField.getInt());
		controller.startQuery();
		refreshControls();
	}

	/** Drops what the queries answered and the state of the query. */
	private void clear()
	{
		controller.cancelTask();
		controller.resetState();
		queryScheduler.restart();
		model.getContext().reset();
		if (getQueryModel().getContent() != null)
			getQueryModel().getContent().resetRequestedAmount();
		getQueryModel().showRequestedAmount(0);
		greekPanel.setContent(getQueryModel().getContent());
		progressIndicator.setValue(0);
		Log.setComponentEnabled(settingsPanel, true);
		Log.setComponentEnabled(optionsPanel, true);
		refreshControls();
	}

	private class HostAction extends TraderAction
	{
		HostAction(String name)
		{
			super(name);
		}

		@Override
		public void onAction(ActionEvent event)
		{
			if (this == queryAction)
				startQuery();
			else if (this == stopAction)
				controller.stopQuery();
			else if (this == pauseAction)
				controller.pauseQuery();
			else
				clear();
			refreshControls();
		}
	}
}
