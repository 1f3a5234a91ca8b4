/*
 * Holds orders first to last and guards the list with its own monitor, so additions, cancellations
 * and drawing are serialized on it. Finished orders are pruned lazily: hasOrders prunes before
 * reporting, and getNext, getFinalSquare and getFinalTime go through it, so they see only orders
 * that were unfinished at that moment. The last order supplies the end square and completion time
 * for the whole queue.
 */
package game.military.command;

import game.interfaces.Square;
import game.movement.orders.Order;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A queue of orders to be carried out in turn
 */

public class OrderQueue {
    private List queue = new ArrayList();

    /**
     * This adds an order to the order queue
     */

    public void addOrder(Order order) {
        // Null orders are dropped without any error.
        if (order != null) {
            synchronized (queue) {
                queue.add(order);
            }
        }
    }

    public void cancelLastOrder() {
        synchronized (queue) {
            if (!queue.isEmpty()) {
                // Removes the most recently added order; on an empty queue nothing happens.
                queue.remove(queue.size() - 1);
            }
        }
    }

    /**
     * This removes all orders
     */

    public void cancelOrders() {
        synchronized (queue) {
            queue.clear();
        }
    }

    /**
     * This removes all finished orders from the queue
     */

    private void checkOrders() {
        // Each pass removes at most one finished order and then breaks, because removing from the
        // list while its iterator is live would make the next call to next throw
        // ConcurrentModificationException. The scan restarts until a pass finds nothing finished,
        // so three finished orders take four passes.
        boolean dirty = true;
        while (dirty) {
            dirty = false;
            synchronized (queue) {
                for (Iterator orders = queue.iterator(); orders.hasNext();) {
                    Order order = (Order)orders.next();
                    if (order.isFinished()) {
                        dirty = true;
                        queue.remove(order);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Puts a delay order at the front of the queue
     */

    public void delayOrders() {
        synchronized (queue) {
            // Inserted at index 0 so that it comes before every existing order; it does nothing
            // when carried out and reports no final square and a final time of 0.
            queue.add(0, new Order() {
                public void cancel() {
                }

                public void carryOut() {
                }

                public String describe() {
                    return "Delay";
                }

                public void draw(Graphics2D g2) {
                }

                public Square getFinalSquare() {
                    return null;
                }

                public float getFinalTime() {
                    return 0;
                }

                public boolean isFinished() {
                    return true;
                }

                public boolean isPossible() {
                    return false;
                }
            });
        }
    }

    public void drawOrders(Graphics2D g2) {
        // Drawing holds the lock so the list cannot change while it is being iterated.
        synchronized (queue) {
            for (Iterator i = queue.iterator(); i.hasNext();) {
                Order order = (Order)i.next();
                order.draw(g2);
            }
        }
    }

    public Square getFinalSquare() {
        Square endSquare = null;
        if (hasOrders()) {
            Order order = getLast();
            endSquare = order.getFinalSquare();
        }
        return endSquare;
    }

    /**
     * @return float : the final time at which all orders will be completed
     */

    public float getFinalTime() {
        // Gives 0 when the queue is empty after pruning.
        if (hasOrders()) {
            Order order = getLast();
            return order.getFinalTime();
        }
        return 0;
    }

    private Order getLast() {
        if (hasOrders()) {
            return (Order)queue.get(queue.size() -1);
        }
        return null;
    }
    
    /**
     * @return Order: the next order to be carried out
     */

    public Order getNext() {
        if (hasOrders()) {
            return (Order)queue.get(0);
        }
        return null;
    }

    public boolean hasOrders() {
        checkOrders();
        return !queue.isEmpty();
    }

    /**
     * Diagnostic -- no need to internationalize
     */

    public String toString() {
        // Unlike the accessors, this does not prune, so finished orders that are still waiting for
        // removal are listed too.
        if (queue.size() == 0) {
            return "No orders";
        }
        String result = "Orders:";
        Iterator orders = queue.iterator();
        while(orders.hasNext()) {
            Order order = (Order)orders.next();
            result += "\n" + order.describe();
        }
        return result;
    }
}
