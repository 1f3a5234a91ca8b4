/*
 * Holds two float policy weights, private property and social policy, that can be copied, scaled
 * and accumulated as a weighted sum through the Summable contract, with getMaximum and getMinimum
 * giving the all-1.0 and all-0.0 values.
 */
package game.government;

import game.libraries.general.Summable;

public class RegimePolicies implements Summable{
    float privateProperty;
    float socialPolicy;

    public RegimePolicies(){

    }

    public RegimePolicies(RegimePolicies value) {
        privateProperty = value.privateProperty;
        socialPolicy = value.socialPolicy;
    }

    public static RegimePolicies getMaximum(){
        RegimePolicies result = new RegimePolicies();
        result.privateProperty = 1.0f;
        result.socialPolicy = 1.0f;
        return result;
    }

    /**
     * Both fields keep the float default of 0.0, so this is the all-zero counterpart to
     * getMaximum.
     */
    public static RegimePolicies getMinimum(){
        RegimePolicies result = new RegimePolicies();

        return result;
    }

    public float getPrivateProperty(){
        return privateProperty;
    }

    public float getSocialPolicy(){
        return socialPolicy;
    }

    /**
     * Scales both weights by the same factor, so 0.5 turns (0.8, 0.4) into (0.4, 0.2).
     */
    public void prorate(float value){
        privateProperty *= value;
        socialPolicy *= value;
    }

    public void setPrivateProperty(float value){
        privateProperty = value;
    }

    public void setSocialPolicy(float value){
        socialPolicy = value;
    }

    /**
     * Adds this instance's weights times weight into total and returns it; a null total starts a
     * fresh zero instance, so a fold can begin from null. A total of any other type fails the cast
     * with ClassCastException.
     */
    public Object sum(Object total, float weight) {
        RegimePolicies regimePolicies = (RegimePolicies) total;
        if(regimePolicies == null){
            regimePolicies = new RegimePolicies();
        }
        regimePolicies.privateProperty += privateProperty * weight;
        regimePolicies.socialPolicy += socialPolicy * weight;
        return regimePolicies;
    }

    public String toString(){
        return "Negotiated policies:"
        + "\r\n"
        + "    Private property: "
        + privateProperty + "\r\n"
        + "    Social policy:    "
        + socialPolicy;
    }

}
