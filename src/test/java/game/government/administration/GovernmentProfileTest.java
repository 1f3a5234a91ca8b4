package game.government.administration;

import org.junit.Assert;
import org.junit.Test;

public class GovernmentProfileTest {

    private static GovernmentProfile profile(float value){
        GovernmentProfile result = new GovernmentProfile();
        result.setRuler(value);
        result.setBureaucracy(value);
        result.setPrivateProperty(value);
        result.setSocialPolicy(value);
        result.setSlavery(value);
        result.setReligiousDiscrimination(value);
        return result;
    }

    @Test
    public void prorateScalesEveryPolicy(){
        GovernmentProfile profile = profile(0.8f);

        profile.prorate(0.5f);

        Assert.assertEquals(0.4f, profile.getRuler(), 1e-6f);
        Assert.assertEquals(0.4f, profile.getBureaucracy(), 1e-6f);
        Assert.assertEquals(0.4f, profile.getPrivateProperty(), 1e-6f);
        Assert.assertEquals(0.4f, profile.getSocialPolicy(), 1e-6f);
        Assert.assertEquals(0.4f, profile.getSlavery(), 1e-6f);
        Assert.assertEquals(0.4f, profile.getReligiousDiscrimination(), 1e-6f);
    }

    /** The conservative profile of GovernmentClass: 95% old, 5% current */
    @Test
    public void sumAddsTheWeightedProfileToTheTotal(){
        GovernmentProfile current = profile(1.0f);
        GovernmentProfile conservative = profile(0.2f);

        conservative.prorate(0.95f);
        current.sum(conservative, 0.05f);

        Assert.assertEquals(0.24f, conservative.getRuler(), 1e-6f);
        Assert.assertEquals(0.24f, conservative.getPrivateProperty(), 1e-6f);
        Assert.assertEquals(0.24f, conservative.getSlavery(), 1e-6f);
        Assert.assertEquals(1.0f, current.getRuler(), 1e-6f);
    }
}
