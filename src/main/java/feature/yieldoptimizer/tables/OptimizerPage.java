package feature.yieldoptimizer.tables;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import feature.yieldoptimizer.YieldOptimizer;
import feature.yieldoptimizer.details.OptimizerDetails;

import jclient.ClientApp;
import jclient.Position;
import jclient.PositionModel;

import ji18n.Language;

/**
 * The page of a yield optimizer's rows. A row shown anew reports its yields to the session's
 * yield statistics; a row's details open in a window of their own.
 */
public class OptimizerPage extends PositionModel implements OptimizerTable {
	private final YieldOptimizer optimizer;

	public OptimizerPage(YieldOptimizer optimizer) {
		this.optimizer = optimizer;
	}

	@Override
	public YieldOptimizer getOptimizer() {
		return optimizer;
	}

	@Override
	public void showDetails(OptimizerRow row) {
		OptimizerDetails details = row.getDetails();
		if (details == null) {
			details = new OptimizerDetails(row);
			row.setDetails(details);
			if (!GraphicsEnvironment.isHeadless()) {
				JDialog dialog = new JDialog((java.awt.Frame) null, Language.get("Details"), false);
				dialog.getContentPane().add(details);
				dialog.setSize(320, 240);
				dialog.setVisible(true);
			}
		} else {
			Window window = SwingUtilities.getWindowAncestor(details);
			if (window != null) {
				window.setVisible(true);
			}
		}
		row.setRank(row.getRank());
	}

	@Override
	public void refreshRow(Position row) {
		if (row instanceof OptimizerRow) {
			OptimizerRow optimizerRow = (OptimizerRow) row;
			ClientApp app = ClientApp.getInstance();
			if (app != null) {
				app.getYieldStats().report(optimizerRow.getFirstYieldToDividend());
				app.getYieldStats().report(optimizerRow.getSecondYieldToDividend());
			}
		}
		super.refreshRow(row);
	}
}
