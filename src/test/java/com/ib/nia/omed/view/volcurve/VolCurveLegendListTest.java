package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.CurvePoint;
import com.ib.nia.omed.model.ModelDescriptor;
import com.ib.nia.omed.model.PlotModeModel.LegendMode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.junit.jupiter.api.Test;

/** The legend list shows a column per curve: its name, its selection, its loading and its values at the price. */
class VolCurveLegendListTest {

	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				result.add(type.cast(child));
			if (child instanceof Container)
				result.addAll(all((Container) child, type));
		}
		return result;
	}

	private static JLabel label(Container c, String text) {
		return all(c, JLabel.class).stream().filter(l -> text.equals(l.getText())).findFirst().orElseThrow();
	}

	@Test
	void aCurveColumnFollowsSelectionLoadingAndPrices() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			CurveModel model = new CurveModel(VolSource.TICK_VOLCRV);
			model.setDescriptor(new ModelDescriptor("Jan 16", "auto", new ModelDescriptor("SPX", "SPX", null)));
			model.addSeries("curve", CurveModel.Side.NONE);
			model.addPoint(0, 3900, 0.30, null);
			model.addPoint(0, 4100, 0.20, null);
			model.putQuote(Right.PUT, new CurvePoint(4000, 0.27, PreferPriceMethod.BID_ASK_MID, 0, 0.01));
			ModelRenderer renderer = new ModelRenderer(null);
			new XYPlot(model, new NumberAxis(), new NumberAxis(), renderer);
			model.attachRenderer(renderer, 0);

			VolCurveLegendList list = new VolCurveLegendList(LegendMode.COMPACT, true);
			list.addModel(model);
			assertEquals(1, all(list, VolCurveLegend.class).size());
			JLabel name = label(list, "auto");
			assertEquals(Font.BOLD, name.getFont().getStyle());

			JPanel cell = (JPanel) name.getParent();
			cell.getMouseListeners()[0].mouseClicked(new MouseEvent(cell, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			assertTrue(model.isSelected());
			assertEquals(Font.BOLD | Font.ITALIC, name.getFont().getStyle());

			JProgressBar bar = all(list, JProgressBar.class).get(0);
			assertFalse(bar.isVisible());
			model.setLoading(true);
			assertTrue(bar.isVisible());

			model.setPrices(4000.0, null);
			VolCurveLegend legend = all(list, VolCurveLegend.class).get(0);
			assertTrue(all(legend, JLabel.class).stream().anyMatch(l -> "0.25".equals(l.getText())), "model value at 4000");
			assertTrue(all(legend, JLabel.class).stream().anyMatch(l -> "0.27".equals(l.getText())), "put quote at 4000");

			list.removeModel(model);
			assertTrue(all(list, VolCurveLegend.class).isEmpty());
			model.setLoading(false);
			model.getSelectionModel().setSelected(false);
		});
	}
}
