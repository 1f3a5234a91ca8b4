/*
 * Represents the top of an administration hierarchy: it is its own government and holds the
 * civilization link, treasury, ruler, production queue and a GovernmentProfile that sets
 * discrimination and the code of law. setProvince builds a ProvinceAdministrationClass with its
 * own ProvEconomy, registers it with MapFile and attaches it as a subordinate. The profile comes
 * lazily from the ruler's preferences, so setRuler must come before profile-based calls, and
 * setCivilization creates the production queue that productionCycle uses.
 */
package game.government.administration;

import game.economics.CivEconomy;
import game.economics.ProvEconomy;
import game.economics.orders.GovtEconOrder;
import game.geography.Location;
import game.geography.MapFile;
import game.government.BuildingOrders;
import game.government.PowerStructure;
import game.government.ProductionQueue;
import game.government.Regime;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.people.Ethnicity;
import game.people.Person;
import game.social.culture.MoralCode;
import game.social.culture.Religion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GovernmentClass extends AreaAdministrationClass implements Government {
    private Civilization civilization;
    private GovernmentProfile futureProfile;
    private GovernmentProfile conservativeProfile;
    private PowerStructure realPower;

    private Regime regime;

    private float treasury = 0.0f;
    /**
     * Names queued by addProvinceName; provinceIndex marks the next one generateProvinceName hands
     * out.
     */
    private List provinceNames = new ArrayList();
    private int provinceIndex = 0;

    private Person ruler;
    private float rulersBribes = 0.0f;
    private float goonSquad = 0.0f;
    private MoralCode codeOfLaw = new MoralCode();
    private GovernmentProfile governmentProfile;
    private ProductionQueue productionQueue;
    private Religion stateReligion;
    private Ethnicity preferredEthnicity;

    private float empireStability = 1.0f;

    /**
     * The economy is a CivEconomy bound to this government, which the cast in
     * getCivilizationEconomy depends on.
     */
    public GovernmentClass(){
        CivEconomy economy = new CivEconomy(this);
        setEconomy(economy);
    }

    public void addProvinceName(String value){
        provinceNames.add(value);
    }

    public float addToTreasury(float toAdd){
        treasury += toAdd;
        return treasury;
    }

    /**
     * Scales conservativeProfile by 0.95, then calls sum on a copy of the current profile with it
     * and weight 0.05; the first call seeds conservativeProfile from that copy.
     */
    public void calculateConservativeGovernmentProfile(){
        float ratio = 0.05f;
        GovernmentProfile cgp = new GovernmentProfile(getGovernmentProfile());
        if(conservativeProfile == null){
            conservativeProfile = new GovernmentProfile(cgp);
        }
        conservativeProfile.prorate(1.0f - ratio);
        cgp.sum(conservativeProfile, ratio);
    }

    /**
     * Reads the governmentProfile field directly, so getGovernmentProfile must have run first.
     * Tolerances copy the discrimination levels, and with ael at 1.0 aggressiveness is 0.16 + 0.2
     * * foreign policy.
     */
    public void createCodeOfLaw(){
        codeOfLaw.setEthnicTolerance(governmentProfile.getEthnicDiscrimination());
        codeOfLaw.setReligiousTolerance(governmentProfile.getReligiousDiscrimination());
        float ael = 1.0f; //Aggressiveness external levers
        float aggr = (0.8f * (1.0f - ael * 0.8f)) + (0.2f * governmentProfile.getForeignPolicy());
        codeOfLaw.setAggressiveness(aggr);
        //Asceticism
        float pp = governmentProfile.getPrivateProperty();
        float sp = governmentProfile.getSocialPolicy();
        float sl = governmentProfile.getSlavery();
        // Logistic drop centred at slavery of about 0.09, where 110 * sl equals 10: slavery 0
        // gives about 1.0, and 0.2 gives nearly 0.
        float slexp = 1.0f - (1.0f) / (1.0f + (float) Math.exp(10.0f - 110.0f * sl));
        // For pp 0.5, sp 0.5 and slavery 0 this is 0.175 * 1 + 0.3 * 1 = 0.475.
        float asceticism = (0.175f * (1.0f - pp + sp)) + (0.3f * slexp);
        codeOfLaw.setAsceticism(asceticism);
        //Individualism
        float individualism = (0.3f * pp) + (0.7f * (1.0f - sp));
        codeOfLaw.setIndividualism(individualism);
        float p = governmentProfile.getHuman();
        float obedience = 1.0f / (1.0f + (float) Math.exp(-4.0f + 14.0f * p));
    }

    /**
     * Hands out queued names in order; once they run out, the index still advances and the number
     * shown is the index after incrementing, so with two queued names the third call returns
     * "Province 3".
     */
    public String generateProvinceName(){
        if(provinceIndex < provinceNames.size()){
            return (String) provinceNames.get(provinceIndex++);
        }
        provinceIndex++;
        return "Province " + provinceIndex;
    }

    public Civilization getCivilization(){
        return civilization;
    }

    public CivEconomy getCivilizationEconomy(){
        return (CivEconomy) getEconomy();
    }

    public float getEmpireStability() {
        return empireStability;
    }

    /**
     * The preferred ethnicity, matched by reference, gets 0.0; every other ethnicity gets the
     * profile's single discrimination level.
     */
    public float getEthnicDiscrimination(Ethnicity ethnicity){
        if(ethnicity == preferredEthnicity){
            return 0.0f;
        }
        return getGovernmentProfile().getEthnicDiscrimination();
    }

    public Government getGovernment(){
        return this;
    }

    /**
     * Stores the ruler's preferences on first use; a null ruler at that point throws
     * NullPointerException.
     */
    public GovernmentProfile getGovernmentProfile(){
        if(governmentProfile == null){
            governmentProfile = getRuler().getPreferences();
        }
        return governmentProfile;
    }

    private float getInternalIntelligenceServices(){
        return 1.0f; //TEMP
    }

    public ProductionQueue getProductionQueue() {
        return productionQueue;
    }

    /**
     * Linear search of direct subordinates by exact name, null if none matches; each subordinate
     * needs a non-null name.
     */
    public AreaAdministration getProvince(String name){
        for(Iterator iterator = iterator(); iterator.hasNext();){
            AreaAdministration result = (AreaAdministration) iterator.next();
            if(result.getName().equals(name)){
                return result;
            }
        }
        return null;
    }

    public Regime getRegime() {
        return regime;
    }

    /**
     * A null religion always gets 0.0; otherwise the profile level is scaled by the religion's
     * factor relative to the state religion.
     */
    public float getReligiousDiscrimination(Religion religion){
        if(religion == null){
            return 0.0f;
        }
        float rd = getGovernmentProfile().getReligiousDiscrimination();
        return rd * religion.discriminationFactor(stateReligion);
    }

    public Person getRuler(){
        return ruler;
    }

    public float getTreasuryValue(){
        return treasury;
    }

    public boolean isGovernment(){
        return true;
    }

    public void productionCycle(){
        productionQueue.productionCycle();
    }

    /**
     * Nominal block shares from the profile are combined with influence terms from bribes, goon
     * squad, province count and property and social policy, damped by civil rights. The ruler
     * keeps its nominal share plus its influence term's portion of the remainder, and the other
     * blocks split 1 - ruler share in proportion to nominal plus damped influence over the total
     * t.
     */
    public void realPowerDistribution(){
        float nrulerpw = governmentProfile.getRuler();
        float nburpw = governmentProfile.getBureaucracy();
        float ncapitalpw = governmentProfile.getCapital();
        float nhumanpw = governmentProfile.getHuman();
        float nwarfarepw = governmentProfile.getWarfare();
        float nrelpw = governmentProfile.getEthics();
        float pp = governmentProfile.getPrivateProperty();
        float sp = governmentProfile.getSocialPolicy();
        float cr = governmentProfile.getCivilRights();
        // The subordinate count feeds bureaucracy influence at 0.05 each, so four provinces add
        // 0.2.
        float np = size();
        float m = 1.0f;
        float synd = 1.0f;
        float iRuler = (rulersBribes * 0.15f) + (goonSquad * 0.3f);
        float iBur = (0.15f * (1.0f - pp + sp)) + (0.05f * np);
        float iCap = (0.1f * pp) + (0.05f * (1.0f - sp));
        float iHuman = 0.15f * synd;
        float iWarfare = (0.1f * goonSquad) + (0.3f * getInternalIntelligenceServices()) + 0.1f;
        float iRel = 0.0f;
        // Civil rights of 1 zero every influence term and leave only the nominal shares; 0 applies
        // them in full.
        float crFactor = 1.0f - (m * cr);
        float t = nburpw + nrelpw + ncapitalpw + nhumanpw + nwarfarepw +
                ((iBur + iRuler + iCap + iHuman + iWarfare) * crFactor);
        float rulerpw = nrulerpw + ((1.0f - nrulerpw) * iRuler * crFactor) / t;
        float burpw = ((1.0f - nrulerpw) * (nburpw + (iBur * crFactor)) / t);
        float religiouspw = ((1.0f - nrulerpw) * (nrelpw + (iRel * crFactor)) / t);
        float capitalpw = ((1.0f - nrulerpw) * (ncapitalpw + (iCap * crFactor)) / t);
        float humanpw = ((1.0f - nrulerpw) * (nhumanpw + (iHuman * crFactor)) / t);
        float warfarepw = ((1.0f - nrulerpw) * (nwarfarepw + (iWarfare * crFactor)) / t);
    }

    public void setBuildingOrders(BuildingOrders value){

    }

    public void setCapital(Location value){
        setSquare(value.getSquare());
    }

    public void setCapital(String value){
        setSquare(Coordinator.getSquare(value));
    }

    /**
     * Each call replaces the production queue with a new one for this civilization.
     */
    public void setCivilization(Civilization value){
        civilization = value;
        productionQueue = new ProductionQueue(civilization);
    }

    public void setEmpireStability(float value){
        empireStability = value;
    }

    public void setGoonSquad(float value){
        goonSquad = value;
    }

    public void setPreferredEthnicity(Ethnicity value){
        preferredEthnicity = value;
    }

    /**
     * An unknown name only prints a message and leaves the preference null.
     */
    public void setPreferredEthnicity(String name){
        preferredEthnicity = Ethnicity.get(name);
        if(preferredEthnicity == null){
            System.out.println("Error in setPreferredEthnicity,  Ethnicty for name: " + name + " not found!");
        }
    }

    /**
     * Converts a named level into a government economic order with a zero second argument and
     * queues it on this government's economy.
     */
    public void setProduction(ProductionLevel value){
        GovtEconOrder order = new GovtEconOrder(value.order, 0.0f, value.level);
        getEconomy().addGovtEconOrder(order);
    }


    /**
     * The new province gets this government as superior and its own economy, is registered in
     * MapFile under its name and, if present, its abbreviation, and takes a capital and port only
     * when they are given.
     */
    public AreaAdministration setProvince(TempAdministration value){
        ProvinceAdministration province = new ProvinceAdministrationClass();
        province.setSuperior(this);
        province.setEconomy(new ProvEconomy(province));
        addSubordinate(province);
        province.setName(value.name);
        MapFile.addProvince(value.name, province);
        if(value.abbreviation != null){
            MapFile.addProvince(value.abbreviation, province);
        }
        if(value.getCapital() != null){
            province.setSquare(value.getCapital());
        }
        if(value.getPort() != null){
            province.setPort(value.getPort());
        }
        return province;
    }

    /**
     * A null name is replaced by the next generated name before delegating.
     */
    public AreaAdministration setProvince(String value){
        TempAdministration province = new TempAdministration();
        if(value == null){
            value = generateProvinceName();
        }
        province.name = value;
        return setProvince(province);
    }

    public void setRegimeName(String regimeName){
        regime = Regime.get(regimeName);
    }

    public void setRuler(Person value){
        ruler = value;
    }

    public void setRulersBribes(float value){
        rulersBribes = value;
    }

    public void setStateReligion(Religion value){
        stateReligion = value;
    }

    /**
     * Does not rebuild its own profile; it asks each direct subordinate to rebuild theirs.
     */
    public void setupEthnicPopulations() {
        for(Iterator iterator = iterator(); iterator.hasNext();){
            Administration administration = (Administration) iterator.next();
            administration.setupEthnicPopulations();
        }
    }


    /**
     * Sums the current profile's power structure into a fresh GovernmentProfile with an empty
     * block map; governmentProfile must already be set.
     */
    public GovernmentProfile updateGovernmentProfile(){
        Map blockMap = new HashMap();
        Iterator iterator;
        for(iterator = iterator(); iterator.hasNext();){
            Administration administration = (Administration) iterator.next();
        }
        PowerStructure powerStructure = governmentProfile.getPowerStructure();
        GovernmentProfile result = new GovernmentProfile();
        powerStructure.sum(result, blockMap);
        return result;
    }

    public static class ProductionLevel {
        public String order;
        public float level;
    }

    /**
     * Collects province settings before setProvince turns them into an administration; capital and
     * port are resolved to squares when they are set.
     */
    public static class TempAdministration {
        public String name;
        public String abbreviation;
        private Square capital;
        private Square port;

        public Square getCapital(){
            return capital;
        }

        public Square getPort(){
            return port;
        }

        public void setCapital(Location value){
            capital = value.getSquare();
        }

        public void setCapital(String value){
            capital = Coordinator.getSquare(value);
        }

        public void setPort(Location value){
            port = value.getSquare();
        }

        public void setPort(String value){
            port = Coordinator.getSquare(value);

        }

    }


}
