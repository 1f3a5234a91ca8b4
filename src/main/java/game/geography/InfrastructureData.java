package game.geography;

import game.economics.infrastructure.InfrastructureList;
import game.interfaces.Square;

/** Stores infrastructure data at a square */

public class InfrastructureData {

   private Square square; // Square containing these sites
   private InfrastructureList infrastructureList; // List of all infrastructure sites at a square

   /** Creates an infrastructure data store and sets its square */

   public InfrastructureData (Square _square) {
      square = _square;

      // Each square gets its own empty list. The square reference lets the data refer back to its
      // owner.
      infrastructureList = new InfrastructureList ();

   } // InfrastructureData ()

   /** Returns a list of all infrastructure sites at this square */

   public InfrastructureList getInfrastructureList () {
      return infrastructureList;
   } // getInfrastructureList ()
} // InfrastructureData
