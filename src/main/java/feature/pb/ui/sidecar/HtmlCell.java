package feature.pb.ui.sidecar;

/**
 * One cell of the orders details table: its HTML text and its styles. A style with a colon is a
 * CSS declaration that goes into the cell's style attribute; one without (such as "nowrap") is an
 * attribute of its own.
 */
class HtmlCell
{
    private final String text;
    private final String[] styles;
    private final String tag;
    private final int span;

    HtmlCell( String text, String style )
    {
        this( "td", text, 1, new String[]{ style } );
    }

    HtmlCell( String text, String style, String extra )
    {
        this( "td", text, 1, new String[]{ style, extra } );
    }

    HtmlCell( String tag, String text, int span, String[] styles )
    {
        this.tag = tag;
        this.text = text;
        this.span = span;
        this.styles = styles;
    }

    @Override
    public String toString()
    {
        StringBuilder attributes = new StringBuilder();
        StringBuilder css = new StringBuilder();
        for( String style : styles )
        {
            if( style == null || style.isEmpty() )
            {
                continue;
            }
            if( style.indexOf( ':' ) >= 0 )
            {
                css.append( style ).append( ';' );
            }
            else
            {
                attributes.append( ' ' ).append( style );
            }
        }
        if( span > 1 )
        {
            attributes.append( " colspan=\"" ).append( span ).append( '"' );
        }
        if( css.length() > 0 )
        {
            attributes.append( " style=\"" ).append( css ).append( '"' );
        }
        return "<" + tag + attributes + ">" + ( text == null ? "" : text ) + "</" + tag + ">";
    }
}
