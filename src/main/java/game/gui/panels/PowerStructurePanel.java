package game.gui.panels;

import game.government.PowerStructure;

import java.awt.Image;

/**
* This panel displays the power structure.
* @see game.government.PowerStructure
*/

public class PowerStructurePanel extends SocialRolesPanel {

    public PowerStructurePanel(Image image, PowerStructure power){

        // Unlike the public SocialRolesPanel constructor, this passes an image and true for the
        // slider flag.
        super(image, power, true);

    }
}
