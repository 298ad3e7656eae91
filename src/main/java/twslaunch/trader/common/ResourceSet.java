package twslaunch.trader.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

import trader.common.IconSource;

/**
 * An icon in two sizes (the large one from "/icons/NAME_large.png", else the small one at twice
 * the size), and its image scaled to any size, faded and tinted.
 */
public class ResourceSet extends IconSource {
	private ImageIcon largeIcon;

	public ResourceSet(String name) {
		super(name);
	}

	public String getResourceName() {
		return getName();
	}

	public ImageIcon getSmallIcon() {
		return getIcon();
	}

	public synchronized ImageIcon getLargeIcon() {
		if (largeIcon == null) {
			URL url = ResourceSet.class.getResource("/icons/" + getName() + "_large.png");
			largeIcon = url != null ? new ImageIcon(url)
					: new ImageIcon(scale(getImage(), 2 * getIcon().getIconWidth(), 2 * getIcon().getIconHeight(), true, 1.0f, null));
		}
		return largeIcon;
	}

	/** The image of the named icon at that size; see {@link #scale}. */
	public Image createImage(String name, int w, int h, boolean smooth, float alpha, Color tint) {
		return scale(new IconSource(name).getImage(), w, h, smooth, alpha, tint);
	}

	/** The image at that size, at that opacity (0 to 1), tinted with the colour when one is given. */
	public Image scale(Image image, int w, int h, boolean smooth, float alpha, Color tint) {
		BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				smooth ? RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, alpha))));
		g.drawImage(image, 0, 0, w, h, null);
		if (tint != null) {
			g.setComposite(AlphaComposite.SrcAtop);
			g.setColor(tint);
			g.fillRect(0, 0, w, h);
		}
		g.dispose();
		return out;
	}
}
