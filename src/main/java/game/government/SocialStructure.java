/*
 * Declares a Distribution subtype for social classes, where NewSocialClass gathers a name and role
 * weights and forwards each role setter to its own PowerStructure.
 */
package game.government;

import game.libraries.general.Distribution;

public class SocialStructure extends Distribution {

    /**
     * Each instance creates its own PowerStructure when constructed, so setting roles on one class
     * never changes another.
     */
    public static class NewSocialClass {
        PowerStructure roles = new PowerStructure();
        String name;

        public void setBureaucracy(float value){
            roles.setBureaucracy(value);
        }

        public void setCapital(float value){
            roles.setCapital(value);
        }

        public void setEthics(float value){
            roles.setEthics(value);
        }

        public void setHuman(float value){
            roles.setHuman(value);
        }

        public void setName(String value){
            name = value;
        }

        public void setWarfare(float value){
            roles.setWarfare(value);
        }

    }

    public void setSocialClass(NewSocialClass value){

    }
}
