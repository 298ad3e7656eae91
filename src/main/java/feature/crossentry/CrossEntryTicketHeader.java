package feature.crossentry;

import feature.company.fundamentals.logic.ContractListener;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;

import jclient.ClientApp;
import jclient.Instrument2;

import veldaren.contract.ContractComboEditor;
import veldaren.contract.ContractEditor$ID;
import veldaren.contract.QuoteElementCombo;
import veldaren.wintab.TabOwner;

import trader.common.tag.TagType;
import trader.configuration.data.QuoteElement;
import trader.permticket.header.TicketHeader;

/**
 * Ticket header of the CrossEntry window: a label and a symbol
 * {@link QuoteElementCombo}.
 */
public class CrossEntryTicketHeader extends TicketHeader implements TickerEntrySource {

	/**
	 * Creates a new CrossEntryTicketHeader.
	 *
	 * @param parent the owner this header belongs to
	 */
	public CrossEntryTicketHeader(final TabOwner parent) {
		super(parent);
		// When check() returns non-null and restricted mode is off, the constructor returns here,
		// so simplified mode stays off and the superclass widths are kept. When check() returns
		// null, the width step always runs and simplified mode is not set.
		final String[] flow = FlowGuard.check();

		if (flow != null) {
			boolean cond = ClientApp.instance().getConfig().isRestrictedMode();
			if (!cond) return;
			setSimplified(true);
		}
		
		JLabel testLabel = new JLabel(TagType.ENTRY_LABEL.text());
		testLabel.setFont(FontType.CROSS_ENTRY.font());
		// Label and column widths are the label's preferred width in the CrossEntry font plus 30
		// px of padding. For example, a 70 px wide label gives 100 px.
		setLabelWidth(testLabel.getPreferredSize().width + 30);
		setColumnWidth(testLabel.getPreferredSize().width + 30);
		
	}

	/* ──────────────────────────── Model change override ──────────────────────────────── */

	/**
	 * {@inheritDoc}
	 *
	 * <p>The model of a CrossEntry header is always a
	 * {@link NewswireCopyrightFormatter}.</p>
	 */
	@Override
	public void onModelContractUpdated() {
		final String[] flow = FlowGuard.check();
		// This cast throws ClassCastException if the panel holds a model of another type.
		final NewswireCopyrightFormatter ps = (NewswireCopyrightFormatter) getPanel().getModel();
		if (flow != null) {
			if (Instrument2.isNull(ps.getContract())) {
				return;
			}
			// A contract the model doesn't match always goes to the combo. A matching contract is
			// pushed only when the header is inactive, when the model asks for a value, or when
			// the combo already holds that contract. Otherwise a TicketContractListener is attached to the
			// contract's color source.
			if (!ps.matches(ps.getContract())) {
				getCombo().setInstrument(ps.getContract());
			} else if (isActive()) {
				if (ps.shouldSetValue()
						|| getCombo().isSelectionHolderOf(QuoteElement.fromContract(ps.getContract()))) {
					getCombo().setInstrument(ps.getContract());
				} else {
					ps.getContract().addListener(new TicketContractListener(this));
				}
			} else {
				getCombo().setInstrument(ps.getContract());
			}
		} else if (Instrument2.isNull(ps.getContract())) {
			if (ps.shouldSetValue()) {
				getCombo().setInstrument(ps.getContract());
			}
			ps.getContract().addListener(new TicketContractListener(this));
			getCombo().setInstrument(ps.getContract());
		} else {
			getCombo().setInstrument(ps.getContract());
		}
		
		// select the whole text of the symbol field
		final Component editorComponent = getCombo().getEditor().getEditorComponent();
		if (flow != null) {
			if (!(editorComponent instanceof JTextField)) return;
		}

		final JTextField field = (JTextField) editorComponent;
		// Selecting from 0 to the text length marks the whole symbol. An empty field gives the
		// range 0 to 0.
		field.setSelectionStart(0);
		field.setSelectionEnd(field.getText().length());
	}

	/* ──────────────────────────── Combo factory ──────────────────────────────────────── */

	/**
	 * {@inheritDoc}
	 *
	 * <p>CrossEntry-specific: uses {@link CrossEntryTickerTagFilter}.</p>
	 */
	@Override
	protected QuoteElementCombo createCombo(final ContractListener listener) {
		final String[] flow = FlowGuard.check();
		final QuoteElementCombo combo = new QuoteElementCombo(
				listener,
				new CrossEntryTickerTagFilter(this, false),
				false,
				Color.BLACK,
				Color.WHITE);

		// Restricted mode is read here and read again at the end of the guarded branch. The
		// watermark choice below uses the later value.
		boolean builtUS = ClientApp.instance().getConfig().isRestrictedMode();
		if (flow != null) {
			if (builtUS) {
				combo.getContractEditor().setEditorHook(getEditorHook());
				combo.getContractEditor()
						.setTagProvider(new CrossEntryTickerTagFilter(this, true));
			}

			combo.setFont(FontType.CROSS_ENTRY.font());

			combo.setEditorId(ContractEditor$ID.NULL);

			combo.setBorder(null);

			builtUS = ClientApp.instance().getConfig().isRestrictedMode();
		}

		// In restricted mode the entry label is the watermark. When check() returns null,
		// watermark is then called a second time with ENTRY_WATERMARK.
		if (builtUS) {
			combo.watermark(TagType.ENTRY_LABEL.text());
			if (flow == null) {
				combo.watermark(TagType.ENTRY_WATERMARK.text());
			}
		} else {
			combo.watermark(TagType.ENTRY_WATERMARK.text());
		}

		combo.putClientProperty("forceRestoreForeground", Boolean.TRUE);

		// These are the same black-on-white colors the combo was constructed with.
		combo.setFieldBackground(Color.WHITE);
		combo.setFieldForeground(Color.BLACK);
		return combo;
	}
}
