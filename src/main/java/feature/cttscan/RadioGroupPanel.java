package feature.cttscan;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

// Panel that wraps a radio button together with dependent UI controls.
public class RadioGroupPanel extends JPanel {
   // Underlying radio button whose selection state defines the container.
   private JRadioButton radioButton;

   // Toggles the selection state of the embedded radio button.
   public void setSelected(boolean selected) {
      this.radioButton.setSelected(selected);
   }

   // Indicates whether the embedded radio button is selected.
   public boolean isSelected() {
      return this.radioButton.isSelected();
   }

   // Builds the panel from the radio button followed by its dependent components.
   private RadioGroupPanel(JRadioButton radioButton, Component... components) {
      // BoxLayout.X_AXIS lays out left to right, so the button comes first and its dependents
      // follow it.
      this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      this.add(radioButton);
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      int count = components.length;
      int index = 0;

      while (index < count) {
         this.add(components[index]);
         ++index;
         if (bondTypeCodes == null) {
            return;
         }
      }

      this.radioButton = radioButton;
   }

   // Propagates the enabled flag to all children; dependents are enabled only while the button is selected.
   @Override
   public void setEnabled(boolean enabled) {
      // Disabling disables every child. Enabling enables the radio button, but other children only
      // while it is selected; after a selection change this must be called again to update them.
      super.setEnabled(enabled);
      Component[] components = this.getComponents();
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      int count = components.length;
      int index = 0;

      while (index < count) {
         Component component = components[index];
         Component current = component;
         handled: {
            if (bondTypeCodes != null) {
               if (current == this.radioButton) {
                  this.radioButton.setEnabled(enabled);
                  break handled;
               }
            }

            if (bondTypeCodes != null) {
               // Children that are not JComponents are skipped and keep their current enabled
               // state.
               if (!(current instanceof JComponent)) {
                  break handled;
               }
            }

            JComponent child = (JComponent)current;
            boolean childEnabled = enabled;
            if (bondTypeCodes != null && childEnabled) {
               childEnabled = this.radioButton.isSelected();
            }

            child.setEnabled(childEnabled);
         }

         ++index;
         if (bondTypeCodes == null) {
            break;
         }
      }
   }

   // Package-level bridge to the private constructor.
   RadioGroupPanel(JRadioButton radioButton, Component[] components, ResizeHandler marker) {
      this(radioButton, components);
   }
}
