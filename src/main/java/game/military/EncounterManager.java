/*
 * Resolves armed encounters on map squares once per tick. newTick assigns units to squares and
 * then passes every square to manageSquare. manageSquare uses a square's land encounter, or its
 * sea encounter if there is none, logs start and end events, and records the winner returned by
 * meet. meet splits the armies into attackers and defenders, checks for a siege and raises
 * militia, then runs scouting, manoeuvre and fort building in that order; each phase feeds bonuses
 * into the final fight. Militia are returned to the population, combat research is added, and
 * observed messages and fight results are relayed to this object's observers.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.military.lists.UnitList;
import game.military.lists.Units;
import game.movement.orders.MovementOrder;
import game.people.Ethnicity;
import game.population.PopulationData;
import game.population.PopulationElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Both an observer and an observable: update forwards every message it receives to this object's
 * own observers through the overriding notifyObservers.
 */
public class EncounterManager extends Observable implements Observer {

    /**
     * Raises militia from a part of the local population for the given
     * civilization, when the strength ratio calls for it.
     */
    void addMilitia(ArrayList elements, Civilization civToHelp,
            PopulationElement ethnicity, Square square,
            float opponentStrength, float alliesStrength) {

        // A fifth of the fighting population takes up arms: 1000 fighting men give 200 militia.
        float proportion = 0.2f;

        // TODO: militia strength as trait of civ
        float fighters =
                proportion * ethnicity.getFightingPopulation();
        // With no militia archetype for the civilization the method returns before the population
        // is touched.
        ElementArchetype archetype =
                ElementArchetype.getMilitia(civToHelp);
        if (archetype == null) {
            return;
        }

        // Example: allies 100, opponent 100, 200 fighters with effectivity 0.5 give an estimated
        // strength of 200.
        float estimatedStrength = alliesStrength +
                fighters * archetype.getEffectivity(civToHelp);
        // Both ratios are float divisions: a zero opponent strength makes them infinite or NaN,
        // and then the test below is never true, so no militia forms.
        float previousRatio = alliesStrength / opponentStrength;
        // Continuing the example, previousRatio is 1.0 and ratio is 2.0.
        float ratio = estimatedStrength / opponentStrength;

        // Militia appear or disappear quickly - so that one knows there is a
        // problem - or not.
        if ((previousRatio < 1.75f) && 
            (Rand.nextFloat() + ratio > 1.75f)){
            // The militia's manpower is exactly the fighters count, and rejoinSquare later returns
            // that manpower to the square.
            MilitiaElement militia = new MilitiaElement(archetype, civToHelp,
                    fighters, ethnicity.getEthnicity());
            // The fighters leave the square's population while they serve, so the same people are
            // not counted twice.
            square.getPopulationData().removePopulation(
                    new PopulationElement(ethnicity.getEthnicity(), fighters));

            // Inserted at the front of the side's element list rather than appended.
            elements.add(0, militia);
            CombatReports.addMilitiaEvent(square, militia);
            Output.combat.println("Militia formed: " + fighters + " men.");
        }

    }

    /**
     * Adds militia from the local population to the side that discriminates
     * less against its ethnicity.
     */
    private void addMilitia(ArrayList defenders, ArrayList attackers,
            Square square, Civilization attackerCiv, Civilization defenderCiv) {

        // Both strengths are appraised once, before the loop. Militia raised for one ethnic group
        // are not counted when the next group is checked, so several groups can each form militia
        // from the same figures.
        float attackerStrength = BattleMatching.appraiseStrength(attackers.iterator());
        float defenderStrength = BattleMatching.appraiseStrength(defenders.iterator());

        PopulationData population = square.getPopulationData();
        Government attackingGovernment = attackerCiv.getGovernment();
        Government defendingGovernment = defenderCiv.getGovernment();

        // Loop through local population and add as/if necessary.
        Iterator ethnicPopulations = population.populationIterator();
        float attackerDiscrimination;
        float defenderDiscrimination;

        while(ethnicPopulations.hasNext()){
            PopulationElement next = (PopulationElement) ethnicPopulations.next();
            Ethnicity ethnicity = next.getEthnicity();
            attackerDiscrimination =
                    attackingGovernment.getEthnicDiscrimination(ethnicity);
            defenderDiscrimination =
                    defendingGovernment.getEthnicDiscrimination(ethnicity);
            // A side receives militia only when the other side discriminates more than twice as
            // much. Example: attacker 0.6 and defender 0.2 make 0.6 > 0.4, so the defenders gain
            // militia. Values within a factor of two, or both zero, raise nothing for that group.
            if (attackerDiscrimination > 2 * defenderDiscrimination){
                // The attacker's strength is the opponent and the defender's strength is the
                // allies.
                addMilitia(defenders, defenderCiv, next, square,
                        attackerStrength, defenderStrength);
            }
            else if (defenderDiscrimination > 2 * attackerDiscrimination){
                // Mirror case with the roles swapped: the defenders are the opponent of the
                // attackers' militia.
                addMilitia(attackers, attackerCiv, next, square,
                        defenderStrength, attackerStrength);
            }
        }
    }

