package twslaunch.trader.common;

import java.net.URL;

/**
 * Finds the images of the application among its resources ("/images/NAME.png"); with high
 * resolution, the "NAME@2x.png" image is taken when there is one.
 */
public class ImageResolver {
	private final boolean highResolution;

	public ImageResolver(boolean highResolution) {
		this.highResolution = highResolution;
	}

	/** The image's address; null when there is no such image. */
	public URL findImage(String name) {
		if (highResolution) {
			URL url = ImageResolver.class.getResource("/images/" + name + "@2x.png");
			if (url != null) {
				return url;
			}
		}
		return ImageResolver.class.getResource("/images/" + name + ".png");
	}
}
