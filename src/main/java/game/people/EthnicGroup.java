/*
 * Holds the population of one ethnicity under one administration and turns it into weights on
 * government policy. addSocialClass records each class's share in a Distribution and creates a
 * SocialGroup for it, linked back to this group and keyed by the SocialClass.
 * updateGovernmentPolicies has every social group add its policies into the per-block profiles of
 * blockMap. It then sums the groups' effective populations per block and divides each profile by
 * that sum. The discrimination figures are read from the administration and the ethnicity, so both
 * must be set before those methods run.
 */
package game.people;

import game.government.PowerStructure;
import game.government.administration.GovernmentProfile;
import game.interfaces.Administration;
import game.libraries.general.Distribution;
import game.social.SocialGroup;
import game.social.culture.CulturalAttributes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The population of one {@link Ethnicity Ethnicity} under an administration,
 * divided into social groups by social class.
 */
public class EthnicGroup
{
  Ethnicity ethnicity;
  private String nationality;
  private Administration administration;
  private CulturalAttributes culture;
  private CulturalAttributes tendencies;
  private Distribution socialClasses = new Distribution();
  /**
   * Keyed by SocialClass object, so a second addSocialClass with the same class name replaces the
   * earlier group here.
   */
  private Map socialGroups = new HashMap();
  float population = 0;
  
  public void addPopulation(float value) {
    population += value;
  }
  
  public void addSocialClass(NameData value) {
    // SocialClass.get returns null for a name that was never stored, and that null then becomes
    // the key in both collections.
    SocialClass socialClass = SocialClass.get(value . name);
    socialClasses . setData(socialClass, value . value);
    SocialGroup socialGroup = new SocialGroup();
    socialGroup . setEthnicGroup(this);
    socialGroup . setSocialClass(socialClass);
    socialGroups . put(socialClass , socialGroup);
  }
  
  public Administration getAdministration() {
    return administration;
  }
    
  public CulturalAttributes getCulture() {
    return culture;
  }
  
  public float getEthnicDiscrimination() {
    return administration . getEthnicDiscrimination(ethnicity);    
  }
  
  public Ethnicity getEthnicity() {
    return ethnicity;
  }
  
  public float getImportanceOfReligion() {
    return ethnicity . getCulture() . getImportanceOfReligion();
  }
  
  /**
   * Returns the nationality, not the ethnicity's name.
   */
  public String getName() {
    return nationality;
  }

  public String getNationality() {
    return nationality;
  }
  
  public float getPopulation() {
    return population;
  }
  
  public float getPopulationEffect() {
    // Ethnic discrimination plays no part here. For example, isolation 0.2, religious
    // discrimination 0.5 and population 1000 give 0.8 * 0.5 * 1000 = 400.
    return (1 - administration . getIsolation()) * (1 - getReligiousDiscrimination()) * population;
  }
  
  public float getReligiousDiscrimination() {
    return administration . getReligiousDiscrimination(ethnicity . getReligion());    
  }
  
  public CulturalAttributes getTendencies() {
    return tendencies;
  }
  
  public void setAdministration(Administration value) {
    administration = value;
  }
  
  public void setCulture(CulturalAttributes value) {
    culture = value;
  }

  public void setEthnicity(Ethnicity value) {
    ethnicity = value;
  }

  public void setNationality(String value) {
    nationality = value;
  }

  public void setPopulation(float value) {
    population = value;
  }
  
  public void setTendencies(CulturalAttributes value) {
    tendencies = value;
  }
  
  public String toString() {
    return "Ethnic Group: " + ethnicity;
  }
  
  /**
   * blockMap must hold a GovernmentProfile for every block that PowerStructure.blocksIterator
   * yields, or the cast-and-call below throws a NullPointerException.
   */
  public void updateGovernmentPolicies(Map blockMap) {
    float ethnicDiscrimination = getEthnicDiscrimination();
    float religiousDiscrimination = getReligiousDiscrimination();    
    // Accumulates, block by block, the power each social group reports while adding its policies.
    PowerStructure totalEffectivePopulation = new PowerStructure();    
    Iterator groupIterator = socialGroups . values() . iterator();
    while (groupIterator . hasNext()) {      
      SocialGroup socialGroup = (SocialGroup)groupIterator . next();      
      PowerStructure groupPower = socialGroup . addPolicies(blockMap, ethnicDiscrimination, religiousDiscrimination, population);
      totalEffectivePopulation . sum(groupPower, 1);      
    }

    Iterator blockIterator = PowerStructure . blocksIterator();
    while (blockIterator . hasNext()) {
      PowerStructure.Block block = (PowerStructure.Block)blockIterator . next();
      float effectivePopulation = totalEffectivePopulation . getData(block);
      GovernmentProfile profile = (GovernmentProfile)blockMap . get(block);
      // Scales each block's accumulated profile by the reciprocal of the total effective
      // population. For example, groups contributing 300 and 100 give a factor of 1/400. A total
      // of 0 gives a float factor of Infinity.
      profile . prorate(1 / effectivePopulation);      
    }
  }
  
  /**
   * Inner rather than static, so instances need an enclosing EthnicGroup. It carries the name and
   * value that addSocialClass reads.
   */
  public class NameData {
    String name;
    float value;
  }
}
