package feature.probabilitylab;

import feature.font.FontManager;
import feature.font.FontType;
import feature.probabilitylab.gui.ChartView;
import feature.probabilitylab.model.PdfModel;
import feature.probabilitylab.model.ProbabilityLabEvent;
import feature.probabilitylab.model.ProbabilityLabModel;
import feature.spreadscanner.filter.ProbBasisFilterPanel$ProbBasisFilterType;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MainFrame;

import trader.common.tag.TagType;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;
import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabEventListener;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabPanel;

/**
 * The probability lab as the panel of a wintab: the lab's model of the shown underlying (its
 * content's session), the model's price density, the chart drawn over it, the table of the lab's
 * strategy rows and the Roll check box. The model's events reach the
 * panel and the chart's data source; the panel follows the lab's font.
 */
public class ProbabilityLabPanel extends WintabPanel
{
    private final ProbabilityLabTabContext tabContext;
    private final ProbabilityLabModel labModel;
    private final PdfModel pdfModel;
    private final ChartDataSource dataSource = new ChartDataSource();
    private final ChartView chart;
    private final JCheckBox rollCheckBox;
    private final ProbabilityLabTable table = new ProbabilityLabTable(this);
    private final WinTabEventListener eventListener = new ProbabilityLabEventListener(this);
    private final ProbabilityLabFontListener fontListener = new ProbabilityLabFontListener(this);
    private final ModelListener modelListener = new ModelListener()
    {
        @Override
        public void onModelChanged(ModelEvent event)
        {
            eventListener.onEvent((WinTabEvent) event);
            dataSource.getEventListener().onEvent((WinTabEvent) event);
        }
    };
    private Font font;
    private Font biggerFont;

    public ProbabilityLabPanel(ProbabilityLabTabContext tabContext)
    {
        super(tabContext, WintabColorSchemaStyle.IBIS_BLACK);
        this.tabContext = tabContext;
        labModel = tabContext.getOrMakeContent().getSession();
        pdfModel = new PdfModel(labModel);
        chart = new ChartView(labModel);
        rollCheckBox = new JCheckBox(TagType.ROLL.getText());
        rollCheckBox.setOpaque(false);
        rollCheckBox.setForeground(ProbabilityLabTab.TEXT_COLOR);
        rollCheckBox.setSelected(tabContext.getOrMakeContent().isRollEnabled());
        rollCheckBox.addActionListener(new ProbabilityLabActionListener(this));
        labModel.addListener(modelListener);
        setLayout(new BorderLayout());
        JPanel controls = new JPanel(new BorderLayout());
        controls.setOpaque(false);
        controls.add(rollCheckBox, BorderLayout.WEST);
        add(controls, BorderLayout.NORTH);
        add(chart.getComponent(), BorderLayout.CENTER);
        FontManager fonts = getMainApp().getFontManager();
        if (fonts != null)
        {
            fonts.addFontListener(getFontProvider(), fontListener);
        }
        else
        {
            setFonts(getFontProvider().font(), getFontProvider().biggerFont());
        }
    }

    public static ClientApp getMainApp()
    {
        return ClientApp.getInstance();
    }

    public static MainFrame getMainFrame()
    {
        return ClientApp.getMainFrame();
    }

    /** The lab's model: the shown underlying, its chain and the model of its prices. */
    public ProbabilityLabModel getLabModel()
    {
        return labModel;
    }

    /** The density of the underlying's price that the lab draws. */
    public PdfModel model()
    {
        return pdfModel;
    }

    ChartDataSource getChartSource()
    {
        return dataSource;
    }

    /**
     * The probabilities the lab's rows are scored on: the user's forecast once the density is
     * reshaped, the market's until then.
     */
    public ProbBasisFilterPanel$ProbBasisFilterType getDataSource()
    {
        return pdfModel.isAdjusted() ? ProbBasisFilterPanel$ProbBasisFilterType.MY_FORECAST
                : ProbBasisFilterPanel$ProbBasisFilterType.MARKET;
    }

    /** The lab shows the contract: its chain is loaded and a model bound to it. */
    public void setInstrument(Instrument2 contract)
    {
        labModel.setInstrument(contract);
    }

    public FontType getFontProvider()
    {
        return FontType.PROBABILITY_LAB;
    }

    public Font getLabFont()
    {
        return font;
    }

    public Font getBiggerFont()
    {
        return biggerFont;
    }

    /** The check box takes the bigger font, the chart the plain one. */
    public void setFonts(Font font, Font biggerFont)
    {
        this.font = font;
        this.biggerFont = biggerFont;
        rollCheckBox.setFont(biggerFont);
        chart.setChartFont(font);
        revalidate();
    }

    @Override
    public void destroy()
    {
        FontManager fonts = getMainApp().getFontManager();
        if (fonts != null)
        {
            fonts.removeFontListener(getFontProvider(), fontListener);
        }
        labModel.removeListener(modelListener);
        table.destroy();
        chart.destroy();
        super.destroy();
    }

    static ChartView getChart(ProbabilityLabPanel panel)
    {
        return panel.chart;
    }

    static ProbabilityLabTable getTable(ProbabilityLabPanel panel)
    {
        return panel.table;
    }

    static JCheckBox getRollCheckBox(ProbabilityLabPanel panel)
    {
        return panel.rollCheckBox;
    }

    static ProbabilityLabTabContext getTabContext(ProbabilityLabPanel panel)
    {
        return panel.tabContext;
    }

    /** A new contract drops the reshaped density, which belonged to the old one. */
    static void handleEvent(ProbabilityLabPanel panel, ProbabilityLabEvent event)
    {
        if (event.isECChangeEvent())
        {
            panel.pdfModel.setDistribution(null);
        }
        refreshPanel(panel);
    }

    /** Roll is offered where the model builds strategies; the panel is drawn again. */
    static void refreshPanel(ProbabilityLabPanel panel)
    {
        panel.rollCheckBox.setEnabled(panel.labModel.getModel() != null);
        panel.revalidate();
        panel.repaint();
    }
}
