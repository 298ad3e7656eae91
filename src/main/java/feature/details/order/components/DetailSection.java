package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import feature.details.order.OrderWizardPanel;

import jclient.ClientApp;

/**
 * A section of the order details panel: it works for the order wizard it is given, shows the
 * wizard's selection, and is built by setUp and taken down by detach.
 */
public class DetailSection extends JPanel {
	private static final Factory FACTORY = new Factory();

	private OrderWizardPanel wizard;

	public DetailSection() {
		super(new BorderLayout());
		setOpaque(false);
	}

	public OrderWizardPanel getWizard() {
		return wizard;
	}

	public void setWizard(OrderWizardPanel wizard) {
		this.wizard = wizard;
	}

	/** What the wizard's details show: the selection of its model. */
	public Selection getSelection() {
		return wizard.getModel().getSelection();
	}

	public ClientApp getClient() {
		return ClientApp.getInstance();
	}

	public Factory getFactory() {
		return FACTORY;
	}

	/** The style of the section's texts. */
	public int getFontStyle() {
		return Font.PLAIN;
	}

	/** Builds the section for its wizard. */
	public void setUp() {
	}

	/** Takes the section off its wizard. */
	public void detach() {
	}

	/** Makes the panels and labels of the sections in the details' look. */
	public static class Factory {
		public JPanel createPanel(LayoutManager layout) {
			JPanel panel = new JPanel(layout);
			panel.setBackground(getPanelBackground());
			return panel;
		}

		/** A panel that lets what is behind it show. */
		public JPanel createPlainPanel() {
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			return panel;
		}

		public JLabel createLabel(String text) {
			JLabel label = new JLabel(text);
			label.setHorizontalAlignment(JLabel.CENTER);
			return label;
		}

		public Color getPanelBackground() {
			Color color = UIManager.getColor("Panel.background");
			return color != null ? color : Color.WHITE;
		}

		/** The look and feel's label font in the style. */
		public Font getFont(int style) {
			Font font = UIManager.getFont("Label.font");
			return (font != null ? font : feature.font.FontManager.DEFAULT_FONT).deriveFont(style);
		}

		/** A plain panel holding the component at the place of a border layout. */
		public JPanel wrap(JComponent component, String place) {
			JPanel panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(component, place);
			return panel;
		}
	}
}