    private Civilization assault(Collection attackers, Collection defenders,
            float fireBonus, float fortBonus, boolean goOnAfterFirstRound,
            Square square) {
        // The elements are copied into new lists, so BattleMatching works on its own lists and not
        // on the caller's collections.
        ArrayList elements1 = new ArrayList();
        ArrayList elements2 = new ArrayList();
        Iterator it1 = attackers.iterator();
        Element next;
        while (it1.hasNext()) {
            next = (Element) it1.next();
            elements1.add(next);
        }
        it1 = defenders.iterator();
        while (it1.hasNext()) {
            next = (Element) it1.next();
            elements2.add(next);
        }
        BattleMatching match = new BattleMatching(elements1, elements2, square);
        match.fireSupport();
        // The first combat round always runs. Without goOnAfterFirstRound exactly one round is
        // fought; otherwise rounds repeat while combat returns true.
        while (match.combat(fireBonus, fortBonus)
                && goOnAfterFirstRound);
        if (goOnAfterFirstRound) {
            // The winner is announced only for full fights, not for single skirmish rounds.
            notifyObservers("Fight won by " + match.winner());
        }
        Civilization winner = match.winner();
        return winner;
    }

    /**
     * Fort bonus given by the manpower of the elements able to build.
     */
    private float buildForts(Collection armies) {
        // Only elements that allow the build order add manpower; an empty or builder-less army
        // gives 0.
        float engineer = 0.0f;
        Iterator elements = armies.iterator();
        while (elements.hasNext()) {
            Element next = (Element) elements.next();
            if (next.allows(BuildOrder.ORDER)) {
                engineer += next.getManPower();
            }
        }
        // Example: 1000 men of builders give a fort bonus of 2.0.
        return engineer / 500.0f;
    }

    private void checkSiege(Square square, ArrayList defenders,
            ArrayList attackers) {
        Siege.checkSiege(square, defenders, attackers);
    }

    /**
     * Sum of mobility and health of the given scouts.
     */
    private float computeScoutStrength(Collection scouts, Square square) {
        // Example: one scout with mobility 3 and health 5 adds 8. With no scouts the result is 0.
        float returnValue = 0.0f;
        Iterator elements = scouts.iterator();
        Element next;
        while (elements.hasNext()) {
            next = (Element) elements.next();
            returnValue += next.getMobility(square) + next.getHealth();
        }
        return returnValue;
    }

    private void delayOrders(Collection attackers, Collection defenders) {

        // Only non-militia commands are delayed, each task force once, on both sides; fight calls
        // this when a full fight ends without a winner.
        Iterator commands = getCommandsFromElements(attackers);
        while (commands.hasNext()) {
            TaskForce next = (TaskForce) commands.next();
            next.delayOrders();
        }

        commands = getCommandsFromElements(defenders);
        while (commands.hasNext()) {
            TaskForce next = (TaskForce) commands.next();
            next.delayOrders();
        }

    }

