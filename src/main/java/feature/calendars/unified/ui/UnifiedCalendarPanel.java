/*
 * Builds a read-only Swing detail panel for one calendar entry that may be reported by several
 * sources, each given as a CalendarEvent in the list. The first event supplies the title, symbol,
 * date, status and conference-call header, and the calendar meta for its type decides which fields
 * appear. buildHeader runs before buildGrid, and every field key it shows is added to a shared set
 * that the grid then skips, so no value appears twice. The grid has one column per source, or
 * collapses to one column when all sources give the same values. A footer names the sources.
 */
package feature.calendars.unified.ui;

import feature.calendars.shared.lib.CalendarDateInfo;
import feature.calendars.shared.messages.MessageCatalog;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaField;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.EventContractSource;
import feature.font.FontType;
import feature.rss.newswire.NewswireSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import veldaren.plaf.UiColors;
import veldaren.sidecar.SidecarPanel;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;

import twslaunch.jutils.CommandBase;

public class UnifiedCalendarPanel extends SidecarPanel {
   /**
    * Meta provider; its registry maps a calendar type to the CalendarMeta whose fields drive both
    * the header values and the grid rows.
    */
   private final CalendarMetaProvider m;
   /**
    * All events for this entry, one per reporting source; the constructor reads index 0, so the
    * list must not be empty.
    */
   private final List<CalendarEvent> ds;
   private final Color borderColor;
   /**
    * Field keys already rendered in the header (before/after market, call, status, conference
    * call); collectGroupedRows skips these so the grid does not repeat them.
    */
   private final Set<String> s = new HashSet<>();
   private static final Integer panelOffSet = 10;
   /**
    * Date of the first event formatted as month and day, for example "Mar 05"; stays null when the
    * event has no date info, and the header then shows an empty date label.
    */
   private String dt;
   private static final String ibDates = "IBDATES";
   private static final String beforeAfter = "before_after_market";
   private static final String statusKey = "status";
   private static final String statusName = "Status";
   private static final String cameName = "Source";
   private static final String cc = "conference_call";
   private static final String call = "call";
   private static final String dtFmt = "MMM dd";
   private static final String groupKey = "group";
   private static final String holidays = "holidays";
   private static final String economicEvents = "economic_events";
   private final MessageCatalog mgsC;
   private final CalendarEvent c;
   private final Font calendarFont;
   private static final Color headerColor = Color.WHITE;
   private static final String size = "holdings_expiries";
   private static final String expiration = "expiration";
   private static final String lastTradeDate = "last_trade_date";
   private static final String divExDates = "DivExDates";
   private static final String so = "secondary_offerings";
   private static final String ipos = "ipos";
   private final JPanel contentPanel;
   private static final Logger log = LogManager.getLogger(UnifiedCalendarPanel.class);
   /**
    * True when the source label in the top row needed line breaks; set by createSourcePanel and
    * read through isStatus.
    */
   private boolean status;

   private Font getCalendarFont() {
      return this.calendarFont;
   }

   @Override
   public FontType getFontType() {
      return FontType.UNIFIED_CALENDAR;
   }

   public UnifiedCalendarPanel(CalendarMetaProvider metaProvider, Font calendarFont, List<CalendarEvent> ds) {
      super(Log.EMPTY);
      this.contentPanel = new JPanel();
      this.status = false;
      this.ds = ds;
      // The first event drives the whole header and every meta lookup; the other events only
      // contribute grid columns and source names.
      this.c = ds.get(0);
      this.mgsC = this.c.getMessage();
      this.m = metaProvider;
      this.calendarFont = calendarFont;
      // One color is used for all separator lines and for the source footer text.
      this.borderColor = UiColors.getColor("MosaicUIColors.calendar.headerInactive.background");
      // Everything is built once here, so the panel does not change if the list or events change
      // later.
      this.build();
   }

   /**
    * Order matters: buildHeader must run before buildGrid, because the header fills the key set
    * that the grid uses to skip fields already shown.
    */
   private void build() {
      this.setLayout(new BorderLayout());
      this.contentPanel.setOpaque(false);
      this.contentPanel.setLayout(new BoxLayout(this.contentPanel, BoxLayout.Y_AXIS));
      this.contentPanel.setBorder(BorderFactory.createEmptyBorder(0, panelOffSet, panelOffSet, panelOffSet));
      this.buildHeader();
      this.contentPanel.add(ComponentFactory.createVerticalGap(panelOffSet));
      this.buildGrid();
      this.add(this.contentPanel);
      this.setVisible(true);
   }

