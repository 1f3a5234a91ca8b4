/*
 * GovernmentProfile groups three policy objects and forwards each getter and setter to the one
 * part that holds that value. Power sharing lives in the PowerStructure, private property and
 * social policy in the RegimePolicies, and the other policies in the NegotiatedPolicies. Scaling
 * and weighted summing touch all three parts in the same order, so a profile stays whole under
 * those operations. A weighted blend is built by passing the running total from one sum call to
 * the next.
 */
package game.government.administration;

import game.government.NegotiatedPolicies;
import game.government.PowerStructure;
import game.government.RegimePolicies;
import game.libraries.general.Summable;

/**
 * The preferred policies of a ruler, a regime or an ethnic group: how power
 * is shared between the blocks of the PowerStructure, the regime policies
 * and the negotiated policies.
 */
public class GovernmentProfile implements Summable {
    /**
     * Each of the three parts is created in a constructor and never reassigned, so it is never
     * null.
     */
    private PowerStructure powerStructure;
    private RegimePolicies regimePolicies;
    private NegotiatedPolicies negotiatedPolicies;

    public GovernmentProfile(){
        powerStructure = new PowerStructure();
        regimePolicies = new RegimePolicies();
        negotiatedPolicies = new NegotiatedPolicies();
    }

    /**
     * Builds each part with that part's own constructor taking the source's part; a null value
     * throws a NullPointerException.
     */
    public GovernmentProfile(GovernmentProfile value){
        powerStructure = new PowerStructure(value.powerStructure);
        regimePolicies = new RegimePolicies(value.regimePolicies);
        negotiatedPolicies = new NegotiatedPolicies(value.negotiatedPolicies);
    }

    public float getBureaucracy(){
        return powerStructure.getBureaucracy();
    }

    public float getCapital(){
        return powerStructure.getCapital();
    }

    public float getCivilRights(){
        return negotiatedPolicies.getCivilRights();
    }

    public float getEthics(){
        return powerStructure.getEthics();
    }

    public float getEthnicDiscrimination(){
        return negotiatedPolicies.getEthnicDiscrimination();
    }

    public float getForeignPolicy(){
        return negotiatedPolicies.getForeignPolicy();
    }

    public float getHuman(){
        return powerStructure.getHuman();
    }

    /**
     * Returns the field itself, so changes made through it alter this profile.
     */
    public PowerStructure getPowerStructure(){
        return powerStructure;
    }

    public float getPrivateProperty(){
        return regimePolicies.getPrivateProperty();
    }

    public float getReligiousDiscrimination(){
        return negotiatedPolicies.getReligiousDiscrimination();
    }

    public float getRuler(){
        return powerStructure.getRuler();
    }

    public float getSlavery(){
        return negotiatedPolicies.getSlavery();
    }

    public float getSocialPolicy(){
        return regimePolicies.getSocialPolicy();
    }

    public float getWarfare(){
        return powerStructure.getWarfare();
    }

    /** Multiplies every preference by the value */
    public void prorate(float value){
        // For example, prorate(0.5) makes every part scale its values by the same factor, which
        // keeps the blocks' shares in the same ratio.
        powerStructure.prorate(value);
        regimePolicies.prorate(value);
        negotiatedPolicies.prorate(value);
    }

    public void setBureaucracy(float value){
        powerStructure.setBureaucracy(value);
    }

    public void setCapital(float value){
        powerStructure.setCapital(value);
    }

    public void setCivilRights(float value){
        negotiatedPolicies.setCivilRights(value);
    }

    public void setEthics(float value){
        powerStructure.setEthics(value);
    }

    public void setEthnicDiscrimination(float value){
        negotiatedPolicies.setEthnicDiscrimination(value);
    }

    public void setForeignPolicy(float value){
        negotiatedPolicies.setForeignPolicy(value);
    }

    public void setHuman(float value){
        powerStructure.setHuman(value);
    }

    public void setPrivateProperty(float value){
        regimePolicies.setPrivateProperty(value);
    }

    public void setReligiousDiscrimination(float value){
        negotiatedPolicies.setReligiousDiscrimination(value);
    }

    public void setRuler(float value){
        powerStructure.setRuler(value);
    }

    public void setSlavery(float value){
        negotiatedPolicies.setSlavery(value);
    }

    public void setSocialPolicy(float value){
        regimePolicies.setSocialPolicy(value);
    }

    public void setWarfare(float value){
        powerStructure.setWarfare(value);
    }

    /**
     * Adds weight times this profile to the total, which is created
     * when null, and returns the total.
     */
    public Object sum(Object total, float weight){
        // A total that is not a GovernmentProfile fails here with a ClassCastException.
        GovernmentProfile result = (GovernmentProfile) total;
        // A null total lets the first call of a summation start a blank profile; each later call
        // passes the returned object back in.
        if(result == null){
            result = new GovernmentProfile();
        }
        // The values the parts return are ignored, so this relies on each part adding into the
        // part it is given. Summing a with weight 0.3 and then b with weight 0.7 leaves 0.3a +
        // 0.7b in every value.
        powerStructure.sum(result.powerStructure, weight);
        regimePolicies.sum(result.regimePolicies, weight);
        negotiatedPolicies.sum(result.negotiatedPolicies, weight);
        return result;
    }
}
