package game.gui.events;

import game.interfaces.Square;
import game.libraries.gui.CustomBorder;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

/**
* Handles a particular list of events and controls the display of this
* list.
*/

public class EventList {

    /**
     * Holds the DisplayEvents in the order they were added. The mouse handler in display() maps a
     * clicked row back into this vector by index.
     */
    Vector list = new Vector();

    private String heading;

    /**
     * Given to every DisplayEvent added here so all detail frames in the category share one
     * position offset.
     */
    private int offset;


    //----------------------------------------------------------------------
    /**
    * Constructs this event list, setting the header or title and the
    * offset.
    * @param _heading The header or title
    * @param _offset The offset used to position the detail frames of
    * this list's events
    */

    public EventList(String _heading, int _offset){

        heading = _heading;
        offset = _offset;

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent to the list
    * @param title The title shown in the list.  The user must click on
    * the given title to see the full event.  This triggers a frame to
    * open to show the full detail.
    * @param data The detail to display.
    */

    public void add(String title, String data){

        list.add(new DisplayEvent(title, data, offset));

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent to the list
    * @param title The title shown in the list.  The user must click on
    * the given title to see the full event.  This triggers a frame to
    * open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public void add(String title, String data, Square square){

        list.add(new DisplayEvent(title, data, offset, square));

    }


    //----------------------------------------------------------------------
    /**
    * Clears everything from this list
    */

    public void clear(){

        list.clear();

    }


    //----------------------------------------------------------------------
    /**
    * Displays the events
    * @return A panel
    */

    public JPanel display(){

        JPanel event_panel =
            new JPanel();

        event_panel.setBorder(CustomBorder.createBorder(heading, 4));
        event_panel.setLayout(new BorderLayout());

        final int w = 300;
        // 20 per event plus 20; for example, 4 events give a height of 100.
        // DisplayEvents.showFrame adds this height into its frame size.
        final int h = (list.size() * 20) + 20;

        event_panel.setSize(w, h);

        JPanel list_panel =
            new JPanel();

        event_panel.add(list_panel, BorderLayout.CENTER);

        // Each row shows the DisplayEvent's toString, which is its title.
        final JList list_component = new JList(list);

        final MouseListener mouse_listener =
            new MouseAdapter(){

                public void mouseClicked(MouseEvent e){

                    int index =
                        list_component.locationToIndex(e.getPoint());

                    // locationToIndex gives -1 only when the list is empty. On a non-empty list, a
                    // click below the last row still maps to the nearest row.
                    if(index == -1) return; // an empty list

                    DisplayEvent item =
                        (DisplayEvent)list.get(index);

                    item.displayDetail();
                }
            };

        list_component.addMouseListener(mouse_listener);

        list_panel.add(list_component);

        event_panel.setVisible(true);

        return event_panel;
    }


    //----------------------------------------------------------------------
    /**
    * Indicates whether or not this is an empty list
    * @return True if the list is empty otherwise false
    */

    public boolean isEmpty(){

        return list.isEmpty();
    }
}
