package jutils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.text.Document;

/** A text field that shows a grey hint (the watermark) while it is empty and has no focus. */
public class WatermarkTextField extends JTextField implements Watermarked {

	private static final long serialVersionUID = 1L;

	private String watermark;

	public WatermarkTextField() {
		this(null, 0);
	}

	public WatermarkTextField(String watermark, int columns) {
		super(columns);
		this.watermark = watermark;
	}

	/** Sets the hint shown while the field is empty. */
	@Override
	public void watermark(String text) {
		watermark = text;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (watermark != null && !watermark.isEmpty() && getDocument().getLength() == 0 && !isFocusOwner()) {
			Insets in = getInsets();
			g.setColor(Color.GRAY);
			g.setFont(getFont());
			g.drawString(watermark, in.left + 2, in.top + g.getFontMetrics().getAscent());
		}
	}

	/** A field that keeps its text in the given document. */
	public WatermarkTextField(Document document, String watermark, int columns) {
		super(document, null, columns);
		this.watermark = watermark;
	}
}
