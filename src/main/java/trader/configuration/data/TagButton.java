package trader.configuration.data;

import trader.common.tag.Tag;

/**
 * A title bar button of a window's configuration, labelled with a tag; the id says which of the
 * layout's buttons it is (LayoutConstants).
 */
public class TagButton extends trader.common.tag.TagButton {

    private final int m_id;

    public TagButton(Tag tag, int id) {
        super(tag);
        m_id = id;
    }

    public int getId() {
        return m_id;
    }
}
