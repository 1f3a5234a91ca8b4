/*
 * Runs an Action over and over on its own thread, which the constructor starts, sleeping wait
 * milliseconds after each call until apply returns false.
 */
package game.libraries.gui;

public class Animator implements Runnable {

    public interface Action {
        public boolean apply();
    }

    private Action action;
    private long wait;
    private Thread thread;

    public Animator( long _wait, Action _action ) {

        wait = _wait;
        action = _action;
        // Both fields are assigned before start, so the new thread sees them.
        thread = new Thread(this);
        thread.start();
    }

    public void run() {

        while( action.apply() ) {

            try {
                Thread.sleep( wait );
            } catch( InterruptedException e ) {
            }
        }
    }
}
