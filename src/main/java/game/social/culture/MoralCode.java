package game.social.culture;

/**
 * The moral code a government writes into its law: how far it tolerates
 * other peoples and religions, and how aggressive, ascetic and
 * individualist it is. Each figure runs from 0 to 1.
 */
public class MoralCode {

	public MoralCode() {
	}

	public void setAggressiveness(float value) {
		aggressiveness = value;
	}
	public void setAsceticism(float value) {
		asceticism = value;
	}
	public void setEthnicTolerance(float value) {
		ethnicTolerance = value;
	}
	public void setIndividualism(float value) {
		individualism = value;
	}
	public void setReligiousTolerance(float value) {
		religiousTolerance = value;
	}
	private float ethnicTolerance;
	private float religiousTolerance;
	private float aggressiveness;
	private float asceticism;
	private float individualism;
}
