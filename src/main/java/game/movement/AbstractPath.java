package game.movement;

import game.interfaces.Square;
import game.libraries.general.Rand;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * AbstractPath is a standard method of discovering how a particular
 * TaskForce might move from one position to another (typically from
 * source to destination).
 * <P>
 * The search uses a kind of A-star technique.
 */
public abstract class AbstractPath implements Path {

   /**
    * Here we define the length of a diagonal.  Since distance is
    * Euclidean, a single diagonal move is sqrt(2) times as long as an
    * orthogonal one.
    */
   private static final float diagonalLength = (float) Math.sqrt(2);

   /**
    * A record of the movements that get a TaskForce from a source square
    * to a destination square is MovementList.
    */
   private MovementList moves = null;

   /**
    * How long the move will take.
    */
   private float time = Float.POSITIVE_INFINITY;

   /**
    * Squares which have already been searched from, or can't be entered,
    * and so can be ignored in coming to a decision about how to move.
    */
   private Collection closed = new ArrayList();

   /**
    * Squares which have a Node waiting in the potential map but haven't
    * been searched from yet.
    */
   private Collection open = new ArrayList();   

   /**
    * Is this a realizable path?
    */
   private boolean possible = false;

   /**
    * The squares which are potentially on a best path to the destination
    * are kept in a TiedMap.
    */
   private TiedMap potential = new TiedMap(this);

   /**
    * The source square from which a path is being sought.
    */
   private Square source;

   /**
    * The destination square to which a path is being sought.
    */
   private Square destination;

   /**
    * The ElementArchetypes of the units in question.
    */
   private Set archetypes;
   
   /**
    * Set up, but does not realize, an actual path between two squares.
    */
   protected AbstractPath(Square _source, Square _destination) {
      // The constructor only stores the endpoints. A subclass must set whatever its evaluate()
      // needs before it calls makePath().
      source = _source;
      destination = _destination;
   }

   /**
    * Does this node represent a potential better score than the 
    * destination node?
    */
   private boolean canImprove(Node destinationNode) {
      // The search keeps going while some waiting Node's total is below the destination's total.
      // hasNodes() is checked first so that lowestCost() never sees an empty map.
      return ( ( potential.hasNodes() ) && 
         ( potential.lowestCost() < destinationNode.getTotal() ) );
   }

   /**
    * How much does it cost to move from one square to another?
    */
   public abstract CostValue evaluate(Square source, Square destination);

   /**
    * How much does the first move in the path cost?
    */
   public float getImmediateCost() {
      // When there is no path, the MovementList is empty or was never built, so -1 marks "no first
      // move".
      if ( (moves != null) && (moves.size() >= 1) ) {
         Movement movement = (Movement) moves.get(0);
         return movement.getCost();
      }
      return -1;
   }

   /**
    * Get the immediate (first) destination in the search.
    */
   public Square getImmediateDestination() {
      if ( (moves != null) &&  (moves.size() >= 1) ) {
         Movement movement = (Movement) moves.get(0);
         return movement.getDestination();
      }
      return null;
   }

   /**
    * The moves that take a TaskForce from the source to the
    * destination.
    */
   public MovementList getMoves() {
      return moves;
   }

   /**
    * How long does the path take?
    */
   public float getTime() {
      return time;
   }

   /**
    * Use as a guide the total "distance" in orthogonal coordinates.
    * This is the actual sum of the "dx" and "dy", adjusted for the
    * fact that it doubles in a straight line but increases from 1 to
    * sqrt(2) for a diagonal move.
    */
   private float heuristic(Square source, Square destination) {
      // This is an octile estimate on the rotated axes from orthogonal(). A unit step along one
      // axis costs 1 and a step along both costs sqrt(2). For dx=3, dy=1 this gives 1.414 + 2 =
      // 3.41.
      Dimension ortho = Direction.orthogonal(source, destination);
      float dx = (float) Math.abs(ortho.getWidth());
      float dy = (float) Math.abs(ortho.getHeight());
      return (diagonalLength * Math.min(dx,dy)) + Math.abs(dx - dy);
   }
   
