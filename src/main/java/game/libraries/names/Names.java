package game.libraries.names;

import java.util.ArrayList;

public class Names {

ArrayList names = new ArrayList();

public Names() {}

/**
 * Add a name to the list of names. If the name is already there, it will
 * not be added. The user must write code to add unique names.  
 */
public void addName(String name) {
  // Duplicates are ignored, so each name appears at most once.
  if (!names.contains(name))
    names.add(name);
}

/**
 * Get a name using the specified entity. For example, if the entity
 * is planet, the method might return, "30th planet".
 */
public String getName(String entity) {
  // Takes the lowest ordinal not in use, so removed numbers come back: with "1st planet" removed
  // and "2nd planet" held, this returns "1st planet".
  for (int ind = 1;; ind++) {
    String name = ordinal(ind) + " " + entity;
    if (!names.contains(name)) {
      names.add(name);
      return name; } }
}

private String ordinal(int ind) {
  String th;
  // 4 through 20 all take "th", covering 11th to 13th; otherwise the last digit decides, as in
  // 2nd, 12th, 22nd.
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
public void removeName(String name) {
  names.remove(name);
}

}
