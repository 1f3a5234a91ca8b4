/*
 * Registers the government economic orders that a scenario turns on. Each order setter builds one
 * GovtEconOrdersInfo from a display name, a type and subtype taken from the constants, a group
 * name and two flags, then adds it to the static registry in GovtEconOrdersInfo, so the orders
 * live there rather than in this object. The String arguments are ignored; only the call itself
 * matters. setStandard and setMinimal register preset sets in a fixed order, and setMinimal also
 * hides orders and clears the ROI flag. The remaining setters change the research cost and army
 * supplies, the latter through the government given to setParent.
 */
package game.government;

import game.economics.CivEconomy;
import game.economics.EconTech;
import game.economics.gui.EconOrdersFrame;
import game.economics.orders.GovtEconOrdersInfo;
import game.interfaces.Government;

public class BuildingOrders {
    /**
     * Type and subtype strings passed to GovtEconOrdersInfo.factory; every CIVILIAN order in this
     * class uses an empty subtype.
     */
    static public final String MILITARY = "military";
    static public final String ARMY_UNIT = "army unit";
    static public final String NAVY_UNIT = "navy unit";
    static public final String SUPPLIES = "supplies";
    static public final String CIVILIAN = "civilian";
    static public final String KAPITAL = "kapital";
    static public final String SPECIAL = "special";
    static public final String TECH_ACTIVITY = "tech activity";
    /**
     * Set by setParent and read only by setSupplyAmount, which therefore needs setParent to have
     * run first.
     */
    private Government government;

    public void setArmySupplies(String value) {
        // Army supplies is the only order here built with the MILITARY type and SUPPLIES subtype.
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "Army Supplies",
                MILITARY,
                SUPPLIES,
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setClothCapital(String value) {
        // The cloth and mine orders pass "Special kapital" as their group, the same name that
        // setSpecialCapital registers.
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "cloth kapital",
                KAPITAL,
                SPECIAL,
                "Special kapital",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setConsumerStuff(String value) {
        // Consumer stuff, food for people and res for prod are the only orders here that pass true
        // as the last flag.
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "consumer stuff",
                CIVILIAN,
                "",
                "",
                false,
                true);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setEducation(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "education",
                CIVILIAN,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setFarmCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "farm kapital",
                KAPITAL,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setFoodForPeople(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "food for people",
                CIVILIAN,
                "",
                "",
                false,
                true);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setFortificationBuilding(String value) {
        // Registered under the name "Wall Building" with the CIVILIAN type, the same as road
        // building.
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "Wall Building",
                CIVILIAN,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setGoldMineCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "gold mine kapital",
                KAPITAL,
                SPECIAL,
                "Special kapital",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    /**
     * Delegates to the shared registry; setShowOrder reverses it for a single order by name.
     */
    public void setHideAllOrders(String value) {
        GovtEconOrdersInfo.hideAllOrders();
    }

    public void setHideROI(String value) {
        // Sets a static flag on EconOrdersFrame, so it applies to the whole class rather than to
        // this government alone.
        EconOrdersFrame.showROI = false;
    }

    /**
     * Registers a smaller set than setStandard, leaving out the Specials and Special kapital
     * entries, then hides orders and clears the ROI flag. Fortification building is called both
     * before and after setHideAllOrders, and services and road building come after it, so moving
     * the hide call changes which registrations precede it.
     */
    public void setMinimal(Boolean value) {
        setArmySupplies(null);
        setFortificationBuilding(null);
        setResourcesCapital(null);
        setProductionCapital(null);
        setGoldMineCapital(null);
        setTinMineCapital(null);
        setSaltMineCapital(null);
        setClothCapital(null);
        setConsumerStuff(null);
        setResForProd(null);
        setFoodForPeople(null);
        setEducation(null);
        setFarmCapital(null);
        setHideAllOrders(null);
        setServicesCapital(null);
        setRoadBuilding(null);
        setFortificationBuilding(null);
        setHideROI(null);
    }

    /**
     * Takes Object and casts it, so anything other than a Government throws ClassCastException.
     */
    public void setParent(Object value) {
        government = (Government) value;
    }

    public void setProductionCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "production kapital",
                KAPITAL,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setResForProd(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "res for prod",
                CIVILIAN,
                "",
                "",
                false,
                true);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    /**
     * Divides the current RPPerCC rate by value, so a rate of 10 with value 2 becomes 5; repeated
     * calls compound, and as float division a value of 0 gives infinity rather than an exception.
     */
    public void setResearchCost(float value) {
        EconTech.setRPPerCC(EconTech.getRPPerCC()
            / value);
    }

    public void setResourcesCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "resources kapital",
                KAPITAL,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setRoadBuilding(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "Road Building",
                CIVILIAN,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setSaltMineCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "salt mine kapital",
                KAPITAL,
                SPECIAL,
                "Special kapital",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setServicesCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "services kapital",
                KAPITAL,
                "",
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    /**
     * Un-hides the order registered under the given name, for example after setMinimal has hidden
     * them.
     */
    public void setShowOrder(String value) {
        GovtEconOrdersInfo.setHidden(false, value);
    }

    public void setSpecialCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "Special kapital",
                KAPITAL,
                SPECIAL,
                "",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    public void setSpecialsCapital(String value) {
        // Specials kapital is the only order here built with true as the first flag; it also uses
        // "Special kapital" as its group.
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "Specials kapital",
                KAPITAL,
                SPECIAL,
                "Special kapital",
                true,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

    /**
     * Registers every order this class can build, each once, without hiding any or changing the
     * ROI flag.
     */
    public void setStandard(Boolean value) {
        setArmySupplies(null);
        setRoadBuilding(null);
        setFortificationBuilding(null);
        setFarmCapital(null);
        setResourcesCapital(null);
        setProductionCapital(null);
        setServicesCapital(null);
        setSpecialsCapital(null);
        setGoldMineCapital(null);
        setTinMineCapital(null);
        setSaltMineCapital(null);
        setClothCapital(null);
        setSpecialCapital(null);
        setConsumerStuff(null);
        setResForProd(null);
        setFoodForPeople(null);
        setEducation(null);
    }

    /**
     * Adds value to the army supplies of the parent government's economy, which is cast to
     * CivEconomy.
     */
    public void setSupplyAmount(float value) {
        CivEconomy civEconomy = (CivEconomy) government.getEconomy();
        civEconomy.addToArmySupplies(value);
    }

    public void setTinMineCapital(String value) {
        GovtEconOrdersInfo tempOrderInfo =
            GovtEconOrdersInfo.factory (
                "tin mine kapital",
                KAPITAL,
                SPECIAL,
                "Special kapital",
                false,
                false);
        GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
    }

}
