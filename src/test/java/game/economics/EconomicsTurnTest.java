package game.economics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import game.data.FileInput;
import game.economics.infrastructure.GovtInfraPurchaseDetails;
import game.economics.market.GoodsBundle;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrder;
import game.economics.sector.EconomicSector;
import game.economics.settlement.SettlementPlan;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.manager.PlayedScenario;
import game.military.lists.Units;
import game.player.Player;
import game.scenarios.ScenarioFile;

import org.junit.Test;

/**
 * An economy given an order for a unit builds it in the turns that follow;
 * Roma's economy, at the point of a turn where the taxes are collected,
 * pays for its orders and services and prices its goods.
 */
public class EconomicsTurnTest {

	@Test
	public void anOrderedUnitIsBuilt() throws Exception {
		PlayedScenario.start("Rome");
		Civilization rome = Coordinator.getCivilization("Rome");
		rome.getGovernment().getEconomy().addGovtEconOrder(new GovtEconOrder("Archers", 0f, 0.7f));
		// At most 12 turns are run. The loop stops on the turn the unit is built.
		for (int turn = 0; turn < 12 && !rome.getAI().isBuilt("Archers"); turn++)
			PlayedScenario.runTurns(1);
		assertTrue(rome.getAI().isBuilt("Archers"));
		// The built unit is expected to join the task force named "6th TF".
		assertTrue(PlayedScenario.taskForce("Rome", "6th TF").getNumberOfUnits() > 0);
	}

	private static SquareEconomy romaTaxed() {
		// Order matters: settings first, then the scenario, player, units and economy. Production
		// is calculated before the taxes drawn from it.
		FileInput.read();
		new ScenarioFile().parseFile("R");
		Player.setCivilization(Coordinator.getCivilization("Rome"));
		Units.mapUnitsToSquares();
		Economics.startUp();
		SquareEconomy roma = Coordinator.getSquare("Roma").getSquareEconomy();
		roma.calculateProductionInAllSectors();
		roma.getPublicSector().calculateAndStoreTaxesAvailable();
		return roma;
	}

	@Test
	public void spendingIsWhatTheTreasuryPaid() {
		SquareEconomy roma = romaTaxed();
		PublicSector taxes = roma.getPublicSector();
		// a second order finds few goods left: it buys less, and costs at most its flex above its sum
		new GovtEconOrder("farm kapital", 300f, 0f).handleOrder(taxes, "real");
		float cost = new GovtEconOrder("farm kapital", 250f, 0f).handleOrder(taxes, "real");
		// 1.2 × 250 = 300, so the second order may cost at most 20% over its sum.
		assertTrue(cost <= 1.2f * 250f);

		// a good the market cannot give: nothing is built
		float farms = roma.getInfrastructureHere("farm kapital").getValue();
		GoodsBundle bundle = new GoodsBundle();
		// Asks for one unit more Services than the market holds, negative in the bundle.
		bundle.addToBundle("Services", -roma.getAmountAvailableOfGood("Services") - 1);
		taxes.makeGovtPurchaseOfInfra(new GovtInfraPurchaseDetails("farm kapital", 5f, 10f, bundle, roma.getMarketplace()));
		// Delta 0: the farm kapital must stay exactly as it was.
		assertEquals(farms, roma.getInfrastructureHere("farm kapital").getValue(), 0f);

		// taxes beyond the services for sale go to the treasury too
		taxes.addToTaxesAvailable(roma.getAmountAvailableOfGood("Services") + 100);
		float money = taxes.getTotalSpendingAvailable();
		taxes.buyServicesWithRemainingTaxesAvailable();
		// Buying services must leave the total spending available unchanged, within 0.01.
		assertEquals(money, taxes.getTotalSpendingAvailable(), 0.01f);
	}

	@Test
	public void pricesAndPlansAreNumbers() {
		SquareEconomy roma = romaTaxed();
		Marketplace market = roma.getMarketplace();
		float pop = roma.getPopulation(), food = roma.getAmountAvailableOfGood("Food");
		// buying food down to just above or just below 3.5 a head costs nearly the same
		assertEquals(market.getCostToBuy(food - 3.51f * pop, "Food"), market.getCostToBuy(food - 3.49f * pop, "Food"), pop / 10);

		EconomicSector idle = new EconomicSector(roma, 0, "farm", 5.1f);
		idle.calculateProductionAndMarginalProductivity();
		// The sector named idle must pay exactly zero wages at a price of 1.
		assertEquals(0f, idle.getSectorStats().calculateWages(1f), 0f);

		Civilization rome = Coordinator.getCivilization("Rome");
		// a coast without farm sites, settled without kapital
		assertFalse(Float.isNaN(new SettlementPlan(Coordinator.getSquare(3, 19), 10, 0, rome).calculateEconomicHappiness()));
	}
}
