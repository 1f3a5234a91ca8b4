/*
 * Empty marker interface that declares no methods to implement.
 */
package game.government.administration;

public interface Directive {

}
