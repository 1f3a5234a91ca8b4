/*
 * Describes a named regime as a power structure plus regime policies and an attractiveness value.
 * Its per-field getters and setters pass through to those two parts and create either one on first
 * access. distance compares a regime with a GovernmentProfile as the mean absolute difference over
 * eight values. A static XML handler tagged "regime" creates blank instances and files every
 * stored regime that has a name in a shared static map, which get searches by exact name.
 */
package game.government;

import game.government.administration.GovernmentProfile;
import game.libraries.general.Distribution;
import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Map;

public class Regime {

	public Regime() {
		
	}
	/**
	 * Builds a new PowerStructure and a new RegimePolicies from the source's parts. The source's
	 * getters create empty parts when they are missing, so copying a blank regime works.
	 * Attractiveness is left at its default of 0.0.
	 */
	public Regime(Regime toCopy) {
		name = toCopy.getName();
		powerStructure = new PowerStructure(toCopy.getPowerStructure());
		regimePolicies = new RegimePolicies(toCopy.getRegimePolicies());
	}
	public Regime(String _name) {
		name = _name;
	}
	/**
	 * Only the power structure takes part in the weighted sum; the policies and attractiveness are
	 * not added.
	 */
	public Distribution add(Distribution distribution, float weight) {
		return (Distribution)getPowerStructure().sum(distribution, weight);
	}
	/**
	 * The mean absolute gap over six power blocks and two policies. Example: gaps of 0.4 on Ruler
	 * and 0.4 on Warfare, with all other values equal, give 0.8 / 8 = 0.1. A result of zero means
	 * the two match on all eight values.
	 */
	public float distance(GovernmentProfile policies) {
		float total = 0.0f;
		total += Math.abs(getRuler() - policies.getRuler());
		total += Math.abs(getWarfare() - policies.getWarfare());
		total += Math.abs(getEthics() - policies.getEthics());
		total += Math.abs(getCapital() - policies.getCapital());
		total += Math.abs(getHuman() - policies.getHuman());
		total += Math.abs(getBureaucracy() - policies.getBureaucracy());
		total += Math.abs(getPrivateProperty() - policies.getPrivateProperty());
		total += Math.abs(getSocialPolicy() - policies.getSocialPolicy());
		return total / 8.0f;
	}
	public static Regime get(String value) {
		return (Regime)map.get(value);
	}
	public float getAttractivenessValue() {
		return attractiveness;
	}
	public float getBureaucracy() {
		return getPowerStructure().getBureaucracy();
	}
	public float getCapital() {
		return getPowerStructure().getCapital();
	}
	public float getEthics() {
		return getPowerStructure().getEthics();
	}
	public float getHuman() {
		return getPowerStructure().getHuman();
	}
	public String getName() {
		return name;
	}
	/**
	 * Created lazily, so a regime made by the no-argument constructor or by the XML handler still
	 * answers every getter, starting at 0.0 for each block.
	 */
	public PowerStructure getPowerStructure() {
		if(powerStructure == null) {
			powerStructure = new PowerStructure();
		}
		return powerStructure;
	}
	public float getPrivateProperty() {
		return getRegimePolicies().getPrivateProperty();
	}
	/**
	 * Created lazily in the same way as the power structure, so the policy getters never see null.
	 */
	public RegimePolicies getRegimePolicies() {
		if(regimePolicies == null) {
			regimePolicies = new RegimePolicies();
		}
		return regimePolicies;
	}
	public float getRuler() {
		return getPowerStructure().getRuler();
	}
	public float getSocialPolicy() {
		return getRegimePolicies().getSocialPolicy();
	}
	public float getWarfare() {
		return getPowerStructure().getWarfare();
	}
	public static XML getXML() {
		return xml;
	}
	public void setAttractiveness(float value) {
		attractiveness = value;
	}
	public void setBureaucracy(float value) {
		getPowerStructure().setBureaucracy(value);
	}
	public void setCapital(float value) {
		getPowerStructure().setCapital(value);
	}
	public void setEthics(float value) {
		getPowerStructure().setEthics(value);
	}
	public void setHuman(float value) {
		getPowerStructure().setHuman(value);
	}
	public void setName(String value) {
		name = value;
	}
	public void setPowerStructure(PowerStructure value) {
		powerStructure = value;
	}
	public void setPrivateProperty(float value) {
		getRegimePolicies().setPrivateProperty(value);
	}
	public void setRegimePolicies(RegimePolicies value) {
		regimePolicies = value;
	}
	public void setRuler(float value) {
		getPowerStructure().setRuler(value);
	}
	public void setSocialPolicy(float value) {
		getRegimePolicies().setSocialPolicy(value);
	}
	public void setWarfare(float value) {
		getPowerStructure().setWarfare(value);
	}
	public String toString() {
		return "Regime " + getName();
	}
	private String name;
	private PowerStructure powerStructure;
	private RegimePolicies regimePolicies;
	private float attractiveness;
	private static Map map = new HashMap();
	/**
	 * store leaves out a regime with no name and prints a console message instead. A later regime
	 * with the same name replaces the earlier one in the map. getInstance(name) returns null for a
	 * name that isn't stored.
	 */
	private static XML xml = new XML() {
		public Object getInstance() {
			return new Regime();
		}
		public Object getInstance(String name) {
			return Regime.get(name);
		}
		public String getTag() {
			return "regime";
		}
		public void store(Object object) {
			Regime regime = (Regime)object;
			String name = regime.getName();
			if(name != null) map.put(name, regime);
			else System.out.println("Unnamed regime found, not saved "
				+ regime.toString());
		}
	};
}
