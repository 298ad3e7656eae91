package com.ib.jolt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Properties in their XML form (Properties.storeToXML), as messages and saved settings carry them,
 * and the settings that keep XML parsers from reading outside entities.
 */
@DontObfuscate
public final class PropertiesUtils {

   private static final String DISALLOW_DOCTYPE = "http://apache.org/xml/features/disallow-doctype-decl";
   private static final String EXTERNAL_GENERAL = "http://xml.org/sax/features/external-general-entities";
   private static final String EXTERNAL_PARAMETER = "http://xml.org/sax/features/external-parameter-entities";

   // suppress instances
   private PropertiesUtils() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * @param props     the properties
    * @param comment   the comment written into the document; may be empty
    *
    * @return   the XML text that xmlToProps reads back
    */
   public static String propsToXml(Properties props, String comment) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
         props.storeToXML(out, comment, StandardCharsets.UTF_8);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
   }

   /**
    * @param xml   text written by propsToXml
    *
    * @return   the properties; IllegalArgumentException if the text is not such a document
    */
   public static Properties xmlToProps(String xml) {
      Properties props = new Properties();
      try {
         props.loadFromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      } catch (IOException e) {
         throw new IllegalArgumentException("not a properties document: " + xml, e);
      }
      return props;
   }

   /**
    * Turns off DOCTYPEs and outside entities for the builders the factory creates from now on.
    */
   public static void protectAgainstXXE(DocumentBuilderFactory factory) throws ParserConfigurationException {
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature(DISALLOW_DOCTYPE, true);
      factory.setFeature(EXTERNAL_GENERAL, false);
      factory.setFeature(EXTERNAL_PARAMETER, false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
   }

   /**
    * Turns off DOCTYPEs and outside entities for the parsers the factory creates from now on.
    */
   public static void protectAgainstXXE(SAXParserFactory factory) throws ParserConfigurationException, SAXException {
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature(DISALLOW_DOCTYPE, true);
      factory.setFeature(EXTERNAL_GENERAL, false);
      factory.setFeature(EXTERNAL_PARAMETER, false);
      factory.setXIncludeAware(false);
   }
}
