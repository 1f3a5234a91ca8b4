package game.libraries.names;

import game.libraries.parser.XML;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Create a list of names for a particular entity. Once a name is allocated,
 * it cannot be allocated by another entity.
 */
public class StaticNameList extends AbstractNameList {

private List list = new ArrayList();

private int index = 0;

private int series = 0;

public StaticNameList() {}

public void addN(String value) {
  if (!list.contains(value))
    list.add(value);
}

public void addName(String value) {
  if (!list.contains(value))
    list.add(value);
}

/**
 * Get the next name from the list. Once the list is used up, the names
 * are handed out again with a series number appended.
 */
public String getName() {
  // An empty list always yields "empty" and leaves the position unchanged.
  if (list.isEmpty())
    return "empty";
  // Once the list is used up, restart with a series suffix: Ares, Bel gives Ares, Bel, Ares1,
  // Bel1, Ares2.
  if (index >= list.size()) {
    index = 0;
    series++; }
  String result = (String)list.get(index++);
  if (series > 0)
    result += series;
  return result;
}

/**
 * Parser binding for tag: each element produces a fresh StaticNameList, and store keeps nothing.
 */
public static XML getXML(final String tag, final Set values) {
  XML xml = new XML() {
    public Object getInstance() {
	return new StaticNameList(); }
    public Object getInstance(String name) {
	return null; }
    public String getTag() {
	return tag; }
    public void store(Object object) {}
  };
  return xml;
}

}
