/*
 * Builds a bordered panel holding one MultiSlider with two sliders, private property and social
 * policy. Each slider is bound through an anonymous MultiSlider.Data that reads from and writes to
 * the given RegimePolicies, so the panel holds no copy of the values.
 */
package game.gui.panels;

import game.government.RegimePolicies;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;

import javax.swing.JPanel;

/**
* Shows the regime policies panel.
* @see game.government.RegimePolicies
*/

public class RegimePoliciesPanel extends JPanel {

    /**
     * Final so the two anonymous Data classes can capture it.
     */
    public RegimePoliciesPanel(final RegimePolicies regime_policies){

        MultiSlider multiSlider =
            new MultiSlider(false);

        multiSlider.addSlider("Private property", new MultiSlider.Data(){

            public float getData(){

                return regime_policies.getPrivateProperty();

            }

            public void setData(float value){

                regime_policies.setPrivateProperty(value);

            }
        });

        multiSlider.addSlider("Social policy", new MultiSlider.Data(){

            public float getData(){

                return regime_policies.getSocialPolicy();

            }

            public void setData(float value){

                regime_policies.setSocialPolicy(value);

            }
        });

        setBorder(CustomBorder.createBorder(
            "Regime policies attitude",
            2));

        add(multiSlider);
    }
}