    /**
     * Every militia is removed through the iterator, which removes it from the list passed in, and
     * its getManPower value goes back to the square's population. This includes militia that died
     * in the fight.
     */
    private void disbandMilitia(Collection elements, Square square) {
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            Element next = (Element) iterator.next();
            if (next.isMilitia()) {
                iterator.remove();
                MilitiaElement militia = (MilitiaElement) next;
                CombatReports.addEndMilitiaEvent(square, militia);
                Output.combat.println(
                        "Militia disbanded: "
                        + militia.getManPower() + " men.");
                militia.rejoinSquare(square);
            }
        }
    }

    private Civilization fight(Collection attackers, Collection defenders,
            float fireBonus, float fortBonus, boolean goOnAfterFirstRound,
            Square square) {
        // If either side is empty no fighting happens and the result is null, so a skirmish round
        // with no skirmishers on one side does nothing.
        if (attackers.isEmpty() || defenders.isEmpty()) {
            return null;
        }
        Civilization winner = assault(attackers, defenders, fireBonus,
                    fortBonus, goOnAfterFirstRound, square);
        // Retreats and delays follow only full fights; single skirmish rounds leave orders
        // unchanged.
        if (goOnAfterFirstRound) {
            if (winner != null) {
                retreat(attackers, defenders, winner, square);
            }
            else {
                delayOrders(attackers, defenders);
            }
        }
        return winner;
    }

    /**
     * The commands of the units of the non-militia elements.
     */
    private Iterator getCommandsFromElements(Collection elements) {

        // The units set means each unit's command is looked at once, and the commands set keeps a
        // task force shared by several units from appearing twice.
        HashSet commands = new HashSet();
        HashSet units = new HashSet();
        Iterator elementIterator = elements.iterator();
        while (elementIterator.hasNext()) {
            Element next = (Element) elementIterator.next();
            // Militia are skipped, so their elements are never asked for a unit or command here.
            if (!next.isMilitia()) {
                Unit nextUnit = next.getUnit();
                if (units.add(nextUnit)) {
                    commands.add(nextUnit.getCommand());
                }
            }
        }

        return commands.iterator();
    }

    /**
     * Flattens each unit into its elements and prepares every element for the fight; this has to
     * happen before the scout, manoeuvre and fight phases read the elements.
     */
    private void initializeArmies(Iterator iterator, Collection list) {
        while (iterator.hasNext()) {
            UnitClass next = (UnitClass) iterator.next();
            Iterator elements = next.listElements();
            while (elements.hasNext()) {
                Element nextElement = (Element) elements.next();
                list.add(nextElement);
                nextElement.initializeForFight();
            }
        }
    }

    /**
     * Finds the encounter in a square (land first, then sea) and resolves
     * it, reporting the events and the winner.
     */
    public void manageSquare(Square square) {

        // The land encounter is checked first and the sea encounter only when there is none, so at
        // most one encounter is resolved per square per tick.
        boolean isLandEncounter = true;

        Units.Encounter encounter = Units.getLandEncounter(square);
        if (encounter == null) {
            encounter = Units.getSeaEncounter(square);
            if (encounter == null) {
                return;
            }
            isLandEncounter = false;
        }

        UnitList tf0 = encounter.tf0;
        UnitList tf1 = encounter.tf1;

        Iterator iter0 = tf0.iterator();
        Iterator iter1 = tf1.iterator();

        // Start events are logged for both task forces before the combat, and end events for the
        // same task forces afterwards.
        while (iter0.hasNext()) {
            CombatReports.addEvent(square, (Combatant) iter0.next());
        }
        while (iter1.hasNext()) {
            CombatReports.addEvent(square, (Combatant) iter1.next());
        }

        if (isLandEncounter) {
            // The winner recorded may be null when neither side won.
            CombatReports.addWinner(square, meet(tf0, tf1, square));
        }
        else {
            CombatReports.addWinner(square, meet(tf0, tf1, square));
        }

        iter0 = tf0.iterator();
        iter1 = tf1.iterator();

        while (iter0.hasNext()) {
            CombatReports.addEndEvent(square, (Combatant) iter0.next());
        }
        while (iter1.hasNext()) {
            CombatReports.addEndEvent(square, (Combatant) iter1.next());
        }

    }

    /**
     * Skirmish phase between the elements allowing the skirmish order.
     * Returns the difference of cover between both armies.
     */
    private float manoeuvre(Collection army1, Collection army2, Square square,
            float scoutOutput) {
        Iterator iterate;
        // Either side empty means no skirmish and a neutral result of 0.
        if (army1.isEmpty() || army2.isEmpty()) {
            Output.combat.println("Manoeuvre but no armies here");
            return 0.0f;
        }
        // The skirmishers are the elements that allow the skirmish order; they stay part of the
        // whole army too.
        SkirmishOrder order = SkirmishOrder.ORDER;
        ArrayList skirmishers1, skirmishers2;

        iterate = army1.iterator();
        skirmishers1 = new ArrayList();
        skirmishers2 = new ArrayList();
        while (iterate.hasNext()) {
            Element next = (Element) iterate.next();
            if (next.allows(order)) {
                skirmishers1.add(next);
            }
        }

        iterate = army2.iterator();
        while (iterate.hasNext()) {
            Element next = (Element) iterate.next();
            if (next.allows(order)) {
                skirmishers2.add(next);
            }
        }

        int roundsOfFight = numberOfManoeuvreRounds();
        if (skirmishers1.size() + skirmishers2.size() > 0) {
            Output.combat.println("Skirmishing between " + skirmishers1.size() +
                    " and " + skirmishers2.size() + " elements. " +
                    roundsOfFight + " rounds of fighting");
        }

        // Each round is a single fight round with a fire bonus of scoutOutput/100 and no fort
        // bonus; a scout output of 10 gives 0.1.
        for (int i = 1; i <= roundsOfFight; i++) {
            fight(skirmishers1, skirmishers2, scoutOutput/100, 0.0f, false, square);
        }

        // Cover counts only the elements still alive after the skirmishes.
        float cover1 =
                (float) Math.sqrt(manoeuvreValue(skirmishers1, army1, scoutOutput, square));
        // The second army's value uses the negated scout output, so a scouting edge raises one
        // side's cover and lowers the other's.
        float cover2 =
                (float) Math.sqrt(manoeuvreValue(skirmishers2, army2, -scoutOutput, square));
        // A positive result favours army1, which meet passes as the attackers.
        float result = cover1 - cover2;
        Output.combat.println("Manoeuvre output = " + result);
        return result;
    }

    private float manoeuvreValue(Collection skirmishers, Collection wholeArmy, 
            float scoutOutput, Square square) {
        // Living skirmishers add half their mobility and every living element of the whole army
        // adds 2, so a living skirmisher counts in both loops.
        float result = 0.0f;
        Iterator skirmishIterator = skirmishers.iterator();
        Iterator armies;
        while (skirmishIterator.hasNext()) {
            Element next = (Element) skirmishIterator.next();
            if (!next.isDead()) {
                result += next.getMobility(square)/2.0f;
            }
        }
        armies = wholeArmy.iterator();
        while (armies.hasNext()) {
            Element next = (Element) armies.next();
            if (!next.isDead()) {
                result += 2;
            }
        }
        // Example: 2 living skirmishers with mobility 4 and 5 living elements give 4 + 10 = 14; a
        // scout output of 10 scales this to 15.4, and manoeuvre takes its square root, about 3.92.
        result *= 1 + scoutOutput/100;
        return result;
    }

    /**
     * A combat between 2 armies in a square. If one of them owns the square,
     * it is the defender.
     */
    private Civilization meet(Collection army0, Collection army1, Square square) {
        Iterator firstArmy = army0.iterator();
        Iterator secondArmy = army1.iterator();
        Civilization civ1 = null;
        Civilization civ2 = null;
        UnitClass unit;
        int size1 = 0, size2 = 0;

        // Each army's civilization is taken from its first unit, and its size counts the elements
        // of all its units.
        while (firstArmy.hasNext()){
            unit = (UnitClass) firstArmy.next();
            if (civ1 == null) {
                civ1 = unit.getCivilization();
            }
            size1 += unit.getNumberOfElements();
        }
        while (secondArmy.hasNext()){
            unit = (UnitClass) secondArmy.next();
            if (civ2 == null) {
                civ2 = unit.getCivilization();
            }
            size2 += unit.getNumberOfElements();
        }

        Civilization squareOwner = square.getCivilization();

        ArrayList defenders = new ArrayList();
        ArrayList attackers = new ArrayList();
        int terrainBonus = 0;

        Iterator firstI = army0.iterator();
        initializeArmies(firstI, attackers);
        Iterator secondI = army1.iterator();
        initializeArmies(secondI, defenders);

        // army1 starts as the defenders. If army0 owns the square the lists are swapped so the
        // owner always defends; terrainBonus -1 marks defence of an owned square.
        if (civ2.equals(squareOwner)) {
            terrainBonus = -1;
        } else if (civ1.equals(squareOwner)) {
            ArrayList tmp = defenders;
            defenders = attackers;
            attackers = tmp;
            terrainBonus = -1;
        }

        Civilization attackerCiv = null, defenderCiv = null;

        // On an unowned square the civilizations stay null and army0 attacks without siege checks
        // or militia.
        if (terrainBonus == -1) { // Defense of the owned square
            defenderCiv = squareOwner;
            attackerCiv = squareOwner.equals(civ1)? civ2 : civ1;

            checkSiege(square, defenders, attackers);
            addMilitia(defenders, attackers, square, attackerCiv, defenderCiv);
        }

        Output.combat.println("==== Beginning of combat ====");
        Output.combat.println("Combat in " + square);

        // Checked after militia are added, so an empty list means not even militia defend. On an
        // unowned square the returned civilization is null.
        if (defenders.isEmpty()) {
            Output.combat.println("Defenders " + defenderCiv + " surrendered to " + attackerCiv);
            Output.combat.println("==== End of combat ====");
            CombatReports.endTickEvent(square);
            return attackerCiv; // The attacker won
        }

        Siege siege = Siege.getSiege(square);

        // The scouting phase receives terrainBonus -1 for an owned square, which gives the
        // defenders the ownership bonus.
        float scoutOutput = scout(attackers, defenders, square, terrainBonus);
        Output.combat.println("Scout output phase: " + scoutOutput);

        float manoeuvreOutput = manoeuvre(attackers, defenders,
                square, scoutOutput);

        if (siege != null) {
            manoeuvreOutput = siege.adjustManoeuvreOutput(manoeuvreOutput);
        }

        Output.combat.println("Manoeuver output phase: " + manoeuvreOutput);
        Output.combat.println();

        float fortBonus = 0;

        // The side that won the manoeuvre builds forts: a result of 0 or more gives the attackers'
        // bonus, and a negative result gives the defenders' bonus as a negative value.
        if (manoeuvreOutput >= 0.0f) {
            fortBonus = buildForts(attackers);
        } else if (manoeuvreOutput <= 0.0f) {
            fortBonus = -1 * buildForts(defenders);
        }

        if (fortBonus != 0) {
            Output.combat.println("Fortifications built. " +
                    "Bonus of " + fortBonus);
        }

        if (siege != null) {
            fortBonus = siege.adjustFortBonus(fortBonus);
        }

        Civilization fightWinner = null;

        // A full fight happens unless a siege exists and does not assault this tick.
        if (siege == null || siege.assault()) {   // Attack or defense

            // Signed square root of the scout output: 9 gives 3 and -16 gives -4. The manoeuvre
            // output is then added.
            float fireBonus = (float) (scoutOutput > 0 ?
                    Math.sqrt(scoutOutput) : -Math.sqrt( -scoutOutput));
            fireBonus += manoeuvreOutput;

            fightWinner = fight(attackers, defenders, fireBonus,
                    fortBonus, true, square);
        } else {
            Output.combat.println("Siege proceeds with little or fights.");
        }

        // Militia are disbanded after every combat, fought or not, so their men rejoin the
        // population.
        disbandMilitia(defenders, square);
        disbandMilitia(attackers, square);

        CombatReports.endTickEvent(square);
        Output.log.println("Outcome: winner is " + fightWinner);
        Output.combat.println("==== End of combat ====");

        float divider = 120f;

        try {
            // Each side's research grows with its element count: 11 elements give (1 + 11) / 120 =
            // 0.1.
            civ1.getTechnologies().addToResearch("Combat",(1f + size1)/divider);
            civ2.getTechnologies().addToResearch("Combat",(1f + size2)/divider);

        } catch(NullPointerException e){
            // It can occur that a civ == null if the other is attacking
        }
        return fightWinner;
    }

    public void newTick() {
        // Units are mapped to squares first, so the encounter lookups in manageSquare see current
        // positions.
        Units.mapUnitsToSquares();
        Iterator iterator = Coordinator.mapIterator();
        while (iterator.hasNext()) {
            manageSquare((Square) iterator.next());
        }
    }

    public void notifyObservers(Object data) {
        // Observable only notifies when its changed flag is set, so every call sets it; the
        // message is also echoed to the combat output through data.toString().
        setChanged();
        super.notifyObservers(data);
        Output.combat.println(data.toString());
    }

    /**
     * We roll a number of rounds of fight.
     */
    private int numberOfManoeuvreRounds() {
        // Fighting stops with a chance of 30%, rising by 10% after each
        // further round.
        int result = 1;
        float increment = 0.1f;
        float chance = 0.3f;
        // The result is at least 1, and the stopping chance grows by 0.1 after each further round.
        while (! Rand.nextBoolean(chance)) {
            result++;
            chance += increment;
        }
        return result;
    }

    // TODO take movement out of it and put it into the TaskForces
    private void retreat(Collection attackers, Collection defenders,
            Civilization winner, Square square) {
        Collection losers = null;
        // With no attackers nobody retreats; the attackers' civilization is read from their first
        // element.
        if (attackers.isEmpty()) {
            return;
        }

        Iterator elementsIterator = attackers.iterator();
        Civilization attackerCiv = ((Element) elementsIterator.next())
                .getCivilization();
        // If the attacker won, the defenders retreat, but not while a siege holds the square. If
        // any other civilization or outcome is given, the attackers retreat.
        if (winner == attackerCiv) {
            losers = defenders;
            if (Siege.getSiege(square) != null) {
                return;
            }
        }
        else {
            losers = attackers;
        }

        Iterator losingElements = losers.iterator();
        while (losingElements.hasNext()) {
            Element next = (Element) losingElements.next();
            // Militia never retreat; meet disbands them after the fight.
            if (!next.isMilitia()) {
                Unit unit = next.getUnit();
                TaskForce command = unit.getCommand();
                Square targetSquare = command.getPreviousSquare();

                // A command whose final destination is already its previous square keeps its
                // orders, because its movement already leads back there.
                if (targetSquare == command.getFinalSquare()) {
                    continue;
                }

                // Several elements of one unit reach this point with the same command; each pass
                // cancels and adds again, so one retreat order remains.
                command.cancelAllOrders();
                if (targetSquare != null) {
                    command.addOrder(new MovementOrder(command, targetSquare,
                            true));
                    Output.combat.println(command.getName()
                            + " retreating to " + targetSquare);
                }
                else {
                    // With no previous square, the command is ordered to stay on its current
                    // square.
                    command.addOrder(new MovementOrder(command, command
                            .getSquare(), true));
                }
            }
        }
    }

    /**
     * Scout phase between the elements allowing the scout order. Returns the
     * difference of scout strength between both armies.
     */
    private float scout(Collection army1, Collection army2, Square square,
            int terrainBonus) {
        // Either side empty means no scouting and a neutral result of 0.
        if (army1.isEmpty() || army2.isEmpty()) {
            Output.combat.println("Scout but no armies here");
            return 0.0f;
        }
        ScoutOrder order = ScoutOrder.ORDER;
        int number1 = 0, number2 = 0;

        Iterator iterate = army1.iterator();
        ArrayList scouts1 = new ArrayList();
        ArrayList scouts2 = new ArrayList();

        // number1 and number2 count every element, not only the scouts.
        while (iterate.hasNext()) {
            Element next = (Element) iterate.next();
            if (next.allows(order)) {
                scouts1.add(next);
            }
            number1++;
        }
        iterate = army2.iterator();
        while (iterate.hasNext()) {
            Element next = (Element) iterate.next();
            if (next.allows(order)) {
                scouts2.add(next);
            }
            number2++;
        }
        // Each side scores its scouts' strength, plus its own element count, plus half the enemy's
        // count with integer division. Example: scouts 20, own 10, enemy 5 give 20 + 10 + 2 = 32,
        // about 5.66 after the square root.
        float scoutStrength1 = computeScoutStrength(scouts1, square)
                + number1
                + number2/2;
        float scoutStrength2 = computeScoutStrength(scouts2, square)
                + number2
                + number1/2; // TODO param
        scoutStrength1 = (float) Math.sqrt(scoutStrength1);
        scoutStrength2 = (float) Math.sqrt(scoutStrength2);
        float ownership = 15; // TODO: parameterize
        // meet passes only 0 or -1, so in practice only the second side, the owner defending,
        // receives the 15 ownership points.
        if (terrainBonus > 0) {
            scoutStrength1 += ownership;
        }
        else if (terrainBonus < 0) {
            scoutStrength2 += ownership;
        }
        return scoutStrength1 - scoutStrength2;
    }

    public void update(Observable observed, Object message) {
        // Messages from observed objects are passed on unchanged to this manager's observers.
        notifyObservers(message);
    }
}
