/*
 * Flattens an iterator of commands into one sequence of their task forces by asking each command
 * for its taskForceIterator in turn. The constructor moves to the first command that has a
 * non-empty task force iterator. hasNext moves on to the next such command once the current one
 * runs dry, skipping commands that yield nothing. A null nextCommand marks the end.
 */
package game.military.command;

import game.interfaces.Command;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TaskForceIterator implements Iterator{
    Iterator iterator;
    Iterator taskForceIterator = null;
    Command nextCommand = null;

    public TaskForceIterator(Iterator _iterator){
        iterator = _iterator;
        getCommandIterator();
    }

    private void getCommandIterator(){
        // Loops until it finds a command with at least one task force or the source runs out.
        while (true){
            if (!iterator.hasNext()){
                nextCommand = null;
                break;
            }
            nextCommand = (Command)iterator.next();
            taskForceIterator = nextCommand.taskForceIterator();
            if (taskForceIterator.hasNext()){
                break;
            }
        }
    }

    public boolean hasNext(){
        if (nextCommand == null){
            return false;
        }
        if (taskForceIterator.hasNext()){
            return true;
        }else{
            getCommandIterator();
            return nextCommand != null;
        }
    }

    public Object next() throws NoSuchElementException{
        if (hasNext()){
            return taskForceIterator.next();
        }else{
            throw new NoSuchElementException("Iterator next without hasNext");
        }
    }

    public void remove() throws UnsupportedOperationException{
        throw new UnsupportedOperationException("Cannot remove in element iterator");
    }
}
