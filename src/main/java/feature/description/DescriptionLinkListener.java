package feature.description;

import javax.swing.event.HyperlinkListener;

/**
 * Follows the links of a description's text.
 */
public interface DescriptionLinkListener extends HyperlinkListener
{
}