   /**
    * Can the path be travelled?
    */
    public boolean isPossible() {
      return possible;
   }  

   /**
    * Set up the MovementList by walking back from the final Node to
    * the source, one Movement per step.
    */
   private void makeMoves(Node node) {
      // Each Movement's cost is the difference between the cumulative costs of neighbouring Nodes.
      // For costs 0, 3 and 7 that gives moves of 3 and 4, and time is 7. Each Movement is inserted
      // at the front, so the list runs from source to destination.
      moves = new MovementList();

      // The last Movement always ends on the destination field, whatever the square of the Node
      // passed in.
      Square next = destination;
      time = node.getCost();
      float cost = node.getCost();
      node = node.getPrevious();
      while (node != null) {
         Square square = node.getSquare();
         Movement movement = new Movement(square, next, cost - node.getCost());
         moves.add(0, movement);
         next = square;
         cost = node.getCost();
         node = node.getPrevious();
      }
   }    
   
   /**
    * Make an actual path.
    */
   protected void makePath() {
      // The source Node has cost 0, and its constructor puts it into the potential map and the
      // open list by itself.
      Node sourceNode = new Node(source, null, heuristic(source, destination));
      
      Node currentNode = sourceNode;
      // Node.equals() also accepts a bare Square. The loop ends at the destination, or with null
      // once retrieve() finds no Nodes left, which means there is no path.
      while ( (currentNode != null) && (! currentNode.equals(destination)) ) {
         currentNode = nextNode(currentNode, destination);
      }
      possible = (currentNode != null);

      if (possible) {
         Node destinationNode = currentNode;
         // A cheaper route may still be waiting once the destination is first reached, so the
         // search expands every Node whose total is below it.
         while (canImprove(destinationNode)) {
            currentNode = nextNode(currentNode, destination);
         }
         makeMoves(currentNode);
      }
      // Only moves, time and possible outlive the search. Everything else is dropped.
      closed.clear();
      open.clear();
      potential.clear();
   }

   /**
    * Take the potential Node whose total score is lowest in the existing
    * list
    */
   private Node nextNode(Node currentNode, Square destination) {
      // Neighbours that are already open are never re-costed. The first cost found for a square
      // stands.
      Square square = currentNode.getSquare();
 
      Iterator iterator = Direction.iterator();
      while ( iterator.hasNext() ) {
         Direction direction = (Direction) iterator.next();
         Square nextSquare = direction.nextSquare(square); 
         
         // nextSquare() returns null for a null source, and the search skips any null neighbour.
         if ( (nextSquare != null) && 
              ( ! closed.contains(nextSquare) ) &&
              ( ! open.contains(nextSquare) ) ) {
            // The Node adds itself to the potential map.
            new Node(nextSquare, currentNode, 
               heuristic(nextSquare, destination));
         } 
      }
      // The square is moved from open to closed before the next lowest-total Node is taken, so it
      // is never expanded from again.
      open.remove(square);
      closed.add(square);
      return potential.retrieve();
   }

   /**
    * Describe the final path if one has been created.  If not, 
    * just return "".
    */
   public String toString() {
      if (moves == null) {
         return "";
      } else {
         return moves.toString();
      }
   } 

   /**
    * Used as a return value to indicate if the move is valid and, perhaps,
    * if the move is merely very costly.
    */
   public static class CostValue {
      /**
       * canMakeMove false with unreachable true closes the square for the rest of the search. With
       * unreachable false, only this one approach is refused, and the square can still be reached
       * from another neighbour.
       */
      public boolean canMakeMove;
      public boolean unreachable;
      public float cost;

      public String toString() {
         return "Can move is " + canMakeMove + ", cost " + cost;
      }
   }

   /**
    * A Node is a square with a particular (cumulative) cost.  The Square
    * may be touched by several different paths with different costs.
    */
   private class Node {

      /**
       * The square on which the Node is centered.
       */
      private Square square;

      /**
       * This Node being on a particular path, the Node which precedes
       * it on the path.
       */
      private Node previous;

