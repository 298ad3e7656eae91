package feature.description;

import javax.swing.event.HyperlinkListener;

/**
 * The editor kit of a description's html text: a LinkEditorKit under the name its callers use.
 */
public class DescriptionEditorKit extends LinkEditorKit
{
	public DescriptionEditorKit(HyperlinkListener listener) {
		super(listener);
	}
}
