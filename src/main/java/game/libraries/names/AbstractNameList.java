package game.libraries.names;

/**
 * Create a list of names for a particular entity. Once a name is allocated,
 * it cannot be allocated by another entity.
 */
public abstract class AbstractNameList implements NameList {

public abstract String getName();

/**
 * Optional operations: a subclass that does not override these rejects every call with
 * UnsupportedOperationException. Only getName must be supplied.
 */
public void addName(String value) throws UnsupportedOperationException {
  throw new UnsupportedOperationException();
}

public void releaseName(String value) throws UnsupportedOperationException {
  throw new UnsupportedOperationException();
}

public void removeName(String value) throws UnsupportedOperationException {
  throw new UnsupportedOperationException();
}

}
