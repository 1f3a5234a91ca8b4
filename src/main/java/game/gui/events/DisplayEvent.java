package game.gui.events;

import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.libraries.gui.ScrollingTextFrame;

/**
* This class holds a single event.  Static Display Events is used to
* keep track of how many turns we have events.  The DisplayEvent class
* just handles a single event.
*/

public class DisplayEvent {

    /**
     * Always set by a constructor; the display and title calls below delegate to it.
     */
    private EventDetail detail;


    //----------------------------------------------------------------------
    /**
    * Inner class that displays detailed info about a single DisplayEvent
    */

    public class EventDetail {

        /**
         * Used both as the detail frame's title and, through toString, as the text shown in the
         * event list.
         */
        private String title;

        private String data;

        /**
         * Passed to FrameDimensions to position the detail frame. EventList gives every event in
         * one category the same offset.
         */
        private int offset;

        /**
         * Stays null when the three-argument constructor is used.
         */
        private Square square = null;


        //------------------------------------------------------------------
        /**
        * Constructs this DisplayEvent detail
        * @param _title The title or header.  This is the title of the
        *               detail frame.  It is also the line displayed in
        *               the list of undetailed summary headers/titles
        * @param _data The detail
        * @param _offset Offset used to position the detail frame for
        *                each type of event.
        */

        public EventDetail(String _title, String _data, int _offset){

            title = _title;
            data = _data;
            offset = _offset;

        }


        //------------------------------------------------------------------
        /**
        * Constructs this DisplayEvent detail
        * @param _title The title or header.  This is the title of the
        *               detail frame.  It is also the line displayed in
        *               the list of undetailed summary headers/titles
        * @param _data The detail
        * @param _offset Offset used to position the detail frame for
        *                each type of event.
        * @param _square Square associated with the event
        */

        public EventDetail(String _title, String _data, int _offset,
                           Square _square){

            // Chains so both constructors set title, data and offset the same way; the square is
            // set only after that.
            this(_title, _data, _offset);
            square = _square;
        }



        //------------------------------------------------------------------
        /**
        * Displays this single event.  This is activated from a mouse click
        * on a header item.
        */

        public void display(){

            // A new frame is built on every call, so clicking the same title twice opens two
            // frames.
            ScrollingTextFrame frame =
                new ScrollingTextFrame(title);

            // Sized and positioned before the text is added and before the frame goes onto the
            // desktop.
            FrameDimensions.setEventDetailFrame(frame, offset);

            frame.append(data);

            // The frame is added to the desktop before it is made visible.
            Coordinator.getDesktop().add(frame);
            frame.setVisible(true);
        }



        //------------------------------------------------------------------
        /**
        * Retrieves this DisplayEvent's title
        * @return The title
        */

        public String getTitle(){

            return title;

        }
    }


    //----------------------------------------------------------------------
    /**
    * Constructs the DisplayEvent.
    * @param title The title or header.  This is the title of the
    *              detail frame.  It is also the line displayed in
    *              the list of undetailed summary headers/titles
    * @param data The detail
    * @param offset Offset used to position the detail frame for
    *               each type of event.
    */

    public DisplayEvent(String title, String data, int offset){

        detail = new EventDetail(title, data, offset);

    }


    //----------------------------------------------------------------------
    /**
    * Constructs the DisplayEvent.
    * @param title The title or header.  This is the title of the
    *              detail frame.  It is also the line displayed in
    *              the list of undetailed summary headers/titles
    * @param data The detail
    * @param offset Offset used to position the detail frame for
    *               each type of event.
    * @param square Square associated with the event
    */

    public DisplayEvent(String title, String data, int offset,
                        Square square){

        detail =  new EventDetail(title, data, offset, square) ;

    }


    //----------------------------------------------------------------------
    /**
    * Displays the detail for this DisplayEvent
    */

    public void displayDetail(){

        detail.display();

    }


    //----------------------------------------------------------------------
    /**
    * Retrieves the title of this DisplayEvent
    */

    public String toString(){

        // JList draws each item from toString, so this is what the user sees in the event list and
        // clicks on.
        return detail.getTitle();

    }
}
