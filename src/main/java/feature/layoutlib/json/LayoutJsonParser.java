/*
 * Sends layout-list requests and converts JSON replies into layout entries, tag-to-icon pairs and
 * a detailed layout record. requestLayouts wraps the caller's request and callback in a
 * LayoutListCallback and hands it to the client's JSON request channel; the extract methods each
 * take an already parsed JSONObject and read its fields with org.json getters. extractLayoutList
 * also updates two static atomics shared across calls: the highest page count seen and the tag of
 * the first preferred entry. Parsing errors are logged rather than thrown, so callers get a
 * partial list or null instead of an exception. Embedded layout XML arrives as Base64 text
 * wrapping gzip data and is unpacked before parsing.
 */
package feature.layoutlib.json;

import feature.layoutlib.LayoutEntry;
import feature.layoutlib.LayoutInfo;
import feature.secdeffarm.json.JsonRequests;
import feature.secdeffarm.json.LayoutListCallback;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.xml.bind.DatatypeConverter;

import jclient.ClientApp;

import ji18n.Language;

import jutils.async.AsyncCallback;
import jutils.VersionInfo;
import jutils.Log;

import mivalia.parser.XmlElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutJsonParser
{
    private static final String KEY_RESPONSE = "response";
    private static final String KEY_TAG = "tag";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_CATEGORY_LIST = "category_list";
    private static final String KEY_PRODUCT_TYPES = "product_types";
    private static final String KEY_TILES = "tiles";
    private static final String KEY_DOWNLOAD_COUNT = "download_count";
    private static final String KEY_DATE = "date";
    @Deprecated private static final String KEY_TWS_VERSION = "tws_version";
    private static final String KEY_REQUIRED_TWS_VERSION = "required_tws_version";
    private static final String KEY_SCREEN_SIZE = "screen_size";
    private static final String KEY_LAYOUT = "layout";

    /**
     * Every request goes through the single ClientApp instance, so all layout requests share one
     * client context.
     */
    private static final ClientApp getFrameworkContext() { return ClientApp.getInstance(); }

    /**
     * Holds the tag of the first entry reported preferred; compareAndSet with null means later
     * preferred entries never replace it until something sets it back to null.
     */
    public static final AtomicReference<String> pendingFirstTag = new AtomicReference<>();
    /**
     * Starts at 0 and only grows; extractLayoutList raises it to the response length divided by
     * ten.
     */
    public static final AtomicInteger maxPageCount = new AtomicInteger();

    /**
     * Nothing is parsed here; the reply reaches asyncCallback through the LayoutListCallback built
     * from both arguments.
     */
    public static void requestLayouts(final LayoutListRequest layoutListRequest, final AsyncCallback<JSONObject> asyncCallback)
    {
        final LayoutListCallback layoutListCallback = new LayoutListCallback(layoutListRequest, asyncCallback);
        JsonRequests.forClient(getFrameworkContext()).send(layoutListCallback);
    }

    private static final Logger LOGGER = LogManager.getLogger("feature.layoutlib.T");

    /**
     * Builds one LayoutEntry per element of the "response" array. Because the try block encloses
     * the whole loop, a missing required key such as "tag" stops the loop and the entries built
     * before it are returned; a missing "response" array yields an empty list.
     */
    public static List<LayoutEntry> extractLayoutList(final JSONObject jsonObject)
    {
        final List<LayoutEntry> layouts = new ArrayList<>();
        try {
            final JSONArray layoutListObjects = jsonObject.getJSONArray("response");
            int responseCount = layoutListObjects.length();
            // Keep the highest page count seen so far
            int pageCount = responseCount / 10;
            // Integer division truncates: 25 entries give 2, and 9 entries give 0, which never
            // raises the stored maximum.
            if (pageCount > LayoutJsonParser.maxPageCount.get()) {
                LayoutJsonParser.maxPageCount.set(pageCount);
            }
            for (int i = 0; i < responseCount; ++i) {
                final JSONObject layoutEntryObject = layoutListObjects.getJSONObject(i);
                final String tag = layoutEntryObject.getString("tag");
                final String name = Language.localize(layoutEntryObject.getString("name"));
                final String description = Language.localize(layoutEntryObject.getString("description"));
                final String imageData = layoutEntryObject.getString("image");
                VersionInfo requiredTwsVersion = null;
                // The version key is optional; when it is absent the empty string fails the
                // Log.isNotEmpty check and requiredTwsVersion stays null.
                final boolean hasRequiredTwsVersion = layoutEntryObject.has("required_tws_version");
                final String requiredVersionString = hasRequiredTwsVersion ? layoutEntryObject.getString("required_tws_version") : "";
                if (Log.isNotEmpty(requiredVersionString)) {
                    requiredTwsVersion = new VersionInfo(requiredVersionString);
                }
                final List<String> categoryList = new ArrayList<>();
                // An absent category_list leaves categoryList empty rather than null, so
                // LayoutEntry always receives a list.
                final JSONArray layoutCategory = layoutEntryObject.has("category_list") ? layoutEntryObject.getJSONArray("category_list") : null;
                if (layoutCategory != null) {
                    for (int j = 0; j < layoutCategory.length(); ++j) {
                        categoryList.add(Language.localize(layoutCategory.getString(j)));
                    }
                }
                final LayoutEntry layoutEntry = new LayoutEntry(tag, name, description, imageData, categoryList, false, requiredTwsVersion);
                // Runs per entry after construction, so the first preferred entry of the first
                // call that finds one is the tag that sticks.
                if (layoutEntry.isPreferred()) {
                    LayoutJsonParser.pendingFirstTag.compareAndSet(null, layoutEntry.getTag());
                }
                layouts.add(layoutEntry);
            }
        }
        catch (JSONException e) {
            LayoutJsonParser.LOGGER.error("Error in extractLayoutList parsing JSONObject");
            LayoutJsonParser.LOGGER.error(e);
        }
        return layouts;
    }
    
    /**
     * Decodes each entry's Base64 "image" into an ImageIcon paired with its tag. Any JSON or image
     * failure ends the loop, and the icons decoded before it are still returned.
     */
    public static List<ResponseText> extractLayoutImages(final JSONObject jsonObject)
    {
        final List<ResponseText> layouts = new ArrayList<>();
        try {
            final JSONArray layoutListObjects = jsonObject.getJSONArray("response");
            for (int responseCount = layoutListObjects.length(), i = 0; i < responseCount; ++i) {
                final JSONObject layoutEntryObject = layoutListObjects.getJSONObject(i);
                final String tag = layoutEntryObject.getString("tag");
                final String imageData = layoutEntryObject.getString("image");
                final byte[] origImgByte = DatatypeConverter.parseBase64Binary(imageData);
                final BufferedImage img = ImageIO.read(new ByteArrayInputStream(origImgByte));
                // ImageIO.read returns null rather than throwing when no installed reader
                // recognises the bytes, so the null is turned into an IOException to reach the
                // shared error path.
                if (img == null) {
                    throw new IOException("No image reader for layout image, tag=" + tag);
                }
                final ImageIcon imageIcon = new ImageIcon(img);
                layouts.add(new ResponseText(tag, imageIcon));
            }
        }
        catch (JSONException e) {
            LayoutJsonParser.LOGGER.error("Error in extractLayoutImages parsing JSONObject");
            LayoutJsonParser.LOGGER.error(e);
        }
        catch (IOException e2) {
            LayoutJsonParser.LOGGER.error("Error in extractLayoutImages generating image");
            LayoutJsonParser.LOGGER.error(e2);
        }
        return layouts;
    }
    
    /**
     * Reads one layout's detail fields into a LayoutInfo and returns null on any JSON or layout
     * XML error, so callers must handle a null result.
     */
    public static LayoutInfo extractLayoutDetail(final JSONObject jsonObject)
    {
        try {
            final String tag = jsonObject.getString("tag");
            final String name = Language.localize(jsonObject.getString("name"));
            final String description = Language.localize(jsonObject.getString("description"));
            final String productType = jsonObject.getString("product_types");
            final String tiles = Language.localize(jsonObject.getString("tiles"));
            final String downloadCount = jsonObject.getString("download_count");
            final String date = jsonObject.getString("date");
            // required_tws_version takes precedence: if both keys exist, tws_version is ignored;
            // if neither exists, minTwsString stays empty and minTws stays null.
            final boolean useTws = jsonObject.has("required_tws_version");
            VersionInfo minTws = null;
            String minTwsString = "";
            if (useTws) {
                minTwsString = jsonObject.getString("required_tws_version");
            }
            else if (jsonObject.has("tws_version")) {
                minTwsString = jsonObject.getString("tws_version");
            }
            if (Log.isNotEmpty(minTwsString)) {
                minTws = new VersionInfo(minTwsString);
            }
            final String screenSize = Language.localize(jsonObject.getString("screen_size"));
            final String imageData = jsonObject.getString("image");
            XmlElement layoutXML = null;
            // The layout is optional; without it layoutXML stays null and is passed to LayoutInfo
            // as such.
            if (jsonObject.has("layout")) {
                final String layoutString = jsonObject.getString("layout");
                layoutXML = parseLayoutXml(layoutString);
                // The parse result may be null, in which case logging is skipped and null goes
                // into LayoutInfo.
                if (layoutXML != null) {
                    LayoutJsonParser.LOGGER.info("Layout.xml for tag=" + tag + ", layoutName=" + name + "\n" + layoutXML.toXmlString());
                }
            }
            return new LayoutInfo(tag, name, description, productType, tiles, downloadCount, date, minTws, screenSize, imageData, layoutXML);
        }
        catch (JSONException e) {
            LayoutJsonParser.LOGGER.error("Error in extractLayoutDetail parsing JSONObject");
            LayoutJsonParser.LOGGER.error(e);
            return null;
        }
        catch (IOException e2) {
            LayoutJsonParser.LOGGER.error("Error in extractLayoutDetail reading layout xml");
            LayoutJsonParser.LOGGER.error(e2);
            return null;
        }
    }
    
    /**
     * Reverses two layers in order: Base64 text to gzip bytes, then gunzip while XmlElement reads
     * the stream. A bad gzip header makes the GZIPInputStream constructor throw an IOException,
     * which extractLayoutDetail catches.
     */
    private static final XmlElement parseLayoutXml(final String layoutString) throws IOException
    {
        final byte[] layoutGziped = DatatypeConverter.parseBase64Binary(layoutString);
        final InputStream stream = new GZIPInputStream(new ByteArrayInputStream(layoutGziped));
        return XmlElement.parse(new BufferedInputStream(stream));
    }
    
    /**
     * Inflates gzip bytes and collects them as text in 256-byte chunks; each chunk is decoded on
     * its own with the platform default charset.
     */
    private static final String gunzipToString(final byte[] gzipped) throws IOException
    {
        final InputStream stream = new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(gzipped)));
        final StringBuffer tempBuf = new StringBuffer();
        final byte[] buf = new byte[256];
        while (true) {
            int count = stream.read(buf);
            // read returns -1 at end of stream; any other count is the number of bytes just placed
            // at the start of buf, and only those are appended.
            if (count == -1) {
                break;
            }
            tempBuf.append(new String(buf, 0, count));
        }
        return tempBuf.toString();
    }
    
    /**
     * Gunzips the bytes while SAXBuilder reads them and returns the resulting JDOM Document; gzip
     * and XML errors propagate to the caller.
     */
    private static final Document parseGzippedDocument(final byte[] gzipped) throws IOException, JDOMException
    {
        final InputStream bais = new GZIPInputStream(new ByteArrayInputStream(gzipped));
        final SAXBuilder builder = new SAXBuilder();
        // Turning off external general and parameter entities keeps the parser from resolving
        // entity declarations that point at outside resources while it builds the document.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return builder.build(bais);
    }
}
