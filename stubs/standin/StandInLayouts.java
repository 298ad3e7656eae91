package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the brokerage's layout library: the layouts it offers, each a set of windows on a
 * desktop, answered to the layout browser's JSON requests ({"type":"list"} with the list, {"type":
 * "detail","tag":...} with one layout's details) in the form that the client's LayoutJsonParser
 * reads: a "response" array of layouts, each with its preview image (a PNG drawn from its
 * windows, base64) and, in the details, its layout (the desktop's XML, gzipped and base64).
 */
final class StandInLayouts {
	/** The screen the layouts are laid out on. */
	private static final int WIDTH = 1920;
	private static final int HEIGHT = 1080;
	private static final int IMAGE_WIDTH = 192;
	private static final int IMAGE_HEIGHT = 108;

	/** A window of a layout: what it shows (its ftag), where, its window name and its content (a Tab of the tab XML). */
	private static final class Window {
		final String ftag;
		final int x;
		final int y;
		final int width;
		final int height;
		final String namePrimary;
		final String tab;

		Window(String ftag, int x, int y, int width, int height, String namePrimary, String tab) {
			this.ftag = ftag;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.namePrimary = namePrimary;
			this.tab = tab;
		}
	}

	private static final String BOLT = "<Contract symbol=\"BOLT\" conid=\"1002\" exchange=\"SMART\" secType=\"STK\"/>";
	private static final String ACME = "<Contract symbol=\"ACME\" conid=\"1001\" exchange=\"SMART\" secType=\"STK\"/>";

	/** A layout of the library. */
	private static final class Layout {
		final String tag;
		final String name;
		final String description;
		final List<String> categories;
		final String productTypes;
		final int downloads;
		final String date;
		final List<Window> windows;

		Layout(String tag, String name, String description, List<String> categories, String productTypes, int downloads, String date, Window... windows) {
			this.tag = tag;
			this.name = name;
			this.description = description;
			this.categories = categories;
			this.productTypes = productTypes;
			this.downloads = downloads;
			this.date = date;
			this.windows = Arrays.asList(windows);
		}
	}

	private static final List<Layout> LIBRARY = Arrays.asList(
		new Layout("day_trader", "Day Trader", "Quotes beside a chart, the orders and the day's trades",
			Arrays.asList("Trading", "Stocks"), "STK", 120, "20261201",
			new Window("Watchlist", 0, 0, 960, 540, "Quote Matrix Window", "<Tab type=\"Watchlist\" name=\"Day Trader\"><Table>" + ACME + BOLT + "</Table></Tab>"),
			new Window("Chart", 960, 0, 960, 540, "Chart", "<Tab type=\"Chart\" timePeriod=\"1 day\" showVolumes=\"true\">" + BOLT + "</Tab>"),
			new Window("Orders", 0, 540, 960, 540, "Activity Monitor", "<Tab type=\"ActivityMonitorOrders\"/>"),
			new Window("Trades", 960, 540, 960, 540, "Activity Monitor", "<Tab type=\"ActivityMonitorTrades\"/>")),
		new Layout("options_trader", "Options Trader", "The option chain over the portfolio, with a chart",
			Arrays.asList("Trading", "Options"), "OPT", 75, "20261115",
			new Window("OptionChain", 0, 0, 1280, 1080, "Option Chain", "<Tab type=\"OptionChain\">" + ACME + "</Tab>"),
			new Window("Chart", 1280, 0, 640, 540, "Chart", "<Tab type=\"Chart\" timePeriod=\"1 day\" showVolumes=\"true\">" + ACME + "</Tab>"),
			new Window("Portfolio", 1280, 540, 640, 540, "Activity Monitor", "<Tab type=\"ActivityMonitorPortfolio\"/>")),
		new Layout("investor", "Long-term Investor", "The portfolio with its quotes and the news",
			Arrays.asList("Portfolio"), "STK,BOND", 40, "20261020",
			new Window("Portfolio", 0, 0, 1920, 720, "Activity Monitor", "<Tab type=\"ActivityMonitorPortfolio\"/>"),
			new Window("News", 0, 720, 1920, 360, "News", "<Tab type=\"News\" mode=\"BroadTape\" title=\"News\"/>")));

	private StandInLayouts() {
	}

	/** True for a request of the layout library. */
	static boolean handles(JSONObject request) {
		String type = request.optString("type");
		return "list".equals(type) || "detail".equals(type);
	}

	/** The answer to a request of the layout library; null when it names no layout of it. */
	static String answer(JSONObject request) {
		JSONArray response = new JSONArray();
		if ("list".equals(request.optString("type"))) {
			for (Layout layout : LIBRARY) {
				response.put(entry(layout));
			}
		} else {
			Layout layout = find(request.optString("tag"));
			if (layout == null) {
				return null;
			}
			response.put(entry(layout).put("product_types", layout.productTypes).put("tiles", tiles(layout))
				.put("download_count", Integer.toString(layout.downloads)).put("date", layout.date)
				.put("screen_size", WIDTH + "x" + HEIGHT).put("layout", gzipBase64(xml(layout))));
		}
		return new JSONObject().put("response", response).toString();
	}

	private static Layout find(String tag) {
		for (Layout layout : LIBRARY) {
			if (layout.tag.equals(tag)) {
				return layout;
			}
		}
		return null;
	}

	private static JSONObject entry(Layout layout) {
		return new JSONObject().put("tag", layout.tag).put("name", layout.name).put("description", layout.description)
			.put("category_list", new JSONArray(layout.categories)).put("image", image(layout));
	}

	/** The windows' contents, comma-separated. */
	private static String tiles(Layout layout) {
		StringBuilder text = new StringBuilder();
		for (Window window : layout.windows) {
			text.append(text.length() == 0 ? "" : ", ").append(window.ftag);
		}
		return text.toString();
	}

	/**
	 * The desktop of the layout in the form of the client's tab XML (feature.tabs): a Desktop named
	 * as the layout, a Window for each of its windows at its position, with its content as a Tab.
	 */
	private static String xml(Layout layout) {
		StringBuilder xml = new StringBuilder("<Layout name=\"").append(layout.name).append("\"><Desktop name=\"").append(layout.name).append("\">");
		for (Window window : layout.windows) {
			xml.append("<Window ftag=\"").append(window.ftag).append("\" namePrimary=\"").append(window.namePrimary).append("\" position=\"")
				.append(window.x).append(',').append(window.y).append(',').append(window.width).append(',').append(window.height).append("\">")
				.append(window.tab).append("</Window>");
		}
		return xml.append("</Desktop></Layout>").toString();
	}

	/** A preview of the layout: its windows scaled down, as a base64 PNG. */
	private static String image(Layout layout) {
		BufferedImage image = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
		for (Window window : layout.windows) {
			int x = window.x * IMAGE_WIDTH / WIDTH;
			int y = window.y * IMAGE_HEIGHT / HEIGHT;
			int w = window.width * IMAGE_WIDTH / WIDTH;
			int h = window.height * IMAGE_HEIGHT / HEIGHT;
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(x + 1, y + 1, w - 2, h - 2);
			g.setColor(Color.BLACK);
			g.drawString(window.ftag, x + 3, y + 12);
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	private static String gzipBase64(String text) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
}
