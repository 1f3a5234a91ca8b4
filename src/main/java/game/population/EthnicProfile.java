package game.population;

import game.libraries.general.Distribution;

/**
 * The ethnic profile of a square, here represented in terms of the
 * percentage of each ethnicity living on that square.
 * Implemented as a distribution, with ethnicities as keys, and their
 * relative size as data.
 */

public class EthnicProfile extends Distribution {


   }
