package game.gui.events;

import game.data.LayoutSettings;
import game.gui.FrameDimensions;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.manager.TurnId;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Keeps one instance per turn. Every instance is held in a static list, oldest first, and linked
 * to its neighbours through previous and next so the frame's Previous and Next buttons can move
 * between turns.
 */
public class DisplayEvents {

    /**
     * The current turn's instance. It stays null until the first add or clear, and showEvents does
     * nothing while it is null.
     */
    private static DisplayEvents instance = null;

    /**
     * Ordered oldest first; the last element is the newest instance.
     */
    private static List list = new ArrayList();

    /**
     * Only clear() enforces this cap. An instance created lazily by getInstance is appended
     * without a size check.
     */
    private static final int MAXIMUM_LIST_SIZE = 10;

    /**
     * Set in the constructor to the instance that was last in the list at that moment.
     */
    DisplayEvents previous = null;

    /**
     * Set only when a later instance is constructed; null for the newest one.
     */
    DisplayEvents next = null;

    /**
     * The offsets step by 100 per category, so detail frames from different categories open at
     * different positions.
     */
    private EventList militaryEventList =
        new EventList("Military events", 0);

    private EventList governmentEventList =
        new EventList("Government events", 100);

    private EventList economicsEventList =
        new EventList("Economics events", 200);

    private EventList technologyEventList =
        new EventList("Technology events", 300);

    /**
     * Fixed when the instance is built. showFrame looks up an open frame by this title, so each
     * turn's instance needs its own title.
     */
    private String title =
        "Events for " + TurnId.getCurrent();


    //----------------------------------------------------------------------
    /**
    * Constructs the DisplayEvents.  This is private.
    * Constructing an instance is triggered by one of the static add
    * methods.  The title is built from the current TurnId.
    */

