/*
 * Static tag constants and helpers that assemble HTML fragments for hint text: bordered or padded
 * divs, CSS rgb() colour strings, table rows returned as strings, and rows appended into a
 * caller's StringBuilder. appendRow, appendAlignedRow and the three html-wrapper helpers read
 * HintColumn.getMarker() on every call, and a null marker changes what they produce. Colours reach
 * the markup only through toRgb.
 */
package jcolumn.hints;

import java.awt.Color;

import veldaren.plaf.LookAndFeelSettings;

/**
 * this class contains constants for html tags and some convenience methods
 * for html construction
 */
public class HtmlTags {

    /**
     * Private and empty, so the class serves only as a holder of static members.
     */
    private HtmlTags(){
        // defeat instantiation
    }

    /**
     * Indexed by the alignment codes given to appendAlignedRow: 0 CENTER, 1 TOP, 2 LEFT, 3 BOTTOM,
     * 4 RIGHT; any other code throws ArrayIndexOutOfBoundsException.
     */
    private final static String[] alignNames = { "CENTER","TOP","LEFT","BOTTOM", "RIGHT" };


    // -------------------------------- html snippets  --------------------------------//

    public static final Color   highlightColor = LookAndFeelSettings.getInstance().isDarkTheme() ? Color.GRAY : Color.BLUE;
    /**
     * Null sentinel for no background; tableRow compares against it by reference, so null yields
     * cells without a style attribute.
     */
    public static final Color   unsetColor     = null;
    public static final Color   grayColor      = new Color( 160, 160, 160);

    public final static String boldOpen = "<b>";
    public final static String boldClose = "</b>";
    public final static String cellOpen = "<td>";
    public final static String cellOpenAttr = "<td ";
    public final static String cellStyleOpen = "<td style=";
    public final static String cellClose = "</td>";
    public final static String rowOpen = "<tr>";
    public final static String rowClose = "</tr>";
    public final static String tableOpen = "<table width=100% style=";
    public final static String tableClose = "</table>";
    public final static String divOpen = "<div style=";
    public final static String divClose = "</div>";
    public final static String quote = "\"" ;
    public final static String tagEnd = ">" ;
    /**
     * tableRow checks items against this constant by identity, not with equals.
     */
    public final static String empty = "";

    /**
     * this returns a div which has a border around it similar to the following:
     *
     * <div style="border-width:thin; border-style:solid; border-color:rgb(0,0,0)">
     */
    public static String openBorderedDiv() {

        // The border colour is highlightColor, fixed once at class initialisation: GRAY, giving
        // rgb(128,128,128), under a dark theme, otherwise BLUE, giving rgb(0,0,255). The div is
        // left open, so divClose must be appended after the content.
        StringBuilder sb = new StringBuilder();

        sb.append(divOpen )
                .append(quote )
                .append( "border-width:thin; border-style:solid; border-color:" )
                .append( toRgb(highlightColor) )
                .append(quote)
                .append(tagEnd);

        return sb.toString();
    }

    /**
     * Returns a complete div, e.g. paddedDiv("x") gives <div style="padding:3">x</div>.
     */
    public static String paddedDiv( String items) {
        final String paddingProperty = "padding";

        StringBuilder sb = new StringBuilder();

        sb.append(divOpen )
                .append(quote )
                .append(paddingProperty + ":" + "3" )
                .append(quote)
                .append(tagEnd)
                .append(items)
                .append(divClose)

        ;

        return sb.toString();
    }

    /**
     * Only red, green and blue are written; alpha is dropped, so grayColor gives rgb(160,160,160).
     * A null colour throws NullPointerException, which is why tableRow screens out unsetColor
     * first.
     */
    public static String toRgb( Color color ) {

        StringBuilder sb = new StringBuilder();
        sb.append( "rgb(")
                .append (String.valueOf(color.getRed()))
                .append(",")
                .append (String.valueOf(color.getGreen()))
                .append(",")
                .append (String.valueOf(color.getBlue()))
                .append(")") ;
        return sb.toString();
    }

    public static String tableRow(Color background, String... items) {
        return tableRow(background, false, items);
    }

