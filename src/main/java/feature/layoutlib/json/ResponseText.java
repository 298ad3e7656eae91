package feature.layoutlib.json;

import javax.swing.ImageIcon;

/**
 * The preview image of one layout in a list response of the layout library, by the layout's tag.
 */
public class ResponseText
{
    private final String tag;
    private final ImageIcon image;

    public ResponseText(final String tag, final ImageIcon image)
    {
        this.tag = tag;
        this.image = image;
    }

    public String getTag()
    {
        return tag;
    }

    public ImageIcon getImage()
    {
        return image;
    }
}
