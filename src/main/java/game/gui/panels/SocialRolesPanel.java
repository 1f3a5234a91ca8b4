/*
 * Builds a bordered panel of sliders, one for each block that PowerStructure.blocksIterator
 * yields, each bound to the given PowerStructure through block-keyed getData and setData calls.
 * The public constructor passes no image and false. The protected one lets subclasses such as
 * PowerStructurePanel supply an image and true.
 */
package game.gui.panels;

import game.government.PowerStructure;
import game.libraries.gui.CustomBorder;
import game.libraries.gui.MultiSlider;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
* This panel displays the preferred social roles.
* @see game.government.PowerStructure
*/

public class SocialRolesPanel extends JPanel {

    public SocialRolesPanel(PowerStructure power){

        this(null, power, false);

    }


    protected SocialRolesPanel(Image image, final PowerStructure power, boolean summable){

        MultiSlider multiSlider = new MultiSlider(summable);

        Iterator iterator =
            PowerStructure.blocksIterator();

        while(iterator.hasNext()){

            // Held in a final local for each pass, so that each anonymous Data keeps its own
            // block.
            final PowerStructure.Block block =
                (PowerStructure.Block) iterator.next();

            MultiSlider.Data data = new MultiSlider.Data(){

                public float getData(){

                    return power.getData(block);

                }

                public void setData(float value){

                    power.setData(block, value);

                }
            };

            multiSlider.addSlider(block.getName(), data);
        }

        setBorder(CustomBorder.createBorder(
            "Preferred social roles",
            2));

        setLayout(new BorderLayout());

        add(multiSlider, BorderLayout.CENTER);

        // With a null image, as the public constructor gives, no button is added at SOUTH.
        if(image != null){

            add(new JButton(new ImageIcon(image)), BorderLayout.SOUTH);
        }
    }
}
