/*
 * Builds a bordered panel holding one MultiSlider with six labelled sliders, each bound through an
 * anonymous MultiSlider.Data to one getter and setter pair of the given NegotiatedPolicies. The
 * panel keeps no values of its own: getData reads from the policy object and setData writes
 * straight back to it, so the panel and any other user of that object share the same state. The
 * slider group is built with false, the same flag RegimePoliciesPanel passes.
 */
package game.gui.panels;

import game.government.NegotiatedPolicies;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;

import javax.swing.JPanel;

/**
* Shows the negotiated polices panel.
* @see game.government.NegotiatedPolicies
*/

public class NegotiatedPoliciesPanel extends JPanel {

    /**
     * The parameter is final because each anonymous Data class below captures it, so every slider
     * reads and writes this one object.
     */
    public NegotiatedPoliciesPanel(final NegotiatedPolicies negotiated_policies){

        MultiSlider multiSlider = new MultiSlider(false);

        // The order of these addSlider calls is the order in which the labelled sliders are handed
        // to the MultiSlider.
        multiSlider.addSlider("Tax rate", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getTaxRate();

            }

            public void setData(float value){

                negotiated_policies.setTaxRate(value);

            }
        });

        multiSlider.addSlider("Civil rights", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getCivilRights();

            }

            public void setData(float value){

                negotiated_policies.setCivilRights(value);

            }
        });

        multiSlider.addSlider("Ethnic discrim.", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getEthnicDiscrimination();

            }

            public void setData(float value){

                negotiated_policies.setEthnicDiscrimination(value);

            }
        });

        multiSlider.addSlider("Religious discrim.", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getReligiousDiscrimination();

            }

            public void setData(float value){

                negotiated_policies.setReligiousDiscrimination(value);

            }
        });

        multiSlider.addSlider("Slavery", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getSlavery();

            }

            public void setData(float value){

                negotiated_policies.setSlavery(value);

            }
        });

        multiSlider.addSlider("Foreign policy", new MultiSlider.Data(){

            public float getData(){

                return negotiated_policies.getForeignPolicy();

            }

            public void setData(float value){

                negotiated_policies.setForeignPolicy(value);

            }
        });

        // The second argument, 2, is the same one the regime and social roles panels pass for
        // their borders.
        setBorder(CustomBorder.createBorder(
            "Negotiated policies attitude",
            2));

        add(multiSlider);
    }
}
