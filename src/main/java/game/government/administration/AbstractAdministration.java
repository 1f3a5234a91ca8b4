/*
 * Provides the shared state of an administrative unit in a hierarchy: name, superior, economy,
 * home square and port, economic orders, tax rate and a per-ethnicity population profile.
 * Civilization, government and discrimination queries are answered by the superior, and the tax
 * rate is inherited from it until set locally. Subclasses supply traversal, population and
 * recruitment, and setupEthnicPopulations uses squareIterator to rebuild the profile that
 * getReligionEffect and updateGovernmentPolicies read.
 */
package game.government.administration;

import game.economics.Economy;
import game.economics.orders.GovtEconOrders;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.Square;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.social.culture.Religion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractAdministration implements Administration {
    private String name;
    private AreaAdministration superior;
    private Economy economy = null;
    private Square square;
    private Square port;
    private GovtEconOrders econOrders = new GovtEconOrders();

    protected float taxRate = 0.0f;
    protected boolean taxRateSet = false;

    /**
     * Maps each Ethnicity to the single EthnicGroup tracking its population here; filled by
     * addEthnicPopulation and pruned by setupEthnicPopulations.
     */
    private Map ethnicProfile = new HashMap();

    public abstract void economicsTurn();

    public abstract int getNumberOfSquares();

    public abstract float getPopulation();

    public abstract Iterator iterator();

    public abstract boolean removeRecruits(float recruits);

    public abstract int size();

    public abstract Iterator squareIterator();

    /**
     * Creates the group on first sight of an ethnicity and binds it to this administration, so
     * repeated calls for one ethnicity accumulate into the same group.
     */
    public void addEthnicPopulation(Ethnicity ethnicity, float population){
        EthnicGroup ethnicGroup = (EthnicGroup) ethnicProfile.get(ethnicity);
        if(ethnicGroup == null){
            ethnicGroup = new EthnicGroup();
            ethnicGroup.setEthnicity(ethnicity);
            ethnicGroup.setAdministration(this);
            ethnicProfile.put(ethnicity, ethnicGroup);
        }
        ethnicGroup.addPopulation(population);
    }

    public Square getCapital() {
        return getSquare();
    }

    /**
     * A unit with no superior yields null instead of failing; otherwise the answer comes up the
     * chain of superiors.
     */
    public Civilization getCivilization() {
        AreaAdministration administration = getSuperior();
        if(administration == null){
            return null;
        }
        return getSuperior().getCivilization();
    }

    public Economy getEconomy() {
        return economy;
    }

    /**
     * Needs a superior to be set; GovernmentClass overrides this to answer from its own profile.
     */
    public float getEthnicDiscrimination(Ethnicity ethnicity) {
        return superior.getEthnicDiscrimination(ethnicity);
    }

    public Government getGovernment() {
        return superior.getGovernment();
    }

    public GovtEconOrders getGovtEconOrders() {
        return econOrders;
    }

    public float getIsolation() {
        return 1.0f; //TEMP
    }

    public String getName() {
        return name;
    }

    public Square getPort() {
        return port;
    }

    /**
     * Population-weighted mean of each group's importance of religion: weights 2 and 1 with
     * importances 0.6 and 0.3 give (1.2 + 0.3) / 3 = 0.5.
     */
    public float getReligionEffect(){
        float religionEffect = 0.0f;
        float populationEffect = 0.0f;
        for(Iterator iterator = ethnicProfile.values().iterator(); iterator.hasNext();){
            EthnicGroup ethnicGroup = (EthnicGroup) iterator.next();
            float pop = ethnicGroup.getPopulationEffect();
            float rel = ethnicGroup.getImportanceOfReligion();
            religionEffect += rel * pop;
            populationEffect += pop;
        }

        return religionEffect/populationEffect;
    }

    public float getReligiousDiscrimination(Religion religion) {
        return superior.getReligiousDiscrimination(religion);
    }

    public Square getSquare() {
        return square;
    }

    public AreaAdministration getSuperior() {
        return superior;
    }

    /**
     * Until setTaxRate is called, the rate comes from the superior, recursively up the chain; with
     * no superior and no local rate the default 0.0 is returned.
     */
    public float getTaxRate() {
        if(!taxRateSet){
            Administration theSuperior = getSuperior();
            if(theSuperior != null){
                return theSuperior.getTaxRate();
            }
        }
        return taxRate;
    }

    public boolean isGovernment() {
        return false;
    }

    public void setEconomy(Economy value) {
        economy = value;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * Null or non-port squares are ignored and leave the current port unchanged.
     */
    public void setPort(Square value) {
        if(value != null && value.isPort()){
            port = value;
        }
    }

    public void setSquare(Square value) {
        square = value;
    }

    public void setSuperior(AreaAdministration value) {
        superior = value;
    }

    /**
     * Clamps into 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0, and marks the rate as set so
     * getTaxRate stops inheriting.
     */
    public void setTaxRate(float value) {
        taxRate = value;
        if(taxRate < 0.0f){
            taxRate = 0.0f;
        }
        if(taxRate > 1.0f){
            taxRate = 1.0f;
        }
        taxRateSet = true;
    }

    /**
     * Three passes: zero every group so the squares' additions do not stack on old counts, let
     * each square add its populations back through this administration, then drop groups left at
     * zero or below.
     */
    public void setupEthnicPopulations() {
        Iterator iterator = ethnicProfile.values().iterator();
        while(iterator.hasNext()){
            EthnicGroup ethnicGroup = (EthnicGroup) iterator.next();
            ethnicGroup.setPopulation(0.0f);
        }

        for(Iterator squareIterator = squareIterator(); squareIterator.hasNext();){
            Square square = (Square) squareIterator.next();
            square.getPopulationData().storeEthnicGroups(this);
        }

        for(iterator = ethnicProfile.values().iterator(); iterator.hasNext();){
            EthnicGroup ethnicGroup = (EthnicGroup) iterator.next();
            if(ethnicGroup.getPopulation() <= 0.0f){
                iterator.remove();
            }
        }
    }

    public void updateGovernmentPolicies(Map blockMap){
        Iterator iterator = ethnicProfile.values().iterator();
        while(iterator.hasNext()){
            EthnicGroup ethnicGroup = (EthnicGroup) iterator.next();
            ethnicGroup.updateGovernmentPolicies(blockMap);
        }
    }
}
