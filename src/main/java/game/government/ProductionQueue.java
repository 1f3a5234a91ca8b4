/*
 * Holds one civilization's pending road segments and wall orders, and spends that civilization's
 * economy points on them once per production cycle, roads first and then walls. Wall orders are
 * stored as two-element arrays of square and fortification type name. Road segments are Movement
 * entries in a MovementList that callers can extend, clear or read directly. Each build step
 * reports through DisplayEvents.addEconomics, and a null brief description means no report is
 * shown.
 */
package game.government;

import game.economics.CivEconomy;
import game.economics.infrastructure.InfrastructureInfo;
import game.gui.events.DisplayEvents;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.military.WallArchetype;
import game.movement.Movement;
import game.movement.MovementList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductionQueue {
	
	public ProductionQueue(Civilization _civ) {
		civ = _civ;
	}
	/**
	 * A null type is refused with a console message. Otherwise the order is queued as {square,
	 * fortType}, and a repeated order is kept as a separate entry.
	 */
	public void addFortification(Square square, String fortType) {
		if (fortType == null) {
			System.out.println("No fortification type chosen. Can't build.");
			return;
		}
		Object[] pair = { square, fortType };
		fortificationList.add(pair);
	}
	public void addRoads(List newList) {
		roadList.addAll(newList);
	}
	/**
	 * Two guards return before anything is built. Planned walls with no positive production funds
	 * report the total still needed, and more than 100 production points with an empty queue
	 * report idle funds. Otherwise each order is tried in queue order against the same funds
	 * object, so an order that can't be paid stays queued while cheaper orders after it may still
	 * be built.
	 */
	private void buildFortifications() {
		String briefDescription = "Wall has been built";
		Cost funds = ((CivEconomy)civ.getGovernment().getEconomy()).getFortificationBuildingPoints();
		
		if (funds.getProduction() <= 0.0f && !fortificationList.isEmpty()) {
			briefDescription = "Walls planned, but no wall-building funds allocated";
			String description = "Walls planned: " + fortificationList.size()
				+ "\r\nTotal Wall Building funds needed: "
				+ getTotalCostToBuildWalls();
			displayBuilding(briefDescription, description);
			return;
		}
		if (funds.getProduction() > 100.0f && fortificationList.isEmpty()) {
			briefDescription = "Wall-building funds > 100 with no orders!";
			String description = "Total Wall Building production funds available: "
				+ funds.getProduction();
			displayBuilding(briefDescription, description);
			return;
		}
		boolean hasBeenBuilt = false;
		StringBuffer description = new StringBuffer("Walls built:");
		for (Iterator fortificationIterator = fortificationList.iterator(); fortificationIterator.hasNext();) {
			Object[] nextArray = (Object[]) fortificationIterator.next();
			Square square = (Square)nextArray[0];
			String fortType = (String)nextArray[1];
			InfrastructureInfo info = InfrastructureInfo.getInfrastructureInfo(fortType);
			Buildable buildable = info.getBuildable();
			Cost wallCost = buildable.getCost();
			// only walls that could be paid for leave the queue
			if (funds.subtract(wallCost)) {
				buildable.createInstance(civ, buildable.buildSquare(civ.getGovernment()));
				description.append(fortType);
				description.append(" in ");
				description.append(square);
				fortificationIterator.remove();
				hasBeenBuilt = true;
			}
		}
		if (hasBeenBuilt) {
			displayBuilding(briefDescription, description.toString());
		}
		
	}
	/**
	 * Uses the same two guards as the walls, applied to road points. Each segment's build(funds)
	 * returns its cost, and a negative value ends the cycle with the current segment and the ones
	 * after it still queued. A segment that is built leaves the list through the for-loop's update
	 * clause. Its cost is taken both from the economy's road points and from the local funds
	 * figure.
	 */
	private void buildRoads() {
		float funds = ((CivEconomy)civ.getGovernment().getEconomy()).getRoadBuildingPoints();
		String briefDescription = null;
		String description = null;
		if (funds <= 0.0f && roadList.size() > 0) {
			briefDescription = "Roads planned, but no road-building funds allocated";
			description = "Road segments planned: " + roadList.size()
				+ "\r\nTotal Road Building funds needed: "
				+ getTotalCostToBuildRoads();
			displayBuilding(briefDescription, description);
			return;
		}
		if (funds > 100.0f && !(roadList.size() > 0)) {
			briefDescription = "Road-building funds > 100 with no orders!";
			description = "Total Road Building funds available: "
				+ funds;
			displayBuilding(briefDescription, description);
			return;
		}
		while (roadList.size() > 0) {
			for (Iterator roadIterator = roadList.iterator(); roadIterator.hasNext(); roadIterator.remove()) {
				Movement roadSection = (Movement)roadIterator.next();
				float cost = roadSection.build(funds);
				if (cost < 0.0f) {
					// The shortfall text is added only if something was already built. If the
					// first segment fails, briefDescription is still null and displayBuilding
					// shows nothing.
					if (briefDescription != null) {
						description +=
							"\r\n  Not enough funds to continue\r\nTotal Road Building funds available: "
							+ funds + "\r\nTotal Road Building funds needed: "
							+ getTotalCostToBuildRoads();
					}
					displayBuilding(briefDescription, description);
					return;
				}
				if (briefDescription == null) {
					briefDescription = civ.getName()
						+ " has built roads";
					description = briefDescription;
				}
				// The report line shows the segment cost times four, rounded, which is the same
				// scale getTotalCostToBuildRoads uses.
				description +=
					"\r\n  " + roadSection.getSource() + " to " + roadSection.getDestination()
					+ ", cost: " + Math.round(roadSection.getCost() * 4.0f);
				((CivEconomy)civ.getGovernment().getEconomy()).addToRoadBuildingPoints(-cost);
				funds -= cost;
			} 
		} 
		if (briefDescription != null) {
			description +=
				"\r\n  All roads have been built";
		}
		displayBuilding(briefDescription, description);
		
	}
	public void clearRoads() {
		roadList.clear();
	}
	private void displayBuilding(String briefDescription, String description) {
		if (briefDescription != null) {
			DisplayEvents.addEconomics(briefDescription, description);
		}
		
	}
	public Civilization getCivilization() {
		return civ;
	}
	/**
	 * Returns the square of the oldest queued wall order, or null when no order is queued.
	 */
	public Square getFortificationSquare() {
		Object currentFortBuild = fortificationList.isEmpty() ? null : fortificationList.get(0);
		if (currentFortBuild != null) {
			Object[] array = (Object[])currentFortBuild;
			return(Square)array[0];
		}
		return null;
	}
	public MovementList getRoadList() {
		return roadList;
	}
	/**
	 * Adds up four times each segment's cost, the same scale as the road report lines.
	 */
	private float getTotalCostToBuildRoads() {
		float totalCost = 0.0f;
		for (Iterator roadIterator = roadList.iterator(); roadIterator.hasNext();) {
			Movement roadSection = (Movement)roadIterator.next();
			totalCost += 4.0f * roadSection.getCost();
		}
		
		return totalCost;
	}
	/**
	 * Looks costs up through WallArchetype by type name and adds production and services into a
	 * single figure for the report.
	 */
	private float getTotalCostToBuildWalls() {
		float totalCost = 0.0f;
		for (Iterator fortificationIterator = fortificationList.iterator(); fortificationIterator.hasNext();) {
			Object[] nextArray = (Object[])fortificationIterator.next();
			String fortType = (String)nextArray[1];
			WallArchetype wall = WallArchetype.get(fortType);
			Cost cost = wall.getCost();
			totalCost += cost.getProduction() + cost.getServices();
		}
		
		return totalCost;
	}
	/**
	 * Roads are built before walls in each cycle, and the two draw on separate pools:
	 * road-building points and fortification-building points.
	 */
	public void productionCycle() {
		buildRoads();
		buildFortifications();
	}
	private Civilization civ;
	private MovementList roadList = new MovementList();
	/**
	 * Each element is an Object[2] of {Square, String type name}, oldest first.
	 */
	private ArrayList fortificationList = new ArrayList();
}
