/*
 * Plain holder pairing a name with a float value, both public.
 */
package game.libraries.names;

public class NameValue {

public String name;

public float value;

}
