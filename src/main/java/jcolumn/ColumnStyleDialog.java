/*
 * Builds and shows a dialog that edits one column's colors and alignment. A read-only sample field
 * holds the working colors. The text and background actions recolor it through a color chooser,
 * and the defaults action puts back the default colors passed to create. onOk copies the sample
 * colors, the fixed-colors setting and the chosen alignment back into the column, then calls
 * onCustomPanelOK. The static entry points at the end let the action and listener classes reach
 * these private handlers.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ji18n.Language;

import veldaren.ButtonPanel;
import jutils.Log;
import jutils.StandardDialog;
import feature.configure.data_holders.layout.ColorChooserPanel;
import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

public class ColumnStyleDialog extends StandardDialog {

	private final JTextField sampleField = new JTextField(Language.get("Sample_text"));
	private final TraderAction textAction = new TextColorAction(this, Language.get("Text") + "...");
	private final TraderAction backgroundAction = new BackgroundColorAction(this, Language.get("Background") + "...");
	private final TraderAction defaultColorAction = new DefaultColorsAction(this, TagType.DEFAULTS.getLabel());
	private final JRadioButton leftButton = new JRadioButton(Language.get("Left"));
	private final JRadioButton middleButton = new JRadioButton(Language.get("Middle"));
	private final JRadioButton rightButton = new JRadioButton(Language.get("Right"));
	private final JCheckBox dynamicColorsBox = new TagCheckBox("Use_Dynamic_Colors");
	private Color defaultForeground;
	private Color defaultBackground;
	private Column column;

	private boolean isCustomColumn() {
		return column instanceof ColorModeColumn;
	}

	/**
	 * With no flags, returns true only for a ColorModeColumn that has fixed colors. init checks
	 * the dynamic-colors box when this is false, and onOk stores the inverse of the box, so the
	 * setting round-trips unchanged.
	 */
	private boolean usesDynamicColors() {
		String[] flags = Column.getFlags();
		return (isCustomColumn()) && ((flags != null) || (((ColorModeColumn) this.column).hasFixedColors()));
	}

	/**
	 * Chooses the constructor by the type of the window containing parent. When the window is
	 * neither a JDialog nor a JFrame, for example because parent is not yet in a window, a warning
	 * is logged and the dialog gets a null owner.
	 */
	public static ColumnStyleDialog create(Component parent, Color defaultForeground, Color defaultBackground, Column column, boolean isFirstColumnInList) {
		Window window = SwingUtilities.getWindowAncestor(parent);
		String[] flags = Column.getFlags();

		if ((flags == null) && ((window instanceof JDialog))) {
			return new ColumnStyleDialog((JDialog) window, defaultForeground, defaultBackground, column, isFirstColumnInList);
		}
		if ((flags == null) ? (window instanceof JFrame) : (window instanceof JDialog)) {
			return new ColumnStyleDialog((JFrame) window, defaultForeground, defaultBackground, column, isFirstColumnInList);
		}
		Log.warn("Can't recognize the parent [" + window + "]");
		return new ColumnStyleDialog((JDialog) null, defaultForeground, defaultBackground, column, isFirstColumnInList);
	}

	private ColumnStyleDialog(JDialog parent, Color defaultForeground, Color defaultBackground, Column column, boolean isFirstColumn) {
		super(parent);

		init(defaultForeground, defaultBackground, column, isFirstColumn);
	}

	private ColumnStyleDialog(JFrame parent, Color defaultForeground, Color defaultBackground, Column column, boolean isFirstColumnInList) {
		super(parent);

		init(defaultForeground, defaultBackground, column, isFirstColumnInList);
	}

	/**
	 * Stores the column and defaults before building any controls. onOk and onDef read these
	 * fields later.
	 */
	private void init(Color defaultForeground, Color defaultBackground, Column column, boolean isFirstColumnInList) {
		String[] flags = Column.getFlags();
		this.column = column;
		this.defaultForeground = defaultForeground;
		this.defaultBackground = defaultBackground;

		ButtonGroup buttonGroup = new ButtonGroup();

		buttonGroup.add(this.leftButton);
		buttonGroup.add(this.middleButton);
		buttonGroup.add(this.rightButton);

		// With no flags, a column with no color of its own shows the default, so the sample is
		// never left uncolored.
		this.sampleField.setForeground((flags != null) || (column.getForeground() != null) ? column.getForeground() : this.defaultForeground);
		this.sampleField.setBackground((flags != null) || (column.getBackground() != null) ? column.getBackground() : this.defaultBackground);
		this.sampleField.setEditable(false);
		this.sampleField.setFocusable(false);

		// Alignment codes are SwingConstants values: anything but LEFT and CENTER
		// selects RIGHT.
		if ((flags == null) && (column.getAlignment() == SwingConstants.LEFT)) {
			this.leftButton.setSelected(true);
		}
		else if (column.getAlignment() == SwingConstants.CENTER) {
			this.middleButton.setSelected(true);
			if (flags != null) {
				this.rightButton.setSelected(true);
			}
		}
		else {
			this.rightButton.setSelected(true);
		}

		JPanel centerPanel = new JPanel();

		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));

		// The color section appears only for columns with color settings. Alignment is offered for
		// every column.
		if (column.hasColorSettings()) {
			ButtonPanel colorPanel = new ButtonPanel();

			colorPanel.setLayout(new BoxLayout(colorPanel, BoxLayout.LINE_AXIS));
			colorPanel.add(ComponentFactory.createGap());
			colorPanel.add(this.sampleField);
			colorPanel.add(ComponentFactory.createGap());
			colorPanel.add(this.textAction.createButton());
			colorPanel.add(ComponentFactory.createGap());
			colorPanel.add(this.backgroundAction.createButton());
			colorPanel.add(ComponentFactory.createGap());
			colorPanel.add(this.defaultColorAction.createButton());
			colorPanel.add(ComponentFactory.createGap());
			ComponentFactory.alignChildren(colorPanel);
			colorPanel.updateSizes();

			ButtonPanel colorsPanel = new ButtonPanel();

			colorsPanel.setLayout(new BoxLayout(colorsPanel, BoxLayout.PAGE_AXIS));
			colorsPanel.setBorder(ComponentFactory.createTitledBorder("Colors"));
			if (flags != null) {
				centerPanel.add(colorsPanel);
			}
			else {
				// The dynamic-colors checkbox is shown only for a ColorModeColumn that is first in
				// the list.
				if ((isFirstColumnInList) && (isCustomColumn())) {
					ButtonPanel checkPanel = new ButtonPanel();

					checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.LINE_AXIS));
					checkPanel.add(ComponentFactory.createGap());
					checkPanel.add(this.dynamicColorsBox);
					checkPanel.add(Box.createHorizontalGlue());
					this.dynamicColorsBox.addActionListener(new ActionDelegate(this));
					// updateColorControls runs right after the box is set, so the color buttons
					// start enabled or disabled to match it.
					this.dynamicColorsBox.setSelected(!usesDynamicColors());
					updateColorControls();
					colorsPanel.add(checkPanel);
					colorsPanel.add(ComponentFactory.createGap());
				}
				colorsPanel.add(colorPanel);
				colorsPanel.add(ComponentFactory.createGap());
				centerPanel.add(colorsPanel);
			}
		}
		ButtonPanel alignmentPanel = new ButtonPanel();

		alignmentPanel.setLayout(new BoxLayout(alignmentPanel, BoxLayout.LINE_AXIS));
		alignmentPanel.setBorder(ComponentFactory.createTitledBorder("Alignment"));
		alignmentPanel.add(ComponentFactory.createGap());
		alignmentPanel.add(this.leftButton);
		alignmentPanel.add(ComponentFactory.createGap());
		alignmentPanel.add(this.middleButton);
		alignmentPanel.add(ComponentFactory.createGap());
		alignmentPanel.add(this.rightButton);
		alignmentPanel.add(Box.createHorizontalGlue());
		ComponentFactory.alignChildren(centerPanel);
		centerPanel.add(alignmentPanel);
		// The column may wrap the panel with extra settings of its own before it becomes the
		// dialog content.
		setContent((JComponent) column.wrapSettingsPanel(centerPanel));
		pack();
		showDialog();
		setTitle(Language.get("Column") + " - " + column.getHeaderText());
	}

	/**
	 * With no flags, the sample and all three color actions are enabled only while the
	 * dynamic-colors box is unchecked.
	 */
	private void updateColorControls() {
		String[] flags = Column.getFlags();
		boolean isEnable = (flags == null) ? !this.dynamicColorsBox.isSelected() : this.dynamicColorsBox.isSelected();

		this.sampleField.setEnabled(isEnable);
		this.textAction.setEnabled(isEnable);
		this.backgroundAction.setEnabled(isEnable);
		this.defaultColorAction.setEnabled(isEnable);
	}

	/**
	 * A null result from the chooser leaves the sample color unchanged.
	 */
	private void onFg() {
		String[] flags = Column.getFlags();
		Color color = ColorChooserPanel.chooseColor(this, this.sampleField.getForeground());
		if ((flags == null) && (color != null)) {
			this.sampleField.setForeground(color);
		}
	}

	private void onBg() {
		String[] flags = Column.getFlags();
		Color color = ColorChooserPanel.chooseColor(this, this.sampleField.getBackground());
		if ((flags == null) && (color != null)) {
			this.sampleField.setBackground(color);
		}
	}

	/**
	 * This restores the very Color objects passed in, which is what onOk checks to recognise
	 * default colors.
	 */
	private void onDef() {
		this.sampleField.setForeground(this.defaultForeground);
		this.sampleField.setBackground(this.defaultBackground);
	}

	@Override
	public boolean onOk() {
		String[] flags = Column.getFlags();
		boolean colorsEditable = this.column.hasColorSettings();

		if ((flags == null) && (colorsEditable)) {
			Color color = this.sampleField.getForeground();

			// The comparison is by reference. A color counts as default only when it is the same
			// object as the default, as after onDef or when a default was shown at start. Such a
			// color is stored as null and not flagged as custom.
			this.column.setForeground(color == this.defaultForeground ? null : color);
			this.column.setCustomForeground(color != this.defaultForeground);
			color = this.sampleField.getBackground();
			this.column.setBackground(color == this.defaultBackground ? null : color);
			this.column.setCustomBackground(color != this.defaultBackground);
		}

		// This applies to any ColorModeColumn, even when its checkbox was not shown.
		if ((flags == null) && (isCustomColumn())) {
			((ColorModeColumn) this.column).setFixedColors(!this.dynamicColorsBox.isSelected());
		}

		// With no flags, the radio buttons map to LEFT, CENTER or RIGHT. For example, with Middle
		// selected, the column gets SwingConstants.CENTER. Every path ends with onCustomPanelOK
		// and returns true.
		if ((flags == null) && (this.leftButton.isSelected())) {
			this.column.setAlignment(SwingConstants.LEFT);
			this.column.onCustomPanelOK();
			return true;
		}

		if ((flags == null) ? this.middleButton.isSelected() : colorsEditable) {
			this.column.setAlignment(SwingConstants.CENTER);
			if (flags != null) {
				this.column.setAlignment(SwingConstants.RIGHT);
			}
		}
		else {
			this.column.setAlignment(SwingConstants.RIGHT);
		}
		this.column.onCustomPanelOK();

		return true;
	}

	// Entry points used by the dialog's action and listener classes.
	static void chooseForeground(ColumnStyleDialog dialog) {
		dialog.onFg();
	}

	static void chooseBackground(ColumnStyleDialog dialog) {
		dialog.onBg();
	}

	static void restoreDefaultColors(ColumnStyleDialog dialog) {
		dialog.onDef();
	}

	static void refreshColorControls(ColumnStyleDialog dialog) {
		dialog.updateColorControls();
	}
}