   private void buildHeader() {
      // Only non-empty string values of the first event's fields, keyed by field key; used below
      // to look up before/after market, call time and conference call.
      Map<String, String> values = this.collectValues(this.m.getRegistry().getMeta(this.mgsC.getCalendarType()));
      String eventType = this.m.getRegistry().getMeta(this.mgsC.getCalendarType()).getName();
      String title = this.c.getTitle();
      // Title wraps at five words per line once it is longer than 30 characters.
      JLabel titleLabel = this.createWrappedLabel(title, 30, 5);
      // The colored source row is added first, so it sits above the symbol and title.
      this.contentPanel.add(this.createSourceRow());
      JPanel topLeft = new JPanel();
      // Holidays show only the title; other types show the symbol with its contract description
      // and then the title.
      if (!Log.sameText(eventType, "holidays")) {
         String sourceName = this.c.getSymbol();
         if (this.c.hasSymbol()) {
            JLabel sourceLabel = new JLabel(sourceName);
            sourceLabel.setFont(ComponentFactory.deriveSize(this.calendarFont, 4).deriveFont(Font.BOLD));
            String contract = this.c.getContract().getDescription();
            contract = contract == null ? Log.EMPTY : contract;
            // Descriptions longer than 30 characters wrap at four words per line; shorter ones
            // stay on a single plain label.
            JLabel contractLabel = contract.length() > 30 ? this.createWrappedLabel(contract, 30, 4) : new JLabel(contract);
            this.styleLabel(contractLabel);
            JPanel symbolRow = ComponentFactory.createFlowRow(sourceLabel, contractLabel, Box.createHorizontalGlue());
            symbolRow.setOpaque(false);
            JPanel firstpanel = ComponentFactory.createFlowRow(titleLabel);
            firstpanel.setOpaque(false);
            topLeft = ComponentFactory.createVerticalBox(symbolRow, firstpanel);
         } else {
            // Without a symbol, topLeft stays an empty panel, so neither symbol nor title is shown
            // for this event.
            log.debug("no symbol is avaialble, event is " + title);
         }
      } else {
         topLeft = ComponentFactory.createHorizontalBox(0, titleLabel, Box.createHorizontalGlue());
      }

      topLeft.setOpaque(false);
      JLabel rightInfo = new JLabel();
      CalendarDateInfo dateInfo = this.c.getMessage().getDateInfo();
      SimpleDateFormat formatter = new SimpleDateFormat("MMM dd");
      String beforeAfterMarket = values.get("before_after_market");
      String callDate = values.get("call");
      JPanel rightAligned = null;
      // When the date info is missing, dt stays null and neither segmented layout is built, so the
      // fallback label further down is used.
      if (dateInfo != null) {
         this.dt = formatter.format(dateInfo.getCalendar().getTime());
         // With both a before/after market value and a call time, the row reads market, then date,
         // then call time, each padded and split by the right-edge separator of the padded panels.
         if (beforeAfterMarket != null && callDate != null) {
            JPanel dp = this.createPaddedPanel(beforeAfterMarket, 0, panelOffSet);
            JPanel datePanel = this.createPaddedPanel(this.dt, panelOffSet, panelOffSet);
            JLabel clpanel = new JLabel(callDate);
            clpanel.setBorder(BorderFactory.createEmptyBorder(0, panelOffSet, 0, 0));
            this.styleLabel(clpanel);
            rightAligned = ComponentFactory.createHorizontalBox(0, dp, datePanel, clpanel, Box.createHorizontalGlue());
            // Recording the keys here keeps collectGroupedRows from adding grid rows for the same
            // fields.
            this.s.add("before_after_market");
            this.s.add("call");
         } else if (beforeAfterMarket != null && this.dt != null) {
            JPanel dp = this.createPaddedPanel(beforeAfterMarket, 0, panelOffSet);
            JLabel datePanel = new JLabel(this.dt);
            datePanel.setBorder(BorderFactory.createEmptyBorder(0, panelOffSet, 0, 0));
            this.styleLabel(datePanel);
            rightAligned = ComponentFactory.createHorizontalBox(0, dp, datePanel, Box.createHorizontalGlue());
            this.s.add("before_after_market");
         }
      }

      // Fallback when no segmented layout applied: the date alone, or an empty label when dt is
      // null.
      if (rightAligned == null) {
         rightInfo.setText(this.dt);
         this.styleLabel(rightInfo);
         rightAligned = ComponentFactory.createHorizontalBox(0, rightInfo, Box.createHorizontalGlue());
      }

      rightAligned.setOpaque(false);
      this.contentPanel.add(topLeft);
      this.contentPanel.add(ComponentFactory.createVerticalGap(panelOffSet));
      this.contentPanel.add(rightAligned);
      String status = this.c.getStatus();
      // Empty status strings are treated as absent, so no "Status:" row and no skipped key is
      // added for them.
      if (status != null && !Log.sameText(status, Log.EMPTY)) {
         TagLabel statusNameLabel = new TagLabel("Status", ":");
         this.styleLabel(statusNameLabel);
         JPanel statusPanel = ComponentFactory.createFlowRow(statusNameLabel, new JLabel(status));
         statusPanel.setOpaque(false);
         this.s.add("status");
         this.contentPanel.add(ComponentFactory.createVerticalGap(panelOffSet));
         this.contentPanel.add(statusPanel);
      }

      String conferenceCall = values.get("conference_call");
      // The conference call gets its own row with a separator line above it, and its key is
      // recorded so the grid omits it.
      if (conferenceCall != null && !Log.sameText(conferenceCall, Log.EMPTY)) {
         TagLabel cc = new TagLabel("conference_call", ":");
         this.styleLabel(cc);
         JLabel conference = new JLabel(conferenceCall);
         this.styleLabel(conference);
         JPanel conferenceRow = ComponentFactory.createFlowRow(cc, conference);
         conferenceRow.setOpaque(false);
         conferenceRow.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
         JPanel conferencePanel = ComponentFactory.wrapInBorder(conferenceRow, "Center", true);
         conferencePanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, this.borderColor));
         this.s.add("conference_call");
         this.contentPanel.add(ComponentFactory.createVerticalGap(panelOffSet));
         this.contentPanel.add(conferencePanel);
      }
   }

   /**
    * Chooses the text of the colored source row. Economic events always use the title. An
    * undefined source in one of the six listed groups uses the category in upper case. Otherwise
    * the source's translated language tag is used, falling back to the category when the
    * translation equals the undefined source's tag.
    */
   private JPanel createSourceRow() {
      JPanel panel = new JPanel();
      EventContractSource src = this.c.getContractSource();
      String group = this.c.getMessage().getCalendarType();
      if (Log.sameText(group, "economic_events")) {
         panel = this.createSourcePanel(src, this.c.getTitle());
         panel.setOpaque(false);
         return panel;
      }

      if (src == EventContractSource.UNDEFINED && (Log.sameText(group, "holdings_expiries") || Log.sameText(group, "expiration") || Log.sameText(group, "last_trade_date") || Log.sameText(group, "DivExDates") || Log.sameText(group, "secondary_offerings") || Log.sameText(group, "ipos"))) {
         panel = this.createSourcePanel(src, this.c.getCategory().toUpperCase());
         panel.setOpaque(false);
         return panel;
      }

      String lang = Language.translate(src.languageTag());
      if (lang.equals(EventContractSource.UNDEFINED.languageTag())) {
         lang = this.c.getCategory();
      }

      panel = this.createSourcePanel(src, lang);
      panel.setOpaque(false);
      return panel;
   }

   /**
    * Wraps the text at five words per line once it exceeds 15 characters. An undefined source gets
    * a plain label in the calendar font; any other source gets a dot and text in its foreground
    * color, two points smaller.
    */
   private JPanel createSourcePanel(EventContractSource src, String text) {
      JLabel label = this.createWrappedLabel(text, 15, 5);
      // the label text grows when line breaks were inserted
      this.status = label.getText().length() > text.length();
      JPanel panel = new JPanel();
      if (src == EventContractSource.UNDEFINED) {
         label.setFont(this.calendarFont);
         panel = ComponentFactory.createHorizontalBox(0, label, Box.createHorizontalGlue());
         panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
         return panel;
      }

      ColorDot dot = new ColorDot(this, false);
      Color c = src.fg();
      dot.setColor(c);
      dot.setOpaque(false);
      label.setForeground(c);
      Font smallerFont = ComponentFactory.deriveSize(this.calendarFont, -2);
      label.setFont(smallerFont);
      panel = ComponentFactory.createHorizontalBox(0, dot, label, Box.createHorizontalGlue());
      panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
      return panel;
   }

   /**
    * Label with left and right padding inside a transparent panel whose 2-pixel right border acts
    * as the divider between header date segments.
    */
   private JPanel createPaddedPanel(String text, int padLeft, int padRight) {
      JLabel label = new JLabel(text);
      label.setBorder(BorderFactory.createEmptyBorder(0, padLeft, 0, padRight));
      this.styleLabel(label);
      JPanel panel = ComponentFactory.wrapInBorder(label, "West", true);
      ComponentFactory.makeTransparent(panel);
      panel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2, this.borderColor));
      return panel;
   }

   /**
    * Lays out a GridBagLayout table: row 0 holds source headers from column 1 on, column 0 holds
    * field labels, and cell (c, r) holds the value of field r from the c-th source.
    */
   private void buildGrid() {
      JPanel gridPanel = new JPanel();
      gridPanel.setOpaque(false);
      Map<String, CalendarEvent> headers = new HashMap<>();
      CalendarMeta m = this.m.getRegistry().getMeta(this.mgsC.getCalendarType());
      Map<String, List<String>> allRows = new HashMap<>();
      List<String> allRowHeaders = new ArrayList<>();

      // Keyed by source, so when two events share a source the later one replaces the earlier and
      // only one column is kept.
      for (CalendarEvent event : this.ds) {
         headers.put(event.getMessage().getSource(), event);
      }

      // all sources agree: keep a single column
      if (this.collectGroupedRows(headers, m, allRows, allRowHeaders)) {
         headers.clear();
         CalendarEvent firstEvent = this.ds.get(0);
         headers.put(firstEvent.getMessage().getSource(), firstEvent);

         for (String group : allRows.keySet()) {
            List<String> minimumRows = new ArrayList<>();
            minimumRows.add(allRows.get(group).get(0));
            allRows.put(group, minimumRows);
         }
      }

      gridPanel.setLayout(new GridBagLayout());
      gridPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 200));

      GridBagConstraints constraints = new GridBagConstraints();
      int column = 0;
      int row = 0;
      // A single column gets no header label, only a spacer that is wider by the font size, placed
      // with default grid constraints.
      if (headers.size() == 1) {
         JComponent singleBox = ComponentFactory.createFixedWidthBox(120 + this.getCalendarFont().getSize());
         singleBox.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.borderColor));
         gridPanel.add(singleBox, constraints);
      } else if (headers.size() > 1) {
         JComponent emptyBox = ComponentFactory.createFixedWidthBox(120);
         emptyBox.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.borderColor));
         constraints.fill = GridBagConstraints.BOTH;
         constraints.gridx = column;
         constraints.gridy = row;
         gridPanel.add(emptyBox, constraints);

         // Headers and row values both come from iterating this same unchanged HashMap key set, so
         // value columns line up with the header columns.
         for (String headerName : headers.keySet()) {
            JLabel headerText = new JLabel();
            if (headers.size() <= 1) {
               headerText.setText(headerName);
            } else {
               // With several sources, header names wrap at two words per line once longer than 12
               // characters.
               headerText = this.createWrappedLabel(headerName, 12, 2);
            }

            headerText.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            this.styleLabel(headerText);
            JPanel header = ComponentFactory.wrapInBorder(headerText, "Center", true);
            constraints.fill = GridBagConstraints.BOTH;
            ++column;
            constraints.gridx = column;
            constraints.gridy = row;
            gridPanel.add(header, constraints);
            header.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.borderColor));
         }
      }

      // Rows follow the order in which collectGroupedRows accepted the fields, which is the meta's
      // field order.
      for (String group : allRowHeaders) {
         ++row;
         int rowText = 0;
         JLabel groupLabel = new JLabel(group);
         groupLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
         this.styleLabel(groupLabel);
         JPanel groupPanel = ComponentFactory.wrapAtPosition(groupLabel, "North");
         constraints.fill = GridBagConstraints.BOTH;
         constraints.gridx = rowText;
         constraints.gridy = row;
         gridPanel.add(groupPanel, constraints);
         groupPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.borderColor));

         for (String label : allRows.get(group)) {
            ++rowText;
            // Values longer than 15 characters wrap at two words per line; empty cells hold a
            // single space so the row keeps its height.
            JLabel textLabel = this.createWrappedLabel(label, 15, 2);
            textLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            this.styleLabel(textLabel);
            JPanel centered = ComponentFactory.wrapInBorder(textLabel, "Center", true);
            centered.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, this.borderColor));
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridx = rowText;
            constraints.gridy = row;
            gridPanel.add(centered, constraints);
         }
      }

      JLabel sourceTitle = new TagLabel("Source", ":");
      sourceTitle.setFont(this.getCalendarFont());
      sourceTitle.setForeground(this.borderColor);
      JPanel sourcePanel = ComponentFactory.createHorizontalBox(0, sourceTitle);
      sourcePanel.setOpaque(false);
      // The first source name gets a leading space after "Source:", and each later name is
      // prefixed with "; ", for example "Source: A; B".
      String direction = " ";
      if (headers.size() == 1) {
         // A single column takes its name from the first event's source, which is also the kept
         // column after a collapse.
         String source = this.lookupSourceName(this.mgsC.getSource());
         JLabel sourceLabel = new JLabel(direction + source);
         sourceLabel.setForeground(this.borderColor);
         sourceLabel.setFont(this.getCalendarFont());
         JPanel srcPanel = ComponentFactory.createFlowRow(sourceLabel);
         srcPanel.setOpaque(false);
         sourcePanel.add(srcPanel);
         sourcePanel.add(Box.createHorizontalGlue());
      } else {
         for (String source : headers.keySet()) {
            JLabel labelx = new JLabel(direction + this.lookupSourceName(source));
            labelx.setForeground(this.borderColor);
            labelx.setFont(this.getCalendarFont());
            sourcePanel.add(labelx);
            direction = "; ";
         }

         sourcePanel.add(Box.createHorizontalGlue());
      }

      ComponentFactory.makeTransparent(gridPanel);
      JPanel gridRow = ComponentFactory.createHorizontalBox(0, gridPanel, Box.createHorizontalGlue());
      gridRow.setOpaque(false);
      this.contentPanel.add(gridRow);
      this.contentPanel.add(ComponentFactory.createVerticalGap(panelOffSet));
      ComponentFactory.alignLeft(sourcePanel);
      this.contentPanel.add(sourcePanel);
   }

   private String lookupSourceName(String sourceCode) {
      NewswireSource ne = getContext().getNewsManager().getSourceRegistry().find(sourceCode);
      String sourceText = Log.EMPTY;
      if (ne != NewswireSource.NONE) {
         String providerName = "IBDATES";
         if (providerName.equals(ne.sourceCode())) {
            return jclient.action.ProviderNames.forSession(getContext().getSession());
         }

         providerName = ne.copyright().getText();
         sourceText = providerName;
      }

      return sourceText;
   }

   /**
    * Fills allRows and allRowHeader with one row per displayable field and returns whether every
    * row has the same value in all columns; with no rows it returns true.
    */
   private boolean collectGroupedRows(Map<String, CalendarEvent> header, CalendarMeta m, Map<String, List<String>> allRows, List<String> allRowHeader) {
      boolean allEqual = true;
      int numEvents = header.size();

      for (CalendarMetaField field : m.getFields()) {
         String fName = field.getName();
         String fKey = field.getKey();
         // The first event's value only decides whether the field is considered at all; the cells
         // come from each source's own event below.
         Object docKey = this.mgsC.getValue(m, field);
         int empty = 0;
         if (Log.sameText("group", field.getType())) {
            continue;
         }

         if (docKey == null) {
            continue;
         }

         // Fields with an empty name, or already shown in the header, are left out of the grid.
         if (Log.sameText(fName, Log.EMPTY) || this.s.contains(fKey)) {
            continue;
         }

         List<String> rows = new ArrayList<>();
         for (String gKey : header.keySet()) {
            String eventType = header.get(gKey).getMessage().getCalendarType();
            // Each event is formatted with the meta of its own calendar type, so sources whose
            // types differ are still formatted consistently.
            String value = CalendarEventUtils.formatEventValue(this.m.getRegistry().getMeta(eventType), field, header.get(gKey));
            if (!Log.sameText(value, Log.EMPTY)) {
               rows.add(value);
            } else {
               ++empty;
               // An empty value becomes a one-space placeholder and is counted, so the row's
               // columns still line up.
               rows.add(" ");
            }
         }

         // Once a difference is found the remaining rows are not compared; rows that are later
         // dropped still take part in the check.
         if (allEqual) {
            String first = rows.get(0);
            for (String rowValue : rows) {
               if (!first.equals(rowValue)) {
                  allEqual = false;
               }
            }
         }

         // A row is kept only if at least one source has a value; for three sources all empty,
         // empty equals 3 and the row is dropped.
         if (empty != numEvents) {
            String rawGroup = field.getQualifier();
            String group = field.getLabel();
            // Row label precedence: the field label if set, else name plus qualifier, each
            // capitalized (for example "eps" and "estimate" become "Eps Estimate"), else the raw
            // name.
            if (!Log.sameText(group, Log.EMPTY)) {
               fName = group;
            } else if (!rawGroup.equals(Log.EMPTY)) {
               fName = this.capitalize(fName) + " " + this.capitalize(rawGroup);
            }

            allRows.put(fName, rows);
            allRowHeader.add(fName);
         }
      }

      return allEqual;
   }

   /**
    * Upper-cases only the first character and keeps the rest as is; charAt(0) needs a non-empty
    * string, which the empty-name and qualifier checks above ensure.
    */
   private String capitalize(String string) {
      String capitalized = Character.toString(string.charAt(0)).toUpperCase();
      return capitalized + string.substring(1);
   }

   /**
    * Splits on spaces and wraps only when the text is longer than maxLineLength characters and has
    * more than maxLines words; maxLines is then the number of words per line, not a line limit.
    */
   private JLabel createWrappedLabel(String text, int maxLineLength, int maxLines) {
      if (Log.sameText(text, Log.EMPTY)) {
         // Empty text still gives a one-space label, which keeps a visible height in rows and
         // cells.
         return new JLabel(" ");
      }

      List<String> textLabels = CommandBase.split(text, " ");
      String label = Log.EMPTY;
      if (text.length() > maxLineLength && textLabels.size() > maxLines) {
         int i = 0;
         for (String word : textLabels) {
            ++i;
            label = label + word + " ";
            // line break after every maxLines words, but not after the last one
            if (i != 0 && i != textLabels.size() && i % maxLines == 0) {
               label = label + "<br>";
            }
         }
      }

      JLabel wrappedLabel = new JLabel();
      // No wrapping was needed, so the original text is used unchanged and without HTML.
      if (Log.sameText(label, Log.EMPTY)) {
         wrappedLabel.setText(text);
         this.styleLabel(wrappedLabel);
         return wrappedLabel;
      }

      String v = CommandBase.toHtml(label);
      wrappedLabel.setText(v);
      this.styleLabel(wrappedLabel);
      return wrappedLabel;
   }

   /**
    * Maps field key to string value for the given meta, skipping group-type fields, null or empty
    * values and empty keys; the cast requires every remaining value to be a String.
    */
   private Map<String, String> collectValues(CalendarMeta m) {
      Map<String, String> values = new HashMap<>();

      for (CalendarMetaField field : m.getFields()) {
         String fKey = field.getKey();
         Object docKey = this.mgsC.getValue(m, field);
         if (Log.sameText("group", field.getType())) {
            continue;
         }

         if (docKey == null) {
            continue;
         }

         if (Log.sameText(fKey, Log.EMPTY)) {
            continue;
         }

         if (Log.sameValue(docKey, (Object)Log.EMPTY)) {
            continue;
         }

         values.put(fKey, (String)docKey);
      }

      return values;
   }

   /**
    * Every label styled here uses the calendar font and white text; callers that need other styles
    * set them after this call.
    */
   private void styleLabel(JLabel label) {
      label.setFont(this.getCalendarFont());
      label.setForeground(headerColor);
   }

   /**
    * Reports whether this panel's source label was wrapped, as recorded during construction.
    */
   static boolean isStatus(UnifiedCalendarPanel self) {
      return self.status;
   }
}
