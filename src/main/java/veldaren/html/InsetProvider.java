package veldaren.html;

import java.awt.Component;
import java.awt.Insets;

/**
 * A container that gives its children insets of their own.
 */
public interface InsetProvider {

  Insets childInsets(Component component);
}
