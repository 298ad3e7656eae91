/*
 * Summary panel for a PegToBenchOrder. refresh updates market values for each enabled detail the
 * quoter's trade filter accepts. If at least one was updated, it rebuilds the order's shared
 * container into three labelled rows of fields and shows it as content. buildRow wraps a set of
 * components in a single-row SpringLayout grid, kept left-aligned at its preferred width.
 */
package feature.pegtobench.inline;

import feature.details.common.OrderContext;
import feature.details.common.DetailNode;
import feature.details.common.TimeSalesList;
import feature.details.common.itr.ContractInfo;
import feature.details.order.SectionDetail;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.LabelType;
import feature.details.order.ui.MarketValueType;
import feature.details.order.ui.DetailsViewBuilder;
import feature.details.order.ui.DetailSummary;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import veldaren.SpringGrid;

import trader.common.tag.TagLabel;

/**
 * Summary showing the peg to benchmark settings of the order.
 */
class PegToBenchSettingsPanel extends DetailSummary
{

    /**
     * The order whose container and fields this summary arranges; its createComponents must have
     * run before refresh.
     */
    final PegToBenchOrder owner;

    PegToBenchSettingsPanel(PegToBenchOrder aCaller, String aReference, LabelType aLabelType)
    {
        super(aReference, aLabelType);
        this.owner = aCaller;
    }

    @Override
    protected boolean refresh(OrderContext aOrderSetterField, MarketValueQuoter aPriceQuoter, ContractInfo aContractInfo)
    {
        // Becomes true once any entry is updated and decides both whether rows are built and the
        // return value. An empty list leaves it false.
        boolean $success = false;
        TimeSalesList $trades = getTrade().getTimeSalesList();
        DetailsViewBuilder pnl = getQueryTask();
        for (int $i = 0; $i < $trades.size(); $i++)
        {
            DetailNode $trade = $trades.get($i);
            MarketValueType $update = pnl.getMarketValueType($trade);
        
            // Entries for which the builder gives no market value type are skipped before the
            // enabled and filter checks.
            if ($update == MarketValueType.NONE) continue;

            // The cast throws if an entry is not a SectionDetail.
            if ($trade.isEnabled() && aPriceQuoter.getTradeFilter().accepts((SectionDetail) $trade))
            {
                $update.update(aOrderSetterField, (SectionDetail) $trade, aPriceQuoter);
                $success = true;
            }
        }

        // wrapping the container detaches it from its current parent
        buildRow(PegToBenchOrder.getContainer(this.owner));

        // The container is emptied on every refresh. On a false result it stays empty and
        // setContent is not called.
        PegToBenchOrder.getContainer(this.owner).removeAll();

        // Rows are built only after at least one entry was updated. For example, with two entries
        // where only the second is enabled and accepted, the flag turns true on the second and the
        // rows are built.
        if ($success)
        {
            // 1. row
            JPanel $row1 = buildRow(
                    new TagLabel("With_starting_price"),
                    PegToBenchOrder.getStartingPriceField(this.owner).getComponent(),
                    PegToBenchOrder.getPeggedChangeAmountField(this.owner),
                    new TagLabel("For_every_increase_of"),
                    PegToBenchOrder.getReferenceChangeAmountField(this.owner).getComponent());

            // 2. row
            JPanel $row2 = buildRow(
                    new TagLabel("in_reference_contract"),
                    PegToBenchOrder.getReferenceContractField(this.owner).getComponent(),
                    new TagLabel("Likewise_for_decrease"), 
                    new TagLabel("Starting_reference_price_is"), 
                    PegToBenchOrder.getStockRefPriceField(this.owner).getComponent());

            // 3. row
            JPanel $row3 = buildRow(
                    new TagLabel("Reference_price_between"),
                    PegToBenchOrder.getStockRangeLowerField(this.owner).getComponent(),
                    new TagLabel("and"), PegToBenchOrder.getStockRangeUpperField(this.owner).getComponent());

            // Rows are stacked top to bottom in the container's vertical box, with 3-pixel struts
            // between them.
            PegToBenchOrder.getContainer(this.owner).add($row1);
            PegToBenchOrder.getContainer(this.owner).add(Box.createVerticalStrut(3));
            PegToBenchOrder.getContainer(this.owner).add($row2);
            PegToBenchOrder.getContainer(this.owner).add(Box.createVerticalStrut(3));
            PegToBenchOrder.getContainer(this.owner).add($row3);

            // The same container instance becomes the content on every successful refresh.
            setContent(PegToBenchOrder.getContainer(this.owner));
        }

        return $success;
    }


    /**
     * Takes any number of components and lays them out as a grid of 1 row by the component count.
     * For example, the five components of the first row give a 1 by 5 grid.
     */
    public JPanel buildRow(Component... comps)
    {
        JPanel $row = new JPanel();
        $row.setLayout(new SpringLayout());
        for (Component $iter: comps)
        {
            $row.add($iter);
        }
        // A BorderLayout WEST slot gives the row its preferred width, so it stays compact and
        // left-aligned rather than stretching across the panel.
        JPanel $panel = new JPanel(new BorderLayout());
        $panel.add($row, BorderLayout.WEST);
        // Runs after all components are added, because the grid is sized from comps.length and
        // must match the row's children.
        SpringGrid.layoutGrid($row, 1, comps.length,
                6, 0,
                4, 0);
        return $panel;
    }

}
