/*
 * Resolves a battle on one square between an attacking and a defending group of elements, one
 * round per call to combat. The constructor runs shouldTheyFight. Only if it passes does it sort
 * each side into front line, support and reserve lists and, without a siege, widen the narrower
 * front with support. Each combat round matches the fronts again, pairs front elements by
 * frontage, lets spare front elements flank, checks morale, moves the range closer, then removes
 * the elements marked in elementsToRemove. winner reads the same lists to name the winning
 * civilization or null.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class BattleMatching {
	/**
	 * Each element sits in exactly one of a side's front, support or reserve lists; deploy
	 * replaces them, and an empty front line ends combat and decides winner.
	 */
	private ArrayList attackerFrontLine = new ArrayList();
	private ArrayList defenderFrontLine = new ArrayList();
	private ArrayList attackerSupport = new ArrayList();
	private ArrayList defenderSupport = new ArrayList();
	/**
	 * Attacker elements that allow BreachOrder during a siege; they stay in their position lists
	 * too, and while the wall stands they cannot hit and add no fire support.
	 */
	private ArrayList breachers = new ArrayList();
	private ArrayList attackerReserve = new ArrayList();
	private ArrayList defenderReserve = new ArrayList();
	/**
	 * Dead or fled elements stay in the lists until clearDeadAndFled, so no list is changed while
	 * it is being iterated.
	 */
	private ArrayList elementsToRemove = new ArrayList();
	private Civilization civ1;
	private Civilization civ2;
	/**
	 * Each side's support fire divided by its front size, added to the firepower of every
	 * partialFight; fireSupport() recomputes them.
	 */
	float fireSupport1 = 0f;
	float fireSupport2 = 0f;
	/**
	 * Frontage of the narrowest front element, set by getFrontage(Collection) after matchThem
	 * resets it; used as the tolerance when comparing front widths.
	 */
	private float smallest = 1000 * 1000;
	private Square square;
	private Siege siege;
	private BattleRange range = BattleRange.LONG_RANGE;
	/**
	 * Accumulated approach distance; each DISTANCE_BETWEEN_RANGE of it moves the battle one range
	 * closer.
	 */
	private float moveInRange = 0f;
	private int round = 0;
	/**
	 * Damage taken by civ1's and civ2's elements while the next range is not melee, reported once
	 * melee begins.
	 */
	private float longRangeDamage1 = 0f;
	private float longRangeDamage2 = 0f;
	private static final float DISTANCE_BETWEEN_RANGE = 20f;
	private static final int MAX_ROUNDS_OF_FIGHT = 30;

	public BattleMatching(Collection armies1, Collection armies2, Square _square){
		square = _square;
		siege = Siege.getSiege(square);
		deploy(armies1, armies2);
		// civ1 and civ2 come from the first element of each collection and stay null when it is
		// empty.
		Iterator iter = armies1.iterator();
		if(iter.hasNext()) {
			civ1 = ((Element) iter.next()).getCivilization();
		}
		iter = armies2.iterator();
		if(iter.hasNext()) {
			civ2 = ((Element) iter.next()).getCivilization();
		}
	}

	/**
	 * Sums the fighting value of the given elements.
	 */
	static float appraiseStrength(Iterator elements){
		// Factors multiply, so an element with zero in any of them, such as zero health, adds
		// nothing.
		float result = 0;
		while(elements.hasNext()){
			Element next = (Element) elements.next();
			// only the best value is used for the fight
			result += Math.max(next.getAttackStrength(), next.getDistanceStrength())
					* next.getDefenseStrength() * next.getArmor() * next.getHealth();
		}
		return result;
	}

	/**
	 * Moves support elements from the end of the list into the front, subtracting each one's
	 * frontage from the gap. Example with smallest 2 and gap 6: a frontage of 3 leaves 3, then a
	 * frontage of 2 leaves 1, so it stops and returns true, which makes matchThem measure again.
	 */
	private boolean bringBackSupport(ArrayList frontLine, ArrayList support, float frontDifference){
		while(!support.isEmpty() && frontDifference > smallest){
			int last = support.size() - 1;
			Element next = (Element) support.get(last);
			frontDifference -= getFrontage(next);
			frontLine.add(next);
			support.remove(last);
		}
		return frontDifference <= smallest;
	}

	private BattleRange changeRange(float attack1, float nextRangeAttack1, float attack2,
	                                float nextRangeAttack2, float fireBonus){
		// Once in melee the range never changes.
		if(BattleRange.MELEE == range) {
			return range;
		}

		// A side whose total attack would not drop at the next range closes in by its front's
		// average mobility; the defender adds one extra.
		if(attack1 <= nextRangeAttack1){
			moveInRange += getMobility(attackerFrontLine);
		}
		if(attack2 <= nextRangeAttack2){
			moveInRange += getMobility(defenderFrontLine) + 1;
		}
		// Example: mobilities 8 and 6 with both sides closing add 15 per round; after the second
		// round 30 exceeds 20, so 10 carries over and the range steps closer.
		if(moveInRange > DISTANCE_BETWEEN_RANGE){
			moveInRange -= DISTANCE_BETWEEN_RANGE;
			if(BattleRange.MELEE == range.getNextRange()){
				showEndDistanceInfo();
			}
			return range.getNextRange();
		}
		return range;
	}

	/**
	 * Passes when the averaged attack odds are met by the strength ratio; otherwise a random draw
	 * at .75 decides.
	 */
	private boolean checkAttacker(Collection armies, float ratio){
		boolean result = false;
		if(wantsToFight(armies, ratio, true)){
			result = true;
		}
		else{
			result = Rand.nextBoolean(.75f);
		}
		return result;
	}

	private boolean checkDefender(Collection armies, float ratio){
		return true;
	}

	/**
	 * Only an element whose modified morale plus health ratio is under 1 risks fleeing. Example:
	 * ratio 2 gives .1 + .25 = .35, and ratio .5 gives 1.1. A fled element is marked like a dead
	 * one.
	 */
	private void checkMorale(Element army, float ratio){
		float moraleCheck = army.getModifiedMorale(square);
		if(moraleCheck + army.getHealthRatio() < 1){
			float oddToFlee = 0f;
			if(ratio != 0f){
				oddToFlee = .1f + .5f / ratio;//improve flee if outnumbered
			}
			if(Rand.nextBoolean(oddToFlee)){
				elementsToRemove.add(army);
			}
		}
	}

	private void clearDeadAndFled(){
		attackerFrontLine.removeAll(elementsToRemove);
		defenderFrontLine.removeAll(elementsToRemove);
		attackerSupport.removeAll(elementsToRemove);
		defenderSupport.removeAll(elementsToRemove);
		attackerReserve.removeAll(elementsToRemove);
		defenderReserve.removeAll(elementsToRemove);
		elementsToRemove.clear();
	}

	/**
	 * Plays one round, returning false without fighting when a front line is empty or more than
	 * MAX_ROUNDS_OF_FIGHT rounds were asked; round grows before the check, so call 31 already
	 * stops.
	 */
	public boolean combat(float fireBonus, float fortBonus){
		round++;
		if(attackerFrontLine == null || defenderFrontLine == null
				|| attackerFrontLine.isEmpty() || defenderFrontLine.isEmpty()) {
			return false;
		}
		if(round > MAX_ROUNDS_OF_FIGHT){
			return false;
		}

		if(attackerFrontLine.isEmpty() || defenderFrontLine.isEmpty()) {
			return false;
		}

		matchThem();
		Output.combat.println("Fight at range " + range
				+ " with " + attackerFrontLine.size() + " vs "
				+ defenderFrontLine.size() + " elements.");

		frontFight(fireBonus, fortBonus);

		// Attack totals over all of a side's elements, at the current and the next range, drive
		// both morale and whether each side closes in.
		ArrayList elements1 = new ArrayList();
		elements1.addAll(attackerFrontLine);
		elements1.addAll(attackerSupport);
		elements1.addAll(attackerReserve);
		ArrayList elements2 = new ArrayList();
		elements2.addAll(defenderFrontLine);
		elements2.addAll(defenderSupport);
		elements2.addAll(defenderReserve);
		Iterator fL1 = elements1.iterator();
		Iterator fL2 = elements2.iterator();
		float attack1 = 0;
		float attack2 = 0;
		while (fL1.hasNext()) {
			attack1 += ((Element) fL1.next()).getAttackStrength(range);
		}
		while (fL2.hasNext()) {
			attack2 += ((Element) fL2.next()).getAttackStrength(range);
		}
		BattleRange next = range.getNextRange();
		float nextRangeAttack1 = 0;
		float nextRangeAttack2 = 0;
		fL1 = elements1.iterator();
		fL2 = elements2.iterator();
		while(fL1.hasNext()){
			nextRangeAttack1 += ((Element) fL1.next()).getAttackStrength(next);
		}
		while(fL2.hasNext()){
			nextRangeAttack2 += ((Element) fL2.next()).getAttackStrength(next);
		}

		// get morale ratio
		float ratio = 1f;
		// When either side has no attack left the ratio stays 1, which avoids dividing by zero.
		if (attack2 == 0f || attack1 == 0f) {
			//no need to compute morale, this is the end
		} else {
			ratio = attack1 / attack2;
		}

		// Attackers test morale against attack1/attack2 and defenders against its inverse, so the
		// weaker side gets the larger flee chance.
		fL1 = attackerFrontLine.iterator();
		fL2 = defenderFrontLine.iterator();

		while (fL1.hasNext()) {
			Element attacker = (Element) fL1.next();
			checkMorale(attacker, ratio);
		}

		if(ratio != 0f){
			ratio = 1f / ratio;
		}

		while (fL2.hasNext()) {
			Element defender = (Element) fL2.next();
			checkMorale(defender, ratio);
		}

		// The range changes only after this round's damage, so the next round fights at the new
		// range.
		range = changeRange(attack1, nextRangeAttack1, attack2, nextRangeAttack2, fireBonus);

		clearDeadAndFled();
		return true;
	}

	/**
	 * Armor is made less efficient with accumulated penetration power.
	 */
	private float computeArmor(float armor, float armorPen){
		// Penetration lowers armor but never below 1. Armor 5 against pen 2 gives 3, and against
		// pen 7 gives 1, so defence keeps at least its unarmored value.
		float delta = armor - armorPen;
		delta = delta > 1? delta:1;
		return delta;
	}

	private void deploy(Collection armies1, Collection armies2){
		int armies1Size = armies1.size();
		int armies2Size = armies2.size();
		// With an empty side the lists stay empty, so combat returns false and winner returns
		// civ2.
		if(armies1Size == 0 || armies2Size == 0){
			return;
		}

		attackerFrontLine = new ArrayList(armies1Size);
		attackerSupport = new ArrayList(armies1Size);
		attackerReserve = new ArrayList(armies1Size);
		defenderFrontLine = new ArrayList(armies2Size);
		defenderSupport = new ArrayList(armies2Size);
		defenderReserve = new ArrayList(armies2Size);

		int delta = armies2Size - armies1Size;
		delta = delta > 0 ? delta : (- delta + 1);

		// A refused fight also leaves every list empty, with the same result in combat and winner.
		if(!shouldTheyFight(armies1, armies2)) {//army 1 is attacker
			return;
		}

		// Only the attacker can get breachers, and only under a siege; with a siege the fronts are
		// matched by combat at each round rather than here.
		initialSetup(armies2, defenderFrontLine, defenderSupport, defenderReserve, null);
		if(Siege.getSiege(square) != null) {
			initialSetup(armies1, attackerFrontLine, attackerSupport, attackerReserve, breachers);
		}
		else{
			initialSetup(armies1, attackerFrontLine, attackerSupport, attackerReserve, null);
			matchThem();
		}

	}

	/**
	 * Each support and reserve loop runs once, because its inner while drains the iterator, and
	 * prints its header only when the list is not empty.
	 */
	private String deploymentInfo(){
		String output = "Deployment for battle:\n";
		output = output + "Front line:";
		for(Iterator iterator = attackerFrontLine.iterator(); iterator.hasNext();){
			output = output + "\t" + iterator.next();
		}

		for(Iterator iterator = attackerSupport.iterator(); iterator.hasNext();){
			if(iterator.hasNext()){
				output += "\nSupported by:";
			}
			while(iterator.hasNext()){
				output += "\t" + iterator.next();
			}
		}
		for(Iterator iterator = attackerReserve.iterator(); iterator.hasNext();){
			output += "\nWith reserves:";
			while(iterator.hasNext()){
				output += "\t" + iterator.next();
			}
		}

		output += "\nAgainst frontLine:";
		for(Iterator iterator = defenderFrontLine.iterator(); iterator.hasNext();){
			output += "\t" + iterator.next();
		}

		for(Iterator iterator = defenderSupport.iterator(); iterator.hasNext();){
			if(iterator.hasNext()){
				output += "\nSupported by:";
			}
			while(iterator.hasNext()){
				output += "\t" + iterator.next();
			}
		}
		for(Iterator iterator = defenderReserve.iterator(); iterator.hasNext();){
			output += "\nWith reserves:";
			while(iterator.hasNext()){
				output += "\t" + iterator.next();
			}
		}

		return output;
	}

	/**
	 * Example: attacker supports with distance strength 6 and 4 and a front of 5 give 2 per front
	 * element.
	 */
	public void fireSupport(){
		fireSupport1 = 0;
		for(Iterator sup1 = attackerSupport.iterator(); sup1.hasNext();){
			Element next = (Element) sup1.next();
			if(siege == null || siege.isBreached() || !breachers.contains(next)) {
				fireSupport1 += next.getDistanceStrength();
			}
		}
		int front1 = attackerFrontLine.size();
		if(front1 != 0) {
			fireSupport1 /= front1;
		}

		fireSupport2 = 0;
		for(Iterator sup2 = defenderSupport.iterator(); sup2.hasNext();){
			Element next = (Element) sup2.next();
			fireSupport2 += next.getDistanceStrength();
		}
		int front2 = defenderFrontLine.size();
		if(front2 != 0) {
			fireSupport2 /= front2;
		}
	}

	/**
	 * The remaining elements of a front that outlasted the enemy front, from index start, strike
	 * the enemy support first, then its front line, then its reserve, and stop when all three are
	 * used. One shared frontage counter is reset only when both sides advance.
	 */
	private void flankAttack(ArrayList attacker, int start, ArrayList support, ArrayList frontLine, ArrayList reserve
			, float fireBonus, float fortBonus){

		int j = 0;
		int oldI = start;
		int oldJ = 0;
		int size = attacker.size();
		float currentArmyFrontage = 0;
		ArrayList target = support;
		for(int i = start; i < size;){
			Element element1 = (Element) attacker.get(i);

			// Collections.reverse reorders the enemy front line list itself, so the new order
			// stays for later rounds.
			if(target == support && j >= target.size()) {
				target = frontLine;
				Collections.reverse(frontLine);// front line is taken from its far end
				j = 0;//we reset position in array
				// An oldJ of -1 keeps the carried frontage from being charged to the new target's
				// first element.
				oldJ = -1;
			}
			if(target == frontLine && j >= target.size()){//enemy front line has been exhausted
				target = reserve;
				j = 0;
				oldJ = -1;
			}
			if(target == reserve && j >= target.size()){//enemy reserve has been exhausted
				break;
			}
			Element element2 = (Element) target.get(j);

			float front1 = getFrontage(element1);
			float front2 = getFrontage(element2);

			// accounts for partial fight when element moves after the first round of fight
			if(oldI == i) {
				front1 -= currentArmyFrontage;
			}
			else if(oldJ == j){
				front2 -= currentArmyFrontage;
			}
			// Example: frontage 3 against 1 gives factors 3 and 1, so the wider element deals a
			// third of its damage while the narrow one hits in full; then j advances and i stays.
			float actualFrontage = front1 < front2 ? front1 : front2;

			float factor1 = front1 / actualFrontage;
			float factor2 = front2 / actualFrontage;
			if(target == frontLine){
				factor2 = 0;// front line elements attacked from the flank do not strike back
			}

			partialFight(element1, element2, factor1, factor2, fireBonus, fortBonus);
			currentArmyFrontage += actualFrontage;
			oldI = i;
			oldJ = j;

			if(currentArmyFrontage >= front1){
				i++;
			}
			if(currentArmyFrontage >= front2){
				j++;
			}
			if(oldI != i && oldJ != j){
				currentArmyFrontage = 0;
			}
		}
	}

	/**
	 * Pairs attacker and defender front elements in list order, splitting each element's frontage
	 * among the opponents it covers, until one front runs out.
	 */
	private void frontFight(float fireBonus, float fortBonus){
		//frontal attack
		int size1 = attackerFrontLine.size();
		int size2 = defenderFrontLine.size();
		float currentArmyFrontage1 = 0;
		float currentArmyFrontage2 = 0;
		Element attackerElement;
		Element defenderElement;
		int oldI = 0;
		int oldJ = 0;
		int i = 0;
		int j = 0;
		while(i < size1 && j < size2){
			attackerElement = (Element) attackerFrontLine.get(i);
			defenderElement = (Element) defenderFrontLine.get(j);
			float front1 = getFrontage(attackerElement);
			float front2 = getFrontage(defenderElement);

			// accounts for partial fight when element moves after the first round of fight
			if(oldI == i) {
				front1 -= currentArmyFrontage1;
			}
			else if(oldJ == j){
				front2 -= currentArmyFrontage2;
			}

			float actualFrontage = front1 < front2 ? front1 : front2;

			float factor1 = front1 / actualFrontage;
			float factor2 = front2 / actualFrontage;

			partialFight(attackerElement, defenderElement, factor1, factor2, fireBonus, fortBonus);
			currentArmyFrontage1 += actualFrontage;
			currentArmyFrontage2 += actualFrontage;
			oldI = i;
			oldJ = j;

			// A side advances once its element's frontage is used up, and its counter restarts at
			// zero.
			if(currentArmyFrontage1 >= front1){
				i++;
				currentArmyFrontage1 = 0;
			}
			if(currentArmyFrontage2 >= front2){
				j++;
				currentArmyFrontage2 = 0;
			}
		}

		// During a siege the breachers work on the wall and no flank attacks follow, even if one
		// front outlasted the other.
		if(siege != null) {
			for(Iterator iter = breachers.iterator();iter.hasNext();) {
				Element next = (Element) iter.next();
				siege.breachWall(next);
			}
			return;
		}
		if(i < size1){//enemy front line has been emptied
			flankAttack(attackerFrontLine, i, defenderSupport, defenderFrontLine, defenderReserve, fireBonus, fortBonus);
		}
		if(j < size2){//invader front line has been emptied
			// Signs are flipped because partialFight reads a positive bonus as favouring its first
			// element, which here is the defender.
			flankAttack(defenderFrontLine, j, attackerSupport, attackerFrontLine, attackerReserve, -fireBonus, -fortBonus);
		}
	}

	private float getFrontage(Element army){
		return army.getDispersion();
	}

	/**
	 * Also lowers smallest to the narrowest element seen, which matchThem relies on.
	 */
	private float getFrontage(Collection frontLine){
		float result = 0;
		Iterator elements = frontLine.iterator();
		while(elements.hasNext()){
			float nextFrontage = getFrontage((Element) elements.next());
			result += nextFrontage;
			if(smallest > nextFrontage){
				smallest = nextFrontage;
			}
		}
		return result;
	}

	/**
	 * Average terrain mobility on this square; 0 for an empty front.
	 */
	private float getMobility(ArrayList frontLine){
		float result = 0;
		int count = 0;
		for(Iterator iterator = frontLine.iterator(); iterator.hasNext();){
			Element next = (Element) iterator.next();
			result += next.getMobility(square);
			count++;
		}
		if(count != 0) {
			result /= count;
		}
		return result;
	}

	/**
	 * Example: training 5 gives a .3 + .2 = .5 hit chance. A dead defender is only marked, so
	 * later pairings in the same round can still hit it.
	 */
	private void hit(Element attacker, Element defender, float damage){
		if(siege != null && ! siege.isBreached() && breachers.contains(attacker)) {
			return;// attacker cannot shoot
		}
		float baseChance = 0.3f;// we assume even without training one has some chance to hit
		float factor = .04f;// each training point adds 4% hit chance.
		float chanceToHit = baseChance + factor * attacker.getTraining();
		if(Rand.nextBoolean(chanceToHit)){
			float remains = defender.takeDamage(damage);
			// The next range is not melee only at long range and distance, so only those rounds
			// add to the report, and each adds damage minus what takeDamage returned.
			if(BattleRange.MELEE != range.getNextRange()){//still fighting at a distance
				if(civ1.equals(defender.getCivilization())){
					longRangeDamage1 += damage - remains;
				}
				else{
					longRangeDamage2 += damage - remains;
				}
			}
			if(defender.isDead()) {
				elementsToRemove.add(defender);
			}
		}
	}

	/**
	 * Sorts one side by each order's preferred position, then fills an empty front and, where it
	 * can, an empty support.
	 */
	private void initialSetup(Collection armies, ArrayList front, ArrayList support, ArrayList reserve
			, ArrayList breach){
		for(Iterator iterator = armies.iterator(); iterator.hasNext();){
			Element next = (Element) iterator.next();
			if(breach != null && next.allows(BreachOrder.ORDER)) {
				breach.add(next);
			}
			UnitOrder itsOrder = next.getCurrentOrder();
			int position = itsOrder.getPreferredPosition();
			// 0: front line, 1: support, anything else: reserve
			switch(position){
				case UnitOrder.FRONT:
					front.add(next);
					break;
				case UnitOrder.SUPPORT:
					support.add(next);
					break;
				default:
					reserve.add(next);
					break;
			}
		}

		int frontSize = front.size();
		int supportSize = support.size();
		int reserveSize = reserve.size();
		Object toMove = null;

		// armies is never empty here, so an empty front always finds an element in support or
		// reserve.
		if(frontSize == 0){
			if(supportSize == 0 && reserveSize > 0){
				toMove = reserve.get(0);
				front.add(toMove);
				reserve.remove(0);
				reserveSize--;
			}
			else{
				toMove = support.get(0);
				front.add(toMove);
				support.remove(0);
				supportSize--;
			}
		}
		if(supportSize == 0 && reserveSize > 0){
			toMove = reserve.get(0);
			support.add(toMove);
			reserve.remove(0);
		}
	}

	/**
	 * Whichever front is wider by more than smallest pulls the other side's support forward, and
	 * this repeats while bringBackSupport closes the gap.
	 */
	private void matchThem(){
		smallest = 500;//reset before looking for the narrowest element
		float frontage1 = getFrontage(attackerFrontLine);
		float frontage2 = getFrontage(defenderFrontLine);

		boolean recurse = false;

		if(frontage1 > frontage2 + smallest){//defender brings support forward to match the attacker's front
			recurse = bringBackSupport(defenderFrontLine, defenderSupport, frontage1 - frontage2);
		}
		else if(frontage2 > frontage1 + smallest){
			recurse = bringBackSupport(attackerFrontLine, attackerSupport, frontage2 - frontage1);
		}

		if(recurse){
			matchThem();
		}
	}

	// mobility will influence amount of damage
	private void partialFight(Element element1, Element element2, float factor1, float factor2, float fireBonus, float fortBonus){
		// Firepower scales the range attack by terrain mobility over base mobility and adds the
		// side's support share.
		float firePower1 = element1.getAttackStrength(range) * element1.getMobility(square) / element1.getMobility()
				+ fireSupport1;
		float firePower2 = element2.getAttackStrength(range) * element2.getMobility(square) / element2.getMobility()
				+ fireSupport2;

		// fireBonus is a percentage: 20 makes element1's firepower 1.2 times larger, -20 does the
		// same for element2, and 0 changes nothing.
		if(fireBonus > 0){
			firePower1 *= (1 + fireBonus / 100);
		}
		else{
			firePower2 *= (1 - fireBonus / 100);
		}

		float fortBonus1 = fortBonus > 0? fortBonus:0;//the sign tells which side is fortified
		float fortBonus2 = fortBonus < 0? (-1 * fortBonus):0;

		// An unbreached siege replaces element2's fort bonus with the siege's own.
		if(siege != null && !siege.isBreached()){
			fortBonus2 = siege.getDefenderFortBonus();
		}

		float defence1 = (element1.getDefenseStrength() + element1.getTraining()
				+ element1.getCurrentOrder().getDefenseBonus() + fortBonus1)
				* computeArmor(element1.getArmor(), element2.getArmorPen());
		float defence2 = (element2.getDefenseStrength() + element2.getTraining()
				+ element2.getCurrentOrder().getDefenseBonus() + fortBonus2)
				* computeArmor(element2.getArmor(), element1.getArmorPen());

		// Damage is firepower over enemy defence, over the element's own factor, over 10, and a
		// zero factor means no strike. Example: firepower 12 against defence 6 with factor 1 gives
		// .2.
		if(factor1 != 0) {
			float damage1 = firePower1 / defence2 / factor1 / 10;
			hit(element1, element2, damage1);
		}
		if(factor2 != 0) {
			float damage2 = firePower2 / defence1 / factor2 / 10;
			hit(element2, element1, damage2);
		}
	}

	/**
	 * This is used to check if two separate armies will fight.
	 */
	private boolean shouldTheyFight(Collection armies1, Collection armies2){
		Iterator elements1 = armies1.iterator();
		Iterator elements2 = armies2.iterator();

		float strength1 = appraiseStrength(elements1);
		float strength2 = appraiseStrength(elements2);

		boolean result = false;

		// Zero strength on either side means no fight; checkDefender always passes, so only the
		// attacker decides.
		if(strength1 != 0 && strength2 != 0) {
			float ratio1 = strength1 / strength2;
			float ratio2 = strength2 / strength1;
			result = checkAttacker(armies1, ratio1)
					&& checkDefender(armies2, ratio2);
		}
		return result;
	}

	private void showEndDistanceInfo(){
		CombatReports.addEndDistanceEvent(square, civ1, longRangeDamage1, civ2, longRangeDamage2);
	}

	/**
	 * Averages the odds of the elements' orders and compares them with the strength ratio.
	 */
	private boolean wantsToFight(Collection armies, float ratio, boolean attack){
		// Example: elements all under AttackOrder average 1.5, so they fight only at a strength
		// ratio of 1.5 or more.
		float oddsToAttack = 0f;
		Iterator elements = armies.iterator();
		if(attack){
			while(elements.hasNext()){
				Element next = (Element) elements.next();
				oddsToAttack += next.getCurrentOrder().getOddsToAttack();
			}
		}
		else{
			while(elements.hasNext()){
				Element next = (Element) elements.next();
				oddsToAttack += next.getCurrentOrder().getOddsToDefend();
			}
		}
		oddsToAttack /= armies.size();
		boolean result = false;
		if(oddsToAttack <= ratio) {
			result = true;
		}
		return result;
	}

	public Civilization winner(){
		// An empty front loses outright, then zero total strength loses, and then the attacker's
		// will to go on is checked first.
		if(attackerFrontLine == null || attackerFrontLine.isEmpty()) {
			return civ2;
		}
		if(defenderFrontLine == null || defenderFrontLine.isEmpty()) {
			return civ1;
		}

		ArrayList armies1 = new ArrayList();
		armies1.addAll(attackerFrontLine);
		armies1.addAll(attackerSupport);
		armies1.addAll(attackerReserve);
		ArrayList armies2 = new ArrayList();
		armies2.addAll(defenderFrontLine);
		armies2.addAll(defenderSupport);
		armies2.addAll(defenderReserve);

		float strength1 = appraiseStrength(armies1.iterator());
		float strength2 = appraiseStrength(armies2.iterator());

		if(strength2 == 0) {
			return civ1;
		}
		if(strength1 == 0) {
			return civ2;
		}
		float ratio = strength1 / strength2;
		// An unwilling attacker gives civ2, both sides willing gives null for no winner yet, and
		// only the attacker willing gives civ1.
		if(wantsToFight(armies1, ratio, true)){
			if(wantsToFight(armies2, 1 / ratio, false)){
				return null;
			}
		}
		else{
			return civ2;
		}
		return civ1;
	}
}
