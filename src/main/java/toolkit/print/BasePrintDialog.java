package toolkit.print;

import java.awt.GridLayout;
import java.awt.print.PrinterException;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jutils.Log;

import trader.common.tag.TagDescription;

import veldaren.ButtonList;
import veldaren.CheckBoxGroup;

/**
 * A print dialog whose report is a document of tables and sections: the subclass builds it
 * from the check boxes selected, and the print manager prints it.
 */
public abstract class BasePrintDialog extends PrintDialog {
	private static final long serialVersionUID = 1L;

	protected final transient PrintManager printManager = new PrintManager();

	protected BasePrintDialog(JFrame owner, Object settings, TagDescription title, boolean landscape) {
		super(owner, settings, title, landscape);
	}

	/** True while at least one part of the report is selected. */
	protected abstract boolean hasSelection();

	/** Fills the print manager's document with the parts selected. */
	protected abstract void buildReport();

	/** The check boxes of the report's parts; each goes into the group. By default the group's boxes, one to a row. */
	protected JPanel createOptionsPanel(CheckBoxGroup group) {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		for (int i = 0; i < group.getCount(); i++) {
			panel.add(group.getCheckBox(i));
		}
		return panel;
	}

	@Override
	protected ButtonList createButtonList() {
		return new CheckBoxGroup();
	}

	@Override
	protected JPanel createOptionsPanel(ButtonList buttons) {
		return createOptionsPanel((CheckBoxGroup) buttons);
	}

	@Override
	protected boolean isPrintEnabled() {
		return hasSelection();
	}

	@Override
	protected void printReport() {
		buildReport();
		try {
			printManager.print(isLandscape());
		}
		catch (PrinterException e) {
			Log.error("Printing failed", e);
		}
	}
}
