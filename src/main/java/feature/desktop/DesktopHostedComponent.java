package feature.desktop;

import java.awt.Component;

/**
 * A component shown on a desktop outside its logical parent; the host is that parent.
 */
public interface DesktopHostedComponent {
	Component getHost();
}
