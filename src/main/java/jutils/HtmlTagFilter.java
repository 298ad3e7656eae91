/*
 * Parses HTML back into text, appending each construct the parser reports to one shared
 * StringBuilder unless that construct's family is switched off. The parser calls the handle
 * methods in document order, and each one checks a flag that is looked up by the enum constant's
 * ordinal. Start tags and simple tags both write their attributes through appendAttributes, so the
 * ATTRIBUTES flag affects both. The constructor sets the initial flags, and invertFilter may flip
 * them before parsing begins.
 */
package jutils;

import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * An HTMLEditorKit.ParserCallback that rebuilds the parsed HTML into a
 * StringBuilder, leaving out the element families (start tags, end tags,
 * simple tags, text and attributes) that are marked as filtered.
 */
public class HtmlTagFilter extends HTMLEditorKit.ParserCallback {
  /**
   * The array has one slot per enum constant, so every ordinal is a valid index.
   */
  public boolean isFiltered( StringUtilities$ParserFilter$FilterElements tag ) {
    return filteredElements[ tag.ordinal() ];
  }

  /**
   * Every flag starts false, so a filter built with no elements passes every construct through.
   */
  private final boolean[] filteredElements = new boolean[ StringUtilities$ParserFilter$FilterElements.values().length ];

  HtmlTagFilter( StringBuilder output, StringUtilities$ParserFilter$FilterElements... fe ) {
    this.output = output;

    // An explicit null array leaves every flag false. Repeated constants just set the same flag
    // again.
    if ( fe == null ) {
      return;
    }

    for ( StringUtilities$ParserFilter$FilterElements e : fe ) {
      filteredElements[ e.ordinal() ] = true;
    }
  }

  /**
   * Flips every flag and returns this for chaining. For example, built with TEXT only, the filter
   * afterwards keeps only TEXT. Calling it twice restores the original flags.
   */
  public HtmlTagFilter invertFilter() {
    for ( int i = 0; i < filteredElements.length; i++ ) {
      filteredElements[ i ] = !filteredElements[ i ];
    }
    return this;
  }

  private final StringBuilder output;

  @Override
  public void handleStartTag( HTML.Tag t, MutableAttributeSet a, int pos ) {
    if ( ! isFiltered( StringUtilities$ParserFilter$FilterElements.START_TAG ) ) {
      // Writes the tag name, then any attributes, then the closing angle bracket.
      output.append( "<" ).append( t.toString() );
      appendAttributes( output, a );
      output.append( ">" );
    }
  }

  @Override
  public void handleEndTag( HTML.Tag t, int pos ) {
    if ( ! isFiltered( StringUtilities$ParserFilter$FilterElements.END_TAG ) ) {
      output.append( "</" ).append( t.toString() ).append( ">" );
    }
  }

  @Override
  public void handleSimpleTag( HTML.Tag t, MutableAttributeSet a, int pos ) {
    if ( ! isFiltered( StringUtilities$ParserFilter$FilterElements.SIMPLE_TAG ) ) {
      output.append( "<" ).append( t.toString() );
      // Uses the same layout as a start tag, with no self-closing slash.
      appendAttributes( output, a ).append( ">" );
    }
  }

  @Override
  public void handleText( char[] data, int pos ) {
    if ( ! isFiltered( StringUtilities$ParserFilter$FilterElements.TEXT ) ) {
      output.append( data );
    }
  }

  @Override
  public String toString() {
    // Returns everything appended to the shared builder so far.
    return output.toString();
  }

  /**
   * Writes each attribute as a space followed by name="value". For example, href with value x
   * becomes ` href="x"`. Returns the same builder so callers can keep appending.
   */
  private StringBuilder appendAttributes( StringBuilder output, AttributeSet a ) {
    if ( ! isFiltered( StringUtilities$ParserFilter$FilterElements.ATTRIBUTES ) ) {
      Enumeration<?> e = a.getAttributeNames();
      while ( e.hasMoreElements() ) {
        Object attributeName = e.nextElement();
        output.append( " " ).append( attributeName ).append( "=\"" ).append( a.getAttribute( attributeName ) )
              .append( "\"" );
      }
    }

    return output;
  }
}