    private DisplayEvents(){

        // The last entry has to be read before this one is appended; otherwise the instance would
        // be linked to itself.
        if(list.size() > 0){

            previous = (DisplayEvents) list.get(list.size() -1);
            previous.setNext(this);
        }

        list.add(this);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for economics to the instance managed by this
    * class
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public static void addEconomics(String title, String data){

        // If clear() has not been called yet, getInstance creates the instance here. The same
        // holds for every static add method.
        getInstance().addEconomicsEvent(title, data);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for Economics to the instance managed by this
    * class
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public static void addEconomics(String title, String data,
                                    Square square){


        getInstance().addEconomicsEvent(title, data, square);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for Economics.
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public void addEconomicsEvent(String title, String data){

        economicsEventList.add(title, data);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for Economics.
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public void addEconomicsEvent(String title, String data,
                                 Square square){

        economicsEventList.add(title, data, square);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for government.
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public static void addGovernment(String title, String data){

        getInstance().addGovernmentEvent(title, data);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for government
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public static void addGovernment(String title, String data,
                                    Square square){

        getInstance().addGovernmentEvent(title, data, square);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for government.
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public void addGovernmentEvent(String title, String data){

        governmentEventList.add(title, data);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for government
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public void addGovernmentEvent(String title, String data,
                                 Square square){

        governmentEventList.add(title, data, square);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for military events to the instance managed by
    * this class
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public static void addMilitary(String title, String data){

        getInstance().addMilitaryEvent(title, data);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for military events
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public static void addMilitary(String title, String data,
                                    Square square){

        getInstance().addMilitaryEvent(title, data, square);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for Military events
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public void addMilitaryEvent(String title, String data){

        militaryEventList.add(title, data);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for military
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public void addMilitaryEvent(String title, String data,
                                 Square square){

        militaryEventList.add(title, data, square);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for technology events
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public static void addTechnology(String title, String data){

        getInstance().addTechnologyEvent(title, data);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for technology events
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    public static void addTechnology(String title, String data,
                                    Square square){

        getInstance().addTechnologyEvent(title, data, square);
    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for technology
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    */

    public void addTechnologyEvent(String title, String data){

        technologyEventList.add(title, data);

    }


    //----------------------------------------------------------------------
    /**
    * Adds a DisplayEvent for technology
    * @param title The title shown in the list of events.  The user
    * must click on the given title to see the full event.  This
    * triggers a frame to open to show the full detail.
    * @param data The detail to display.
    * @param square The square associated with the event.
    */

    private void addTechnologyEvent(String title, String data,
                                 Square square){

        // Reached only through the static addTechnology, because this overload is private.
        technologyEventList.add(title, data, square);


    }


    //----------------------------------------------------------------------
    /**
    * Starts the instance of the turn that begins, titled with its turn.
    * The history is a doubly linked list limited to 10 entries; the
    * oldest one is removed when the maximum list size is reached.
    */

    public static void clear(){

        // Drops the oldest entry first, then clears the new oldest entry's previous link. That
        // disables its Previous button and makes the removed instance unreachable. With 10
        // entries, 9 remain after the removal, so get(0) is valid, and the new instance brings the
        // count back to 10.
        if(list.size() >= MAXIMUM_LIST_SIZE){

            list.remove(0);

            DisplayEvents oldest =
                (DisplayEvents) list.get(0);

            oldest.setPrevious(null);
        }

        // A new instance is started on every call, even when the current one holds no events. The
        // constructor links it after the last entry in the list.
        instance = new DisplayEvents();
    }


    //----------------------------------------------------------------------
    /**
    * Clears out ALL the events from ALL history.  This is done
    * so a new game can be started without prior game data interfering.
    */

    public static void clearList(){

        // Only the history list is emptied; the current instance and its links are kept. Events
        // added before the next clear() still go to that old instance, and the next instance that
        // is built has no previous.
        list.clear();
    }


    //----------------------------------------------------------------------
    /**
    * Creates an instance of this Display Events if needed.  If this
    * instance ends up not being needed to be created this is a noop.
    * @returns The instance of this DisplayEvents
    */

    private static DisplayEvents getInstance(){

        // Covers events added before the first clear().
        if(instance == null){

            instance = new DisplayEvents();
        }

        return instance;
    }


    //----------------------------------------------------------------------
    /**
    * Sets the next list entry to follow this DisplayEvent object.
    * @param value The next entry in the list
    */

    private void setNext(DisplayEvents value){

        next = value;

    }


    //----------------------------------------------------------------------
    /**
    * Sets the previous list entry before this DisplayEvent object.
    * @param value The previous entry in the list
    */

    private void setPrevious(DisplayEvents value){

        previous = value;

    }


    //----------------------------------------------------------------------
    /**
    * The following line starts the ball rolling of the glorious process
    * of displaying our collected events.
    */

    public static void showEvents(){

        // Nothing is shown until an event has been added or clear() has been called.
        if(instance != null){

            instance.showFrame();
        }
    }


    //----------------------------------------------------------------------
    /**
    * Shows the frame for display events
    */

    final void showFrame(){

        // If the frame for our turn is showing then we just focus on it
        // otherwise we build the frame.

        if(Coordinator.findFrame(title)){

            // An open frame for this title is reused, so its buttons and lists stay as they were
            // when it was built.
            return;
        }

        final JInternalFrame frame =
            new JInternalFrame(title, true, true, true);

        Coordinator.getDesktop().add(frame);

        JPanel events_panel =
            new JPanel();

        events_panel.setLayout(new BoxLayout(events_panel,
                                             BoxLayout.Y_AXIS));
        JPanel button_panel =
            new JPanel();

        Color background_color =
                new Color(255, 255, 205);

        button_panel.setBackground(background_color);

        JButton previous_button =
            new JButton("Previous");

        // Whether each button is enabled is decided when the frame is built. The oldest instance
        // has Previous disabled and the newest has Next disabled.
        if(previous == null){

            previous_button.setEnabled(false);
        }
        else{

            previous_button.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent evt){

                    // The current frame is hidden rather than disposed before the neighbour's
                    // frame is shown or reused.
                    frame.setVisible(false);
                    previous.showFrame();

                }
            });
        }

        JButton next_button =
            new JButton("Next");

        if(next == null){

            next_button.setEnabled(false);
        }
        else{

            next_button.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent evt){

                    frame.setVisible(false);
                    next.showFrame();

                }
            });
        }

        button_panel.add(previous_button);
        button_panel.add(next_button);

        // The button panel has not been laid out yet, so its height is normally 0 and this starts
        // at about 20.
        int total_height =
            button_panel.getHeight() + 20;

        events_panel.add(button_panel);

        // Empty categories are left out and add no height. Each category that is shown adds its
        // panel height plus 20. For example, 3 military events give 3*20+20 = 80, so 100 is added.
        if(militaryEventList.isEmpty() == false){

            JPanel list_panel =
                militaryEventList.display();

            list_panel.setBackground(background_color);

            total_height += list_panel.getHeight() + 20;
            events_panel.add(list_panel);
        }

        if(governmentEventList.isEmpty() == false){

            JPanel list_panel =
                governmentEventList.display();

            list_panel.setBackground(background_color);

            total_height += list_panel.getHeight() + 20;
            events_panel.add(list_panel);
        }

        if(economicsEventList.isEmpty() == false){

            JPanel list_panel =
                economicsEventList.display();

            list_panel.setBackground(background_color);

            total_height += list_panel.getHeight() + 20;
            events_panel.add(list_panel);
        }

        if(technologyEventList.isEmpty() == false){

            JPanel list_panel =
                technologyEventList.display();

            list_panel.setBackground(background_color);

            total_height += list_panel.getHeight() + 20;
            events_panel.add(list_panel);
        }

        FrameDimensions.setDisplayEventsPanel(events_panel);
        FrameDimensions.setEventsFrame(frame);

        frame.getContentPane().add(events_panel);

        // Every turn's frame is registered under the same fixed key.
        LayoutSettings.register("eventframe", frame);

        // The width is at least 300, which matches the panel width set in EventList.display. A
        // larger width already on the frame is kept.
        int total_width = 300;

        if(frame.getWidth() > total_width){

            total_width = frame.getWidth();
        }

        events_panel.setSize(total_width, total_height);
        // The frame is 50 taller than the events panel. For example, one category with 3 events
        // gives 20 + 100 = 120 for the panel and 170 for the frame.
        frame.setSize(total_width, total_height + 50);

        frame.toFront();
        frame.setVisible(true);

    }


    //----------------------------------------------------------------------
    /**
    * Returns the title of this displayEvents list.  In this case
    * this a title indicating the turn identifier.
    * @return The title for this frame
    */

    public String toString(){

        return title;
    }
}
