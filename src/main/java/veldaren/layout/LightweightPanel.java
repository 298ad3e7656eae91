package veldaren.layout;

/**
 * A LayoutPanel under the name its callers use.
 */
public class LightweightPanel
	extends LayoutPanel
{
	private static final long serialVersionUID = 1L;
}