      /**
       * The cost of getting to this Node.
       */
      private float cost = 0;

      /**
       * The estimated cost of getting to the final destination from here.
       * This is the sum of the cost of getting here and a heuristic of how
       * far away here is from there.
       */
      private Float total;
      
      /**
       * Using the previous node, work out what the new cost 
       * is of getting to this square and insert it into the potential
       * move list.
       */   
      public Node(Square _square, Node _previous, float heuristic) {
         square = _square;
         previous = _previous;

         if (previous != null) {
            Square previousSquare = previous.getSquare();
            CostValue costValue = evaluate(previousSquare, square);

            // A refused move leaves the Node out of both the potential map and the open list, and
            // its total stays null.
            if (! costValue.canMakeMove) {               
               if (costValue.unreachable) {
                  closed.add(square);
               } 
               return;  
            }                  
            cost = previous.getCost() + costValue.cost;            
         }
         // cost plus heuristic is the key the Node is filed under in the TiedMap.
         total = new Float(cost + heuristic);
         potential.add(this);  
         open.add(square);      
      }
      
      /**
       * A Node equals another Node or a Square when it sits on the same square, and any other
       * object compares false. makePath() relies on this to test against the destination Square.
       */
      public boolean equals(Object object) {
         try {
            Node node = (Node) object;
            return square.equals(node.square);
         } catch (ClassCastException e) {
            try {
               Square newSquare = (Square) object;
               return square.equals(newSquare);
            } catch (ClassCastException notSquare) {
               return false;
            }
         }
      }

      public float getCost() {
         return cost;
      }

      public Node getPrevious() {
         return previous;
      }
      
      public Square getSquare() {
         return square;
      }
   
      public Float getTotal() {
         return total;
      }

      public String toString() {
         return square + ", cost: " + cost + ", total: " + total;
     }
   }

   /**
    * I need a map of (key: Float ==> value: List<Node>).  However, what I
    * really need, times when I get the best Node, is not a Map but a way of
    * retriving the very first.
    * <P>
    * This is the result.
    */
   protected static class TiedMap extends TreeMap {

      /**
       * The path for which this map is searching.
       */
      private final AbstractPath owner;

      /**
       * Set up a map tied to a specific path.
       */
      public TiedMap(AbstractPath owner) {
         this.owner = owner;
      }

      /**
       * Take a possible node which has a Total value that hasn't been
       * seen yet and use that Total as a key.  But take a possible node 
       * with a Total value that already exists and add it to the List 
       * that already exists under that key.
       */  
      public void add(Node node) {
         // Nodes with equal totals share one list under a single Float key. TreeMap keeps the keys
         // in ascending order, so firstKey() is always the lowest total.
         Float total = node.getTotal();
         List list = (List) get(total);
         if (list == null) {
            list = new ArrayList();
         }
         list.add(node);
         put(total, list);
      }

      /**
       * Has the tied node any nodes?
       */
      public boolean hasNodes() {
         return size() > 0;
      } 

      /**
       * Get the value of the lowest-cost Node.
       */
      public float lowestCost() {
         if ( hasNodes() ) {
            return ((Float) firstKey()).floatValue();
         } else {
            // 0 is returned only for an empty map. canImprove() checks hasNodes() before it calls
            // this.
            return 0;
         }
      } 
      
      /**
       * Retrieve a Node with the lowest total cost, picking at random
       * among ties.
       */
      public Node retrieve() {
         if ( ! hasNodes() ) {
            return null;
         }
         Float best = (Float) firstKey();
         List list = (List) get(best);
         Node node;         
         // The key is removed as soon as its last Node is taken, so the map never holds an empty
         // list and hasNodes() stays accurate.
         if (list.size() == 1) {
            node = (Node) list.get(0);            
            remove(best);
         } else {
            // Ties are broken at random, so two searches over the same board can return different
            // paths of equal cost.
            int index = Rand.nextInt( list.size() );
            node = (Node) list.get(index);
            list.remove(index);
         }
         return node;
      }
   }
}
