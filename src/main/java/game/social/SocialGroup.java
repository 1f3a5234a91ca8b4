package game.social;

import game.government.PowerStructure;
import game.government.administration.GovernmentProfile;
import game.people.EthnicGroup;
import game.people.SocialClass;
import game.social.culture.CulturalAttributes;

import java.util.Iterator;
import java.util.Map;

/**
 * The part of an ethnic group that belongs to one social class.
 */
public class SocialGroup {

	public SocialGroup() {
	}

	/**
	 * Adds this group's preferred policies to the policies of each power
	 * block, weighted by the group's effective population in the block.
	 * @param blockMap For each PowerStructure.Block, the GovernmentProfile
	 * summing the preferences of the people in it; missing profiles are added.
	 * @param ethnicDiscrimination Discrimination against the group's people.
	 * @param religiousDiscrimination Discrimination against its religion.
	 * @param population Population of the ethnic group.
	 * @return The group's effective population in each block.
	 */
	public PowerStructure addPolicies(Map blockMap, float ethnicDiscrimination, float religiousDiscrimination,
			float population) {
		PowerStructure effectivePopulation = socialClass.getEffectivePopulation(ethnicDiscrimination,
			religiousDiscrimination, population);
		GovernmentProfile preferences = getPreferences();
		for (Iterator iterator = PowerStructure.blocksIterator(); iterator.hasNext();) {
			PowerStructure.Block block = (PowerStructure.Block)iterator.next();
			GovernmentProfile profile = (GovernmentProfile)blockMap.get(block);
			if (profile == null) {
				profile = new GovernmentProfile();
				blockMap.put(block, profile);
			}
			if (preferences != null) {
				preferences.sum(profile, effectivePopulation.getData(block));
			}
		}
		return effectivePopulation;
	}
	/**
	 * @return The policies preferred by the culture of the group's people.
	 */
	private GovernmentProfile getPreferences() {
		CulturalAttributes culture = ethnicGroup.getEthnicity().getCulture();
		return culture == null ? null : culture.getPreferences();
	}
	public void setEthnicGroup(EthnicGroup value) {
		ethnicGroup = value;
	}
	public void setSocialClass(SocialClass value) {
		socialClass = value;
	}
	private EthnicGroup ethnicGroup;
	private SocialClass socialClass;
}
