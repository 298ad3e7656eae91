/*
 * Builds quote matrix content in one of three ways: from a predefined list id, from explicit
 * contracts grouped under Table elements, or from the "default" prepopulator. The prepopulator can
 * optionally use a layout restored per desktop. After the content is wrapped in a holder, an
 * optional Layout child renames the layout and attaches an applier that builds the custom columns.
 */
package feature.tabs;

import feature.watchlist.WatchlistSupport;

import java.util.Arrays;
import java.util.List;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import belvalio.AbstractContent;

import jutils.StringUtils;
import jutils.Log;

import mivalia.parser.XmlElement;

import trader.qx.ArMetaColumnContent;
import trader.qx.MetaColumnContent;
import trader.qx.PopulationType;
import trader.qx.QuoteMatrixContent;
import trader.qx.QuoteMatrixContent$Type;
import trader.qx.QuoteMatrixLayoutMgr;

/** Builds quote matrix (watchlist) content from its XML description. */
class QuoteMatrixContentBuilder extends TabContentFactory {
  QuoteMatrixContentBuilder(final TabSupport systemTabBuilder) {
    super();
    host=systemTabBuilder;
  }

  @Override
  public ContentHolder<AbstractContent> createContent(final XmlElement requestContent,final ContentRequest request){
    QuoteMatrixContent qmc=new QuoteMatrixContent();
    String pl=requestContent.getAttribute("predefinedId");
    // A predefinedId takes precedence, so name and prepopulator are ignored when it is set.
    boolean prepop=!StringUtils.isEmpty(pl);
    String name=requestContent.getAttribute("name");
    // Only the value "true" (any case) turns this on; a missing attribute counts as false.
    boolean          useDedicatedColumnLayout="true".equalsIgnoreCase(requestContent.getAttribute("dedicatedColumnLayout"));;
    if (prepop){
      qmc.setType(QuoteMatrixContent$Type.PREDEFINED_WATCHLISTS);
      qmc.setPredefinedId(pl);
      qmc.setLayoutName("Predefined Watchlist");
    } else {
      if (StringUtils.isEmpty(name))
        throw new IllegalArgumentException("Watchlist should specify name attribute for non predefined item");
      qmc.setName(name);
      String prepopulatedPortfolio=requestContent.getAttribute("prepopulator");
      if (StringUtils.isEmpty(prepopulatedPortfolio)) {
        // no populator: the contracts are listed in <Table> elements
        List<XmlElement> tables=requestContent.findChildren("Table");
        ArMetaColumnContent content=new ArMetaColumnContent();
        for (XmlElement table : tables) {
          List<XmlElement> tableContracts=table.findChildren("Contract");
          MetaColumnContent metaColumn=new MetaColumnContent();
          ArTickerEntry rows = new ArTickerEntry();
          metaColumn.setTickers(rows);
          for (XmlElement tc : tableContracts) {
            TickerEntry rowData=TabSupport.parseTickerEntry(tc);
            rowData.setWatchlistName(name);
            rows.add(rowData);
          }
          content.add(metaColumn);
        }
        qmc.setMetaColumns(content);
        qmc.setLayoutName("Quote Matrix");
      } else {
        // "default" (any case) is the only populator accepted; any other value throws.
        if (!Log.equalsIgnoreCase("default", prepopulatedPortfolio))
          throw new IllegalArgumentException("Watchlist populator "+prepopulatedPortfolio+" is not supported");
        if (useDedicatedColumnLayout)
          qmc.setLayoutName(restoreWatchlistLayout(requestContent));
        else
          qmc.setLayoutName("Quote Matrix");
        qmc.setPopulationType(PopulationType.PREPOPULATED);
      }
    }

    final ContentHolder<AbstractContent> contentHolder=TabSupport.createHolder(qmc);
    XmlElement Layout=requestContent.findChild("Layout");
    if (Layout!=null) {
      // create custom column layout
      String contractCode=qmc.getLayoutName();
      // The suffix from nextLayoutSuffix makes each generated layout name distinct across builds.
      String layoutCreatorName="CreateCustom_Layout_"+Layout+String.valueOf(TabSupport.nextLayoutSuffix());
      qmc.setLayoutName(layoutCreatorName);
      contentHolder.addApplier(new CustomLayoutApplier(layoutCreatorName, Layout, contractCode));
    }
    return contentHolder;
  }
  @Override
  protected String getContractCode(XmlElement requestContent) {
    return "Quote Matrix Window";
  }
  /** Creates the watchlist column layout named after the desktop element, unless it already exists. */
  private String restoreWatchlistLayout(final XmlElement requestContent) {
    // This returns the desktop name when a layout with that name already exists or has just been
    // created. It falls back to "Quote Matrix" when the desktop element or its name is missing.
    final XmlElement desktop=TabSupport.findDesktopElement(requestContent);
    if (desktop!=null){
      final String desktopName=desktop.getAttribute("name");
      if (!Log.isNull(desktopName)){
        QuoteMatrixLayoutMgr layoutMgr=WatchlistSupport.getInstance().getLayoutManager();
        Layout layout=layoutMgr.findByName(desktopName);
        if (layout==null){
          // The new layout starts from the watchlist template and is initialised and named after
          // the desktop.
          layout=LayoutConstants.WATCHLIST.getTemplate().createLayout();
          WatchlistSupport.initLayout(layout);
          layout.setName(desktopName);
        }else{
          TabSupport.logger().info(String.format(
            "Watchlist Restorator: watchlist layout '%s' already exists",desktopName));
          // An existing layout is reused as it is, and its columns are not reapplied from the XML.
          return desktopName;
        }
        layout.setCategory(TabSupport.layoutCategory());
        // The layout is registered before its columns are set, and the column edits below change
        // that same registered object.
        layoutMgr.add(layout);
        TabSupport.logger().info(String.format(
        "Watchlist Restorator: created watchlist layout '%s'",desktopName));
        final int[] columnLayout=TabSupport.parseColumnIds(requestContent);
        if (columnLayout!=null){
          // Columns are replaced only when more than one id is given. A null result or a single id
          // such as [5] keeps the template's columns.
          if (columnLayout.length>1){
            layout.getColumns().removeAllElements();
            layout.getColumns().addColumns(columnLayout, true);
            TabSupport.logger().info(String.format(
            "Watchlist Restorator: populating watchlist layout '%s' with columns %s",
            desktopName,Arrays.toString(columnLayout)));
          }
        }
        return desktopName;
      }
      TabSupport.logger().error("Watchlist Restorator: null desktopName");
    }else{
      TabSupport.logger().error("Watchlist Restorator: could not obtain desktopElement");
    }
    return "Quote Matrix";
  }
  final TabSupport host;
}
