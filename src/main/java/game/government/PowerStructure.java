/*
 * Stores one float per power block (ruler, warfare, ethics, capital, human, bureaucracy) on top of
 * Distribution, keyed by Block objects. The Block singletons register themselves in a static list
 * and map as they are built. The position in that list becomes each block's index, which
 * getMap(float[]) uses to pick array entries. A new structure starts with every registered block
 * at 0.0. sum and getEffectivePopulation produce new or accumulated structures through
 * Distribution's data accessors.
 */
package game.government;

import game.libraries.general.Distribution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PowerStructure extends Distribution {

	/**
	 * Each construction files the block under its name and appends it to the shared list, taking
	 * the next index. A repeated name would replace the earlier map entry, but both blocks would
	 * stay in the list.
	 */
	public static class Block {
		public String getName() {
			return name;
		}
		private String name;
		private int index;
		private Block(String value) {
			index = baseIndex++;
			name = value;
			blockMap.put(name, this);
			blockList.add(this);
		}
	}
	/**
	 * A name and value pair applied by setBlock. The name must equal a registered block name
	 * exactly, because the HashMap lookup is case-sensitive.
	 */
	public class BlockValue {
		public String name;
		public float value;
	}
	public PowerStructure() {
		super(PowerStructure.getMap());
	}
	public PowerStructure(PowerStructure value) {
		super(value);
	}
	/**
	 * Read-modify-write on a single block: the value is added to the block's current value.
	 */
	public void addValue(Block block, float value) {
		float existing = getValue(block);
		setValue(block, existing + value);
	}
	public static Iterator blocksIterator() {
		return blockList.iterator();
	}
	static Block get(String value) {
		return (Block)blockMap.get(value);
	}
	public float getBureaucracy() {
		return getValue(BUREAUCRACY);
	}
	public float getCapital() {
		return getValue(CAPITAL);
	}
	/**
	 * Scales each block by population and by one minus the geometric mean of the two
	 * discrimination levels. Example: discrimination of 0.25 and 0.64 gives sqrt(0.16) = 0.4, so a
	 * block at 0.5 with a population of 1000 becomes 0.5 * 0.6 * 1000 = 300. If either
	 * discrimination is zero, each block is simply multiplied by the population.
	 */
	public PowerStructure getEffectivePopulation(float ethnicDiscrimination, float religiousDiscrimination,
			float population) {
		PowerStructure result = new PowerStructure();
		for(Iterator it = iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Object block = entry.getKey();
			float srValue = ((Float)entry.getValue()).floatValue();
			float discFactor = (float)Math.sqrt(ethnicDiscrimination * religiousDiscrimination);
			float value = srValue * (1.0f - discFactor) * population;
			result.setData(block, value);
		}
		return result;
	}
	public float getEthics() {
		return getValue(ETHICS);
	}
	public float getHuman() {
		return getValue(HUMAN);
	}
	/**
	 * A new HashMap with a 0.0 entry for every registered block; the no-argument constructor
	 * starts from it.
	 */
	public static Map getMap() {
		Map result = new HashMap();
		for(Iterator it = blocksIterator(); it.hasNext();) {
			Block block = (Block)it.next();
			result.put(block, new Float(0.0f));
		}
		return result;
	}
	/**
	 * Takes values[block.index] for each block, so the array follows declaration order (Ruler 0,
	 * Warfare 1, Ethics 2, Capital 3, Human 4, Bureaucracy 5) and needs at least six entries.
	 */
	public static Map getMap(float[] values) {
		Map result = new HashMap();
		for(Iterator it = blocksIterator(); it.hasNext();) {
			Block block = (Block)it.next();
			result.put(block, new Float(values[block.index]));
		}
		return result;
	}
	public float getRuler() {
		return getValue(RULER);
	}
	public float getValue(Block block) {
		return getData(block);
	}
	public float getWarfare() {
		return getValue(WARFARE);
	}
	/**
	 * Skips the first registered block, Ruler, so callers walk only the other five blocks.
	 */
	public static Iterator opinionIterator() {
		Iterator result = blocksIterator();
		result.next();
		return result;
	}
	public void setBlock(BlockValue value) {
		setValue(get(value.name), value.value);
	}
	public void setBureaucracy(float value) {
		setValue(BUREAUCRACY, value);
	}
	public void setCapital(float value) {
		setValue(CAPITAL, value);
	}
	public void setEthics(float value) {
		setValue(ETHICS, value);
	}
	public void setHuman(float value) {
		setValue(HUMAN, value);
	}
	public void setRuler(float value) {
		setValue(RULER, value);
	}
	public void setValue(Block block, float value) {
		setData(block, value);
	}
	/**
	 * Replaces the whole map at once, reading the array in the index order used by
	 * getMap(float[]).
	 */
	public void setValues(float[] values) {
		setMap(getMap(values));
	}
	public void setWarfare(float value) {
		setValue(WARFARE, value);
	}
	/**
	 * Adds this structure times weight into total, creating a zero structure when total is null.
	 * It returns result, the same object that was handed to Distribution.sum.
	 */
	public PowerStructure sum(PowerStructure total, float weight) {
		PowerStructure result = total;
		if(total == null) result = new PowerStructure();
		super.sum(result, weight);
		return result;
	}
	/**
	 * These three must stay declared above the Block constants. Static initializers run in textual
	 * order, and every Block constructor uses all three.
	 */
	private static List blockList = new ArrayList();
	private static Map blockMap = new HashMap();
	private static int baseIndex = 0;
	public static final Block RULER = new Ruler();
	public static final Block WARFARE = new Warfare();
	public static final Block ETHICS = new Ethics();
	public static final Block CAPITAL = new Capital();
	public static final Block HUMAN = new Human();
	public static final Block BUREAUCRACY = new Bureaucracy();

	private static class Ruler extends Block {
		private Ruler() { super("Ruler"); }
	}
	private static class Warfare extends Block {
		private Warfare() { super("Warfare"); }
	}
	private static class Ethics extends Block {
		private Ethics() { super("Ethics"); }
	}
	private static class Capital extends Block {
		private Capital() { super("Capital"); }
	}
	private static class Human extends Block {
		private Human() { super("Human"); }
	}
	private static class Bureaucracy extends Block {
		private Bureaucracy() { super("Bureaucracy"); }
	}
}