    /**
     * Builds one row with 3 of padding and one cell per item in order. A cell gets either a
     * background style or bold text, never both: once a background is given, bold is ignored.
     */
    public static String tableRow(Color background, boolean bold, String... items) {

        // a color of null is allowed to indicate that no color was set

        StringBuilder sb = new StringBuilder();

        String backgroundColor = null;
        if( background != unsetColor ) {
            backgroundColor = HtmlTags.toRgb(background);
        }


        sb

                .append(HtmlTags.tableOpen)
                .append(HtmlTags.quote)
                .append("padding:3")
                .append(HtmlTags.quote)
                .append(HtmlTags.tagEnd)

                .append(HtmlTags.rowOpen)
        ;

        for(String item : items) {

            // TD W/OPTIONAL BGCOLOR & BOLD
            //

            if( item == HtmlTags.empty ) {
                // Reached only for the very object held by the empty constant; that cell stays
                // empty with neither background nor bold.
                sb.append( HtmlTags.cellOpen )
                  .append( HtmlTags.cellClose);
            } else if( backgroundColor != null ) {

                sb.append(HtmlTags.cellStyleOpen)
                        .append(HtmlTags.quote)
                        .append("background-color:")
                        .append(backgroundColor)
                        .append(HtmlTags.quote)
                        .append(HtmlTags.tagEnd)

                        .append( item )
                        .append( HtmlTags.cellClose );
            } else {
                sb.append(HtmlTags.cellOpen);
                if( bold ) {
                    sb.append( HtmlTags.boldOpen);
                }

                sb.append( item );

                if( bold ) {
                    sb.append( HtmlTags.boldClose);
                }

                sb.append( HtmlTags.cellClose );
            }
        }

        sb.append(HtmlTags.rowClose);

        return sb.toString();
    }

    //------------------------------------------------------------------------
    //------------------------- TABLE MARKUP METHODS -------------------------
    //------------------------------------------------------------------------

    public static void appendRow( StringBuilder sb, Object... items) {

        // With a null marker the loop returns after the first cell, before rowClose is appended.
        final String marker = HintColumn.getMarker();
        sb.append( HtmlTags.rowOpen );

        for( Object item : items ) {
            sb.append( HtmlTags.cellOpen )
              .append( String.valueOf(item) )
              .append( HtmlTags.cellClose );

            if(marker == null) {
                return;
            }
        }

        sb.append( HtmlTags.rowClose );
    }

    /**
     * Cells take their alignment code by position, and extra items reuse the last one: aligns {2,
     * 4} with three items gives LEFT, RIGHT, RIGHT. An empty aligns array makes the index -1 and
     * throws once there is an item.
     */
    public static void appendAlignedRow( StringBuilder sb, int[] aligns, Object... items) {

        final String marker = HintColumn.getMarker();
        int cell = 0;
        sb.append( HtmlTags.rowOpen );

        for( Object item : items ) {

            final int align = aligns[Math.min(aligns.length-1, cell++)];

            sb.append( HtmlTags.cellOpenAttr )
              .append( "align=" )
              .append( alignNames[align] )
              .append( HtmlTags.tagEnd )
              .append( String.valueOf(item) )
              .append( HtmlTags.cellClose );

            if(marker == null) {
                return;
            }
        }

        sb.append( HtmlTags.rowClose );
    }

    /**
     * With a marker, a trailing </html> matched in any case is removed and the rest keeps its
     * case: "<p>x</P></HTML>" becomes "<p>x</P>". With a null marker the whole input comes back
     * lowercased.
     */
    public static String stripHtmlClose(String items) {

        final String marker = HintColumn.getMarker();
        String check = items.toLowerCase();

        if(marker != null) {
            if(check.endsWith("</html>".toLowerCase())) {
                items = items.substring(0, items.length() - "</html>".length());
            }
            check = items;
        }

        return check;
    }

    /**
     * Mirror of stripHtmlClose for a leading tag: with a marker "<HTML>text" becomes "text"; with
     * a null marker the lowercased input is returned.
     */
    public static String stripHtmlOpen(String items) {

        final String marker = HintColumn.getMarker();
        String check = items.toLowerCase();

        if(marker != null) {
            if(check.startsWith("<html>".toLowerCase())) {
                items = items.substring("<html>".length(), items.length());
            }
            check = items;
        }

        return check;
    }

    /**
     * With a marker, prefixes <html> unless the input already starts with it in any case, so
     * "<HTML>a" is kept and "a" becomes "<html>a"; repeated calls add it only once. A null marker
     * returns the lowercased input.
     */
    public static String ensureHtmlOpen(String items) {

        final String marker = HintColumn.getMarker();
        String check = items.toLowerCase();

        if(marker != null) {
            if(!check.startsWith("<html>".toLowerCase())) {
                items = "<html>" + items;
            }
            check = items;
        }

        return check;
    }


}
