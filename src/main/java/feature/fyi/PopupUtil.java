package feature.fyi;

import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Where a press outside the FYI popup still belongs to it: on a dialog or a popup window that is
 * open over it.
 */
final class PopupUtil {
	private PopupUtil() {
	}

	static boolean isInExcludedArea(Point screenPoint) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && (window instanceof Dialog || window.getType() == Window.Type.POPUP)
					&& new Rectangle(window.getLocationOnScreen(), window.getSize()).contains(screenPoint)) {
				return true;
			}
		}
		return false;
	}
}
