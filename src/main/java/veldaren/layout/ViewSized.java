package veldaren.layout;

import jtable.basic.ViewSizeProvider;

/**
 * A table that says how big its view should be and fits itself to the size it is given; see
 * ViewSizeProvider.
 */
public interface ViewSized
	extends ViewSizeProvider
{
}
