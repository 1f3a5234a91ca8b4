package game.libraries.names;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Create a list of names for a particular entity. Once a name is allocated,
 * it cannot be allocated by another entity.
 */
public class OrdinalNameList extends AbstractNameList {

private List names = new ArrayList();

private String entity;

public OrdinalNameList(String _entity) {
  entity = _entity;
}

public void addName(String value) {
  // Adds without a duplicate check, so a name added twice needs two releaseName calls before
  // getName can hand it out again.
  names.add(value);
}

/**
 * Get an available name using the specified entity. For example, if the entity
 * is planet, the method might return, "30th planet".
 */
public String getName() {
  // Lowest free ordinal wins, so a released name is handed out before any higher number.
  for (int ind = 1;; ind++) {
    String name = ordinal(ind) + " " + entity;
    if (!names.contains(name)) {
      names.add(name);
      return name; } }
}

public static String ordinal(int ind) {
  String th;
  if (ind > 3 & ind < 21)
    th = "th";
  else
    switch (ind % 10) {
      case 1: th = "st"; break;
      case 2: th = "nd"; break;
      case 3: th = "rd"; break;
      default: th = "th"; }
  return ind + th;
}

/**
 * Removes the name from the list of names. If the name does not
 * exist, the method does nothing.
 */
public void releaseName(String name) {
  // Removes one occurrence only.
  names.remove(name);
}

public String toString() {
  String result = "Ordinal list, base is " + entity;
  for (Iterator i = names.iterator(); i.hasNext();) {
    String value = (String)i.next();
    result += "/n/r    " + value; }
  return result;
}

}
