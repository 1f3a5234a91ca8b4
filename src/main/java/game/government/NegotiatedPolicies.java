/*
 * Holds six policy settings as floats and combines instances for weighted totals. sum adds each
 * field times a weight into a running total, creating that total on the first call, and prorate
 * scales every field at once. getMinimum and getMaximum give the all-zero and all-one bounds. The
 * copy constructor duplicates all six fields.
 */
package game.government;

import game.libraries.general.Summable;

public class NegotiatedPolicies implements Summable {

	public NegotiatedPolicies() {
		
	}
	public NegotiatedPolicies(NegotiatedPolicies value) {
		taxRate = value.taxRate;
		civilRights = value.civilRights;
		ethnicDiscrimination = value.ethnicDiscrimination;
		religiousDiscrimination = value.religiousDiscrimination;
		slavery = value.slavery;
		foreignPolicy = value.foreignPolicy;
	}
	public float getCivilRights() {
		return civilRights;
	}
	public float getEthnicDiscrimination() {
		return ethnicDiscrimination;
	}
	public float getForeignPolicy() {
		return foreignPolicy;
	}
	/**
	 * Every field at 1.0, the counterpart to getMinimum's zeros.
	 */
	public static NegotiatedPolicies getMaximum() {
		NegotiatedPolicies result = new NegotiatedPolicies();
		result.taxRate = 1.0f;
		result.civilRights = 1.0f;
		result.ethnicDiscrimination = 1.0f;
		result.religiousDiscrimination = 1.0f;
		result.slavery = 1.0f;
		result.foreignPolicy = 1.0f;
		return result;
	}
	/**
	 * A fresh instance, so every field holds the float default of 0.0.
	 */
	public static NegotiatedPolicies getMinimum() {
		NegotiatedPolicies result = new NegotiatedPolicies();
		return result;
	}
	public float getReligiousDiscrimination() {
		return religiousDiscrimination;
	}
	public float getSlavery() {
		return slavery;
	}
	public float getTaxRate() {
		return taxRate;
	}
	/**
	 * Multiplies every field by the same factor. For example, 0.5 turns a tax rate of 0.4 into 0.2
	 * and a slavery value of 1.0 into 0.5.
	 */
	public void prorate(float value) {
		taxRate *= value;
		civilRights *= value;
		ethnicDiscrimination *= value;
		religiousDiscrimination *= value;
		slavery *= value;
		foreignPolicy *= value;
	}
	public void setCivilRights(float value) {
		civilRights = value;
	}
	public void setEthnicDiscrimination(float value) {
		ethnicDiscrimination = value;
	}
	public void setForeignPolicy(float value) {
		foreignPolicy = value;
	}
	public void setReligiousDiscrimination(float value) {
		religiousDiscrimination = value;
	}
	public void setSlavery(float value) {
		slavery = value;
	}
	public void setTaxRate(float value) {
		taxRate = value;
	}
	/**
	 * Adds this instance, scaled by weight, into total and returns it; passing null starts a new
	 * zero total. Example: weights 0.25 and 0.75 on tax rates 0.4 and 0.8 leave 0.1 + 0.6 = 0.7.
	 * The total passed in is changed in place rather than copied, and anything that isn't a
	 * NegotiatedPolicies fails the cast.
	 */
	public Object sum(Object total, float weight) {
		NegotiatedPolicies result = (NegotiatedPolicies)total;
		if(result == null) result = new NegotiatedPolicies();
		result.taxRate += taxRate * weight;
		result.civilRights += civilRights * weight;
		result.ethnicDiscrimination += ethnicDiscrimination * weight;
		result.religiousDiscrimination += religiousDiscrimination * weight;
		result.slavery += slavery * weight;
		result.foreignPolicy += foreignPolicy * weight;
		return result;
	}
	/**
	 * A multi-line report with CRLF line breaks and aligned labels, one line per field.
	 */
	public String toString() {
		return "Negotiated policies:\r\n    Tax rate:                 "
			+ taxRate + "\r\n    Civil rights:             "
			+ civilRights + "\r\n    Ethnic discrimination:    "
			+ ethnicDiscrimination + "\r\n    Religious discrimination: "
			+ religiousDiscrimination + "\r\n    Slavery:                  "
			+ slavery + "\r\n    Foreign policy:           "
			+ foreignPolicy;
	}
	/**
	 * None of the setters clamps these, so values outside 0 to 1 are kept exactly as given.
	 */
	float taxRate;
	float civilRights;
	float ethnicDiscrimination;
	float religiousDiscrimination;
	float slavery;
	float foreignPolicy;
}
