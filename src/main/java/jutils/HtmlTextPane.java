/*
 * Shows either plain text or HTML in a text pane, choosing by the text's opening. HTML text is
 * repaired when invalid, loaded into a fresh HTMLDocument under an HTMLEditorKit, and may receive
 * an extra link stylesheet. The pane then gets exactly one hyperlink listener: a mapped one when a
 * non-empty action map is given, otherwise a browser one. The stylesheetApplied flag is shared
 * with the link listeners through static accessors.
 */
package jutils;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import feature.mt.client.ClientHtmlUtil;
import veldaren.html.CssRuleFormatter;
import veldaren.plaf.LookAndFeelSettings;
import trader.common.CssRuleBuilder;
import twslaunch.trader.common.ColorConverter;

public class HtmlTextPane extends javax.swing.JTextPane {
   public static final int     DEFAULT_WIDTH = 500;
   /**
    * Built on every construction, but registered only on the HTML path when no non-empty action
    * map is supplied.
    */
   private final HyperlinkListener defaultLinkListener;
   /**
    * Starts false and is read and written only through the static accessors.
    */
   private       boolean           stylesheetApplied;

   public HtmlTextPane( String html ) {
      this( html, null, null );
   }

   public HtmlTextPane( String html, Map<String, ActionListener> linkActionMap, Color backgroundColor ) {
      super();
      this.stylesheetApplied = false;
      this.defaultLinkListener = new BrowserLinkListener( this );

      // The prefix test is case-sensitive, so "<HTML>", leading whitespace, or null text all take
      // the plain setText branch.
      if ( html != null && html.startsWith( "<html>" ) ) {
         final String fixedHtml = ClientHtmlUtil.isValidHtml( html ) ? html : ClientHtmlUtil.fixHtml( html );

         // Must come before loadHtml, because read parses through the pane's editor kit.
         this.setEditorKit( new HTMLEditorKit() );
         this.putClientProperty( JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE );

         // Set before loading, because applyStyleSheet reads the pane's background.
         if ( backgroundColor != null ) {
            this.setBackground( backgroundColor );
         }
         // A supplied background counts as ignoreFontSettings, which forces the stylesheet even
         // when look-and-feel HTML styling is off.
         loadHtml( this, fixedHtml, backgroundColor != null );

         HyperlinkListener hl = defaultLinkListener;

         // An empty map is treated like null.
         if ( linkActionMap != null && !linkActionMap.isEmpty() ) {
            hl = new MappedLinkListener( this, linkActionMap, fixedHtml );
         }

         this.addHyperlinkListener( hl );
      } else {
         this.setText( html );
      }
   }

   /**
    * Any failure while reading or styling is logged and swallowed.
    */
   private static void loadHtml( JTextPane tp, String html, boolean ignoreFontSettings ) {
      StringReader reader = new StringReader( html );

      try {
         // Replaces the pane's document with a new HTMLDocument, which the cast in applyStyleSheet
         // relies on.
         tp.read( reader, new HTMLDocument() );

         if ( LookAndFeelSettings.getInstance().isHtmlStylingEnabled() || ignoreFontSettings ) {
            applyStyleSheet( tp, ignoreFontSettings );
         }
      } catch ( Exception e ) {
         Log.error( "Unable to load message document", e );
      }
   }

   public static void applyStyleSheet( JTextPane tp, boolean ignoreBackground ) {
      StyleSheet defaultSS = new StyleSheet();
      // The link rules come from the look-and-feel link colour, the pane's background and its font
      // size.
      String css = CssRuleBuilder.buildLinkRules( ColorConverter.toHexString( UIManager.getColor( "NewsHTMLContentPanelHtmlLink.foreground" ) ), tp
            .getBackground(), tp.getFont().getSize() );
      defaultSS.addRule( CssRuleFormatter.format( css ) );
      ( ( HTMLDocument ) tp.getDocument() ).getStyleSheet().addStyleSheet( defaultSS );
   }

   // Accessors used by the link listeners
   static boolean isStylesheetApplied( HtmlTextPane pane ) {
      return pane.stylesheetApplied;
   }

   /**
    * Returns the stored value so callers can use it inline.
    */
   static boolean setStylesheetApplied( HtmlTextPane pane, boolean applied ) {
      pane.stylesheetApplied = applied;
      return applied;
   }
}
