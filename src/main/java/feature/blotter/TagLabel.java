/*
 * A label that shows one tag's text normally and another tag's text while selected; ColumnsPanel
 * switches it through BooleanCallback. While selected, the tooltip shows the normal text.
 */
package feature.blotter;

import javax.swing.JLabel;

import trader.common.tag.TagDescription;

class TagLabel extends JLabel implements BooleanCallback
{
    private boolean selected;
    private final String normalText;
    private final String selectedText;

    public TagLabel(FilterModel owner, TagDescription normalTag, TagDescription selectedTag)
    {
        super(normalTag.getLabel());
        normalText = normalTag.getLabel();
        selectedText = selectedTag.getLabel();
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        setToolTipText(this.selected ? normalText : null);
    }

    @Override
    public String getText()
    {
        // Text painted from getText() follows the selected state.
        return selected ? selectedText : normalText;
    }

}
