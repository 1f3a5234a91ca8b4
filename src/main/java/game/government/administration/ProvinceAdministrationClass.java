package game.government.administration;

import game.interfaces.ProvinceAdministration;

/**
 * A province: the area administration between the government and the
 * squares it rules. Made by GovernmentClass.setProvince.
 */
public class ProvinceAdministrationClass extends AreaAdministrationClass implements ProvinceAdministration {

}
