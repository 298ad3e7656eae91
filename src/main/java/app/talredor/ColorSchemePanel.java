/*
 * Lets the user choose a rainbow or a gradient colour scheme, with a hue chooser that is enabled
 * only while Gradient is selected. The chooser writes its two picks into the start and end colour
 * holders. onOK copies the gradient flag into the owner's content, and in gradient mode the start
 * colour as well. Both onOK and onCancel end by sending a CommitAction with the owner's state and
 * destroying the observer. Each scheme pick first sends a DetachAction for that observer.
 */
package app.talredor;

import com.ib.jolt.gui.OKCancelProcessor;
import com.ib.jolt.gui.components.HueChooser;
import com.ib.jolt.util.Consumers;
import com.ib.jolt.util.Destroyables;
import com.ib.jolt.util.Holder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import veldaren.plaf.TitleStyle;
import veldaren.plaf.TitledPanelBorder;

import trader.common.ComponentFactory;
import trader.common.tag.LocalizedLabel;
import trader.common.tag.LocalizedRadioButton;

/**
 * Color scheme settings panel.
 */
public final class ColorSchemePanel extends JPanel implements OKCancelProcessor {

	/**
	 * Supplies the content, which is cast to TermStructureContent when read, and the event sink
	 * that receives the detach and commit actions.
	 */
	private final TermStructureContext<?> owner;
	private final JLabel label;
	private final JRadioButton rainbowButton;
	private final JRadioButton gradientButton;
	private final HueChooser hueChooser;
	private final TitledPanelBorder titledBorder;
	/**
	 * Starts at the content's base colour and is written by the chooser's first consumer; onOK
	 * copies it back into the base colour only in gradient mode.
	 */
	private final Holder<Color> startColor;
	private final Holder<Color> endColor;
	/**
	 * Built with this panel and the owner; detachObserver and commitScheme both destroy it.
	 */
	private final TermStructureListener observer;

	public ColorSchemePanel(TermStructureContext<?> owner) {
		super(null);

		rainbowButton = new LocalizedRadioButton("Rainbow");
		gradientButton = new LocalizedRadioButton("Gradient");
		label = new LocalizedLabel("Futures_color_selector_text");

		this.owner = owner;
		observer = new TermStructureListener(this, this.owner);

		// The content must be a TermStructureContent, or this cast throws ClassCastException.
		TermStructureContent content = (TermStructureContent) this.owner.getContent();
		Color startColor = content.getBaseColor().getColor();
		this.startColor = new ColorHolder(this, startColor);
		endColor = new ColorHolder(this, startColor);

		ButtonGroup group = new ButtonGroup();
		group.add(rainbowButton);
		group.add(gradientButton);
		// Exactly one of the two grouped buttons starts selected, matching the stored gradient
		// flag.
		boolean isGradient = content.isGradient();
		gradientButton.setSelected(isGradient);
		rainbowButton.setSelected(!isGradient);

		gradientButton.setForeground(Color.WHITE);
		rainbowButton.setForeground(Color.WHITE);

		// The two consumers send the chooser's start and end picks into the two holders, so onOK
		// reads the start pick from startColor.
		hueChooser = new HueChooser(Consumers.forHolder(this.startColor), Consumers.forHolder(endColor));
		hueChooser.setSize(180, 20);
		hueChooser.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		hueChooser.setToolTipText(Language.get("Futures_color_selector_gradient_tooltip"));
		hueChooser.setSelectedColor(this.startColor.get());
		hueChooser.setForeground(Color.BLACK);

		titledBorder = new TitledPanelBorder(Language.get("Color_Scheme"), TitleStyle.HEADER);
		titledBorder.setTitleColor(Color.WHITE);
		this.label.setForeground(Color.GRAY);

		layoutComponents();

		// Runs before the listeners are attached, so the chooser's enabled state matches the
		// initial choice without any listener firing. The observer stays attached.
		hueChooser.setEnabled(gradientButton.isSelected());
		attachListeners();
	}

	private void layoutComponents() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(titledBorder);
		setFont(label.getFont());

		// Children stack top to bottom: a 5-pixel gap, the label, the two buttons, then the
		// chooser.
		add(Box.createVerticalStrut(5));
		add(ComponentFactory.wrap(label, 0, 0, 2));
		add(ComponentFactory.alignLeft((Component) rainbowButton));
		add(ComponentFactory.alignLeft((Component) gradientButton));
		add(ComponentFactory.wrap(hueChooser, 0, 0, 1));
	}

	private void attachListeners() {
		SchemeActionListener listener = new SchemeActionListener(this);
		rainbowButton.addActionListener(listener);
		gradientButton.addActionListener(listener);
	}

	@Override
	public void onOK() {
		TermStructureContent content = (TermStructureContent) owner.getContent();
		// In rainbow mode the base colour is left as it was, so a colour picked while Gradient was
		// briefly selected is dropped.
		boolean isGradient = gradientButton.isSelected();
		content.setGradient(isGradient);
		if (isGradient) {
			content.getBaseColor().setColor(startColor.get());
		}
		commitScheme();
	}

	@Override
	public void onCancel() {
		// Nothing is written to the content, but the state is still committed and the observer
		// destroyed.
		commitScheme();
	}

	private void onColorSchemeSelected() {
		hueChooser.setEnabled(gradientButton.isSelected());
		// Every scheme selection sends a DetachAction for the observer and destroys it.
		detachObserver();
		// The chooser's enabled state has changed, so the panel is laid out and painted again.
		revalidate();
		repaint();
	}

	// Detaches the transient panel observer from the context and destroys it.
	private void detachObserver() {
		owner.getEventSink().consume(new DetachAction(observer));
		Destroyables.silentDestroy(observer);
	}

	/*
	 * Publishes the current state to the context and destroys the panel observer.
	 */
	private void commitScheme() {
		owner.getEventSink().consume(new CommitAction(owner.getState()));
		Destroyables.silentDestroy(observer);
	}

	/** Follows the scheme buttons: every pick updates the chooser and lets the observer go. */
	private static final class SchemeActionListener implements java.awt.event.ActionListener {

		private final ColorSchemePanel panel;

		SchemeActionListener(ColorSchemePanel panel) {
			this.panel = panel;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			panel.onColorSchemeSelected();
		}
	}

}
