package game.libraries.names;

/**
 * Uses the static name list when one has been set, otherwise falls back
 * to ordinal names.
 */
public class CombinedNameList extends AbstractNameList {
  /**
   * Static, so one setNameList call switches every CombinedNameList to the shared list; setting
   * null restores ordinal names.
   */
  private static NameList staticNameList;
  private NameList ordinalNameList;

public CombinedNameList(String baseName) {
  ordinalNameList = new OrdinalNameList(baseName);
}

public String getName() {
  return staticNameList == null ? ordinalNameList.getName(): staticNameList.getName();
}

public static void setNameList(StaticNameList value) {
  staticNameList = value;
}

}
