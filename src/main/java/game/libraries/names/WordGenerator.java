package game.libraries.names;

import game.libraries.general.Rand;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates randomly generated words for use as names. Requires a list of syllables
 * and information about the transition of one syllable to the next. This data is
 * supplied via an XML configuration file.
 */
public class WordGenerator extends NamedObject {

private ProbabilityDistribution wordDistribution;

private ProbabilityDistribution startProbabilities;

private List list = new ArrayList();

private Syllable[] syllables;

private boolean[] finishables;

/**
 * Shared by all generators and keyed by name; a later generator with the same name replaces the
 * earlier one, and get returns null for unknown names.
 */
private static Map map = new HashMap();

public WordGenerator(String fileName) {
  Parser parser;
  // Parsing fills the syllables and word sizes; store then normalizes and registers this
  // generator.
  InputStream in = WordGenerator.class.getResourceAsStream("/scenarios/" + fileName + ".xml");
  parser = new Parser(in);
  parser.register(getXML());
  parser.run(); }

/**
 * Text must be non-empty, or substring(0, 1) throws StringIndexOutOfBoundsException.
 */
private String capitalize(String value) {
  return value.substring(0, 1).toUpperCase() + value.substring(1); }

public static WordGenerator get(String value) {
  return (WordGenerator)map.get(value); }

public XML getXML() {
  return new XML() {
    public Object getInstance() {
	return WordGenerator.this; }
    public Object getInstance(String name) {
	return null; }
    public String getTag() {
      return "syllables"; }
    public void store(Object object) {
      WordGenerator wordGenerator = (WordGenerator)object;
      wordGenerator.normalize();
      storeWordGenerator(wordGenerator); } }; }

/**
 * Runs once after parsing: list becomes null, so a later setSyllable throws NullPointerException.
 * Array order is the order syllables were read, and successor indices refer to it.
 */
private void normalize() {
  int ind = 0;
  syllables = new Syllable[list.size()];
  finishables = new boolean[syllables.length];
  startProbabilities = new ProbabilityDistribution();
  Syllable syllable;
  for (Iterator i = list.iterator(); i.hasNext();) {
    syllable = (Syllable)i.next();
    finishables[ind] = syllable.canFinish();
    syllables[ind++] = syllable;
    startProbabilities.addP(new Float(syllable.getStart())); }
  list.clear();
  list = null;
  startProbabilities.normalize(); }

public String randomWord() {
  Syllable syllable;
  String result;
  int length, syllableIndex;
  // Number of regular steps after the first syllable; 0 yields a one-syllable word.
  length = wordDistribution.randomIndex();
  syllableIndex = startProbabilities.randomIndex();
  syllable = syllables[syllableIndex];
  result = capitalize(syllable.getText());
  // Choose the first letters of the word
  for (int ind = 0; ind < length; ind++) {			// INV: The last syllable is in syllable
    // Before the first regular step, keep appending successors until the current syllable has a
    // successor that can finish a word. The data must make such a syllable reachable, or this loop
    // does not end.
    if (ind == 0) {
      // Build the first portion of a word
      syllableIndex = syllable.editedIndex(finishables);
      while (syllableIndex < 0) {
	syllable = syllables[syllable.nextIndex()];
	result += syllable.getText();
	syllableIndex = syllable.editedIndex(finishables); } }

    syllableIndex = syllable.nextIndex();
    syllable = syllables[syllableIndex];
    result += syllable.getText(); }
  return result; }

public void setSyllable(Syllable value) { list.add(value); }

public void setWordSize(ProbabilityDistribution value) {
  wordDistribution = value;
  // Normalizes at once, so the distribution must be complete when passed in.
  wordDistribution.normalize(); }

private static void storeWordGenerator(WordGenerator value) {
  map.put(value.getName(), value); }

/**
 * This class represents a list of random numbers and their probabilities,
 * which are used to calculate the size of a word or its first letters.
 */
public static class ProbabilityDistribution {

  private List list = new ArrayList();

  private float[] distribution = null;

  public ProbabilityDistribution() {}

  public void addP(Float value) { list.add(value); }

  /**
   * Recovers each weight as the gap between cumulative entries, keeps those with edit true,
   * renormalizes and maps the pick back. Example: 0.25, 0.5, 1.0 with edit true, false, true keeps
   * weights 0.25 and 0.5, so index 0 comes up a third of the time and 2 otherwise. Returns -1 when
   * nothing is allowed.
   */
  public int editedIndex(boolean[] edit) {
    ProbabilityDistribution pd = new ProbabilityDistribution();
    int length = distribution.length;
    int[] newIndex = new int[length];
    int ind1 = 0;
    for (int ind = 0; ind < length; ind++)
      if (edit[ind]) {
	pd.addP(new Float(distribution[ind] - (ind == 0 ? 0 : distribution[ind - 1])));
	newIndex[ind1++] = ind; }
    pd.normalize();
    if (!pd.hasChoices())
      return -1;
    else
      return newIndex[pd.randomIndex()]; }

  public boolean hasChoices() {
    return distribution.length > 0; }

  /**
   * Stores cumulative shares: weights 1, 1, 2 become 0.25, 0.5, 1.0. The list is released
   * afterward, so addP must not follow.
   */
  private void normalize() {
    int index = 0;
    distribution = new float[list.size()];
    float total = 0;
    float value;
    for (Iterator i = list.iterator(); i.hasNext();) {
      value = ((Float)i.next()).floatValue();
      total += value;
      distribution[index++] = total; }
    list.clear();
    list = null;
    for (int ind = 0; ind < index; ind++)
      distribution[ind] /= total; }

  public int randomIndex() {
    float value = Rand.nextFloat();
    int result = 0;
    // Returns the first entry not below the draw; with 0.25, 0.5, 1.0 a draw of 0.3 gives index 1.
    for (result = 0; result < distribution.length && value > distribution[result];)
      result++;
    return result; } }

public static class Syllable {

private String text;

/**
 * The probability of this syllable being the first in the word, needs
 * to be normalized. This is computed from information provided by the
 * XML document.
 */
private float start;

private boolean finish = false;

/**
 * Entry i is the weight of moving to syllable i, so the list must not be longer than the syllable
 * array.
 */
private ProbabilityDistribution successors;

public Syllable() {}

public void addNext(ProbabilityDistribution value) {
  successors = value;
  successors.normalize(); }

public boolean canFinish() { return finish; }

public int editedIndex(boolean[] edit) { return successors.editedIndex(edit); }

public float getStart() { return start; }

public String getText() { return text; }

public int nextIndex() { return successors.randomIndex(); }

/**
 * Raw start weight, normalized across all syllables by WordGenerator.normalize.
 */
public void setS(float value) { start = value; }

// The text of this element is not used, we just need to know it is there
public void setF(String value) { finish = true; }

public void setT(String value) { text = value; } }


}
