/*
 * Command at the lowest level that owns a list of units on one map square and takes them through
 * orders, merging, transport and damage. Personnel, carrying capacity, archetypes and the display
 * image are recomputed from the unit list on every call, so they follow the current members.
 * Orders sit in an OrderQueue, and carryOutOrders runs them only while the force is not being
 * carried. Transport is a two-way link: load sets this force's cargo and the cargo's transport,
 * unload clears both, and setSquare moves the cargo along. Losing the last unit through removeUnit
 * makes the force die.
 */
package game.military.command;

import game.geography.Location;
import game.interfaces.Command;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TaskForceList;
import game.interfaces.Unit;
import game.libraries.general.SingleIterator;
import game.libraries.output.Output;
import game.military.CombatData;
import game.military.UnitClass;
import game.movement.orders.ArmyOrder;
import game.movement.orders.Order;
import game.movement.orders.WaitOrder;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskForceCommand
extends AbstractCommand
implements TaskForce{

    /**
     * Plain data for a unit defined by a scenario: the unit type name, the ethnicity key for its
     * settlers and the settler population to attach.
     */
    public static class ScenarioUnit{
        public String name;
        public String settlers;
        public float population;
    }

    /**
     * Raw list of Unit objects; addNewUnit, transferUnit and merge each set this force as the
     * command of every unit they add.
     */
    private List units = new ArrayList();
    private Square square;
    /**
     * Square held before the latest setSquare; merge and mergeCompatible compare it for sea-going
     * forces.
     */
    private Square previousSquare;
    /**
     * Both flags are copied from the first unit added through addNewUnit and are not changed
     * afterwards in this class.
     */
    private boolean isSeaGoing = false;
    private boolean isCoastal = false;
    private OrderQueue queue = new OrderQueue();
    /**
     * Force carried by this one, paired with that force's transport field; transport is the
     * reverse link.
     */
    private TaskForce cargo = null;
    private TaskForce transport = null;

    /**
     * First addition also sets command attributes.
     */
    public void addNewUnit(Unit unit){
        // Only the first unit decides the sea-going and coastal flags; units added later cannot
        // change them.
        if (units.isEmpty()){
            isSeaGoing = unit.isSeaGoing();
            isCoastal = unit.isCoastal();
        }
        units.add(unit);
        unit.setCommand(this);
    }

    public void addOrder(Order order){
        queue.addOrder(order);
    }

    public void addTaskForceToList(TaskForceList commandList){
        // Carried forces are left off the list, so only forces moving on their own are collected.
        if (carryingTaskForce() == null){
            commandList.add(this);
        }
    }

    public void addUnit(ScenarioUnit value){
        // Creates the unit through the Coordinator, then attaches a population element of the
        // given ethnicity and size as its settlers.
        Unit unit = createUnit(value.name);
        Ethnicity ethnicity = Ethnicity.get(value.settlers);
        PopulationElement population = new PopulationElement();
        population.setEthnicity(ethnicity);
        population.addPopulation(value.population);
        unit.addSettlers(population);
    }

    public void addUnit(String value){
        createUnit(value);
    }

    public boolean canBeCarried(){
        // A force counts as carriable exactly when none of its units can carry, so a force with
        // even one carrier is never carriable.
        return !canCarry();
    }

    public boolean canCarry(){
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            if (unit.canCarry()){
                return true;
            }
        }
        return false;
    }

    /**
     * Sums boarding space over the units that can carry and compares it with the other force's
     * personnel; carriers offering 40 and 30 give 70, enough for 60 personnel but not for 75.
     */
    public boolean canCarry(TaskForce taskForce){
        float capacity = 0;
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            UnitClass unit = (UnitClass)ui.next();
            if (unit.canCarry()){
                 capacity += unit.getBoardingElement().boardingSpace();
            }
        }
        return capacity >= taskForce.getPersonnel();
    }

    public void cancelAllOrders(){
        cancelOrders();
    }

    public void cancelLastOrder(){
        queue.cancelLastOrder();
    }

    public void cancelOrders(){
        queue.cancelOrders();
    }

    /**
     * @see TaskForce#carriedTaskForce()
     */
    public TaskForce carriedTaskForce(){
        return cargo;
    }

    public void carryOutOrders(){
        // A carried force does not act on its own orders; its transport moves it through
        // setSquare.
        if (transport == null){
            Order order = getOrder();
            if (order != null){
                order.carryOut();
            }
        }
    }

    public TaskForce carryingTaskForce(){
        return transport;
    }

    public Iterator commandIterator(){
        return null;
    }

    public String commandStructure(String indent){
        return toString();
    }

    protected String createName(){
        return getHighCommand().getTaskForceNumber();
    }

    private Unit createUnit(String value){
        return Coordinator.createUnit(value, this);
    }

    public void delayOrders(){
        queue.delayOrders();
    }

    public void drawOrders(Graphics2D g2){
        queue.drawOrders(g2);
    }

    public Set getArchetypeSet(){
        Set result = new HashSet();
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            result.addAll(unit.getArchetypeSet());
        }
        return result;
    }

    public float getCarryingPersonnel(){
        float result = 0;
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            result += unit.getCarryingPersonnel();
        }
        return result;
    }

    /**
     * @see AbstractCommand#getCombatData()
     */
    public CombatData getCombatData(){
        return new CombatData(units);
    }

    /**
     * @see TaskForce#getFinalSquare()
     */
    public Square getFinalSquare(){
        return queue.getFinalSquare();
    }

    /**
     * @see TaskForce#getFinalTime()
     */
    public float getFinalTime(){
        return queue.getFinalTime();
    }

    /**
     * Returns the unit image with the greatest summed attack strength of all
     * contained units.
     */
    public Image getImage(){
        // First pass sums attack strength per distinct image, so several weak units sharing a
        // picture can outweigh one strong unit.
        Map map = new HashMap();
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            Image image = unit.getImage();
            float attack = unit.getCombatData().getAttackStrength();
            Float attackSum = (Float)map.get(image);
            if (attackSum != null){
                attack +=attackSum;
            }
            map.put(image, new Float(attack));
        }
        // Second pass keeps the largest sum. The null check accepts the first entry even at zero
        // attack, and a tie keeps whichever entry came first in HashMap order. Example: image A
        // with units of 3 and 4 and image B with 5 gives A at 7. An empty force returns null.
        float maxAttack = 0;
        Image result = null;
        ui = map.entrySet().iterator();
        while(ui.hasNext()){
            Map.Entry me = (Map.Entry)ui.next();
            float attack = ((Float)me.getValue()).floatValue();
            if (result == null || attack > maxAttack){
                maxAttack = attack;
                result = (Image)me.getKey();
            }
        }
        return result;
    }

    public int getNumberOfSubCommands(){
        return 0;
    }

    public int getNumberOfUnits(){
        return units.size();
    }

    /**
     * @see AbstractCommand#getOrder()
     */
    public ArmyOrder getOrder(){
        // hasOrders and issueOrders treat a null result here as an empty queue.
        return (ArmyOrder)queue.getNext();
    }

    public float getPersonnel(){
        float result = 0;
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            result += unit.getPersonnel();
        }
        return result;
    }

    /**
     * @see TaskForce#getPreviousSquare()
     */
    public Square getPreviousSquare(){
        return previousSquare;
    }

    /**
     * @see TaskForce#getSquare()
     */
    public Square getSquare(){
        return square;
    }

    /**
     * @see AbstractCommand#hasOrders()
     */
    public boolean hasOrders(){
        return getOrder() != null;
    }

    /**
     * @see TaskForce#hasSettlers()
     */
    public boolean hasSettlers(){
        Iterator ui = units.iterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            if (unit.hasSettlers()){
                return true;
            }
        }
        return false;
    }

    /**
     * @see AbstractCommand#hasUnits()
     */
    public boolean hasUnits(){
        return units.size() > 0;
    }

    public boolean isAtSea(){
        // Requires square to be set first through setLocation or setSquare.
        return square.getTerrainData().isWater();
    }

    public boolean isCoastal(){
        return isCoastal;
    }

    public boolean isSeaGoing(){
        return isSeaGoing;
    }

    public void issueOrders(){
        // The military AI is asked for orders only when the queue has nothing left.
        if (!hasOrders()){
            getHighCommand().getMilitaryAI().issueOrders(this);
        }
    }

    /**
     * The value must be a TaskForceCommand, because the cast reaches its transport field directly.
     */
    public void load(TaskForce value){
        cargo = value;
        ((TaskForceCommand)value).transport = this;
    }

    public boolean merge(Command mergeCommand){
        TaskForceCommand command = (TaskForceCommand)mergeCommand;
        // Land forces merge with no further checks; a sea-going force needs a sea-going partner
        // with the same coastal flag.
        if (!isSeaGoing()){
            // no water problems
        }else if (!command.isSeaGoing()){
            return false;
        }else if (isCoastal() != command.isCoastal()){
            return false;
        }else if (!isAtSea()){
            // A sea-going force on land needs a partner that arrived from the same square. A force
            // that has not moved (square equals previousSquare) first takes the other's previous
            // square, so a waiting ship can join one that just arrived. Example: this at P with
            // previous P, other with previous Q: this adopts Q and the merge goes ahead. These
            // adjustments stay in place even when the merge is then refused.
            Square otherPreviousSquare = command.getPreviousSquare();
            if (square == previousSquare){
                previousSquare = otherPreviousSquare;
            }
            if (square == otherPreviousSquare){
                otherPreviousSquare = previousSquare;
                command.previousSquare = previousSquare;
            }
            if (previousSquare != otherPreviousSquare){
                return false;
            }
        }
        // Units are pointed at this force before the lists are moved; the emptied command is then
        // removed from its superior.
        Iterator ui = command.units.iterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            unit.setCommand(this);
        }
        units.addAll(command.units);
        command.units.clear();
        command.getSuperior().removeSubCommand(command);
        return true;
    }

    public boolean mergeCompatible(TaskForce value){
        // Only reads state. It refuses this force itself and any carried force, and it requires
        // matching sea-going and coastal flags. When both forces carry cargo, their previous
        // squares must match; land forces use null here, so they always pass this last test.
        boolean isCarrying = carriedTaskForce() != null;
        Square lastSquare = isSeaGoing() ? getPreviousSquare() : null;
        if (value != this &&
            value.carryingTaskForce() == null &&
            value.isSeaGoing() == isSeaGoing() &&
            value.isCoastal() == isCoastal() &&
            (!isCarrying || (value.carriedTaskForce() == null) ||
            ((value.isSeaGoing() ? value.getPreviousSquare() : null) == lastSquare))){
            return true;
        }
        return false;
    }

    public Command newSubCommand(){
        return null;
    }

    public void remove(){

    }

    public void removeSubCommand(Command subCommand){

    }

    public void removeUnit(Unit unit){
        // Logs the loss; when the list becomes empty the whole force is reported destroyed and
        // dies() is called.
        units.remove(unit);
        Output.combat.println("Unit "+unit.getName()+" in "+getName()+
        " has been destroyed, "+units.size() + " left");
        if (units.isEmpty()){
            Output.combat.println(getCivilization()+" task force "+getName()+
                " has been destroyed.");
            dies();
        }
    }

    public void setGarrison(boolean value){
        // A garrison is a wait order added to the queue; false adds nothing and leaves the
        // existing orders in place.
        if (value)
            addOrder(new WaitOrder(this, false));
    }

    public void setLocation(Location value){
        square = value.getSquare();
    }

    public void setLocation(String value){
        square = Coordinator.getSquare(value);
    }

    public void setPreviousSquare(Square value){
        previousSquare = value;
    }

    public void setSquare(Square value){
        // Shifts the current square into previousSquare before moving, and moves any cargo to the
        // same square so carrier and cargo stay together. The cargo's own previousSquare shifts as
        // well.
        previousSquare = square;
        square = value;
        if (cargo != null){
            cargo.setSquare(value);
        }
    }

    public void split(Command subCommand){

    }

    public String structure(String indent){
        String result = indent + getName() +", units:";
        Iterator ui = unitIterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            result += "\r\n  " + indent + unit.getName();
        }
        return result;
    }

    public void takeDamageRatio(float damageRatio){
        // Iterates over a copy, so a removal from units during the loop, as removeUnit does,
        // cannot disturb the iteration.
        ArrayList unitsClone = new ArrayList(units);
        Iterator ui = unitsClone.iterator();
        while(ui.hasNext()){
            Unit unit = (Unit)ui.next();
            unit.takeDamageRatio(damageRatio);
        }
    }

    public Iterator taskForceIterator(){
        // A task force yields only itself when task forces are collected across commands.
        return new SingleIterator(this);
    }

    public void transfer(Command subCommand){

    }

    public void transferUnit(Unit unit){
        // Detaches the unit from its old command before adopting it.
        unit.detach();
        units.add(unit);
        unit.setCommand(this);
    }

    public Iterator unitIterator(){
        return units.iterator();
    }

    public void unload(){
        // Clears both sides of the link set by load; it does nothing when there is no cargo.
        if (cargo != null){
            ((TaskForceCommand)cargo).transport = null;
            cargo = null;
        }
    }
}
