/*
 * Holds the listeners subscribed to one event id, kept sorted by priority and then by their
 * toString text.
 */
package com.fenterix.service.core;

import com.fenterix.service.IServiceListener;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

class Event
{

    private String id;
    private TreeSet<IServiceListener> listeners;

    protected Event(String id)
    {
        this.id = id;
        // Two listeners with equal priority and equal toString compare as equal, so the set treats
        // the second one as a duplicate and ignores its add.
        this.listeners = new TreeSet<IServiceListener>(new Comparator<IServiceListener>()
        {

            public int compare(IServiceListener o1, IServiceListener o2)
            {
                int comp = o1.getPriority().compareTo(o2.getPriority());
                if(comp != 0){
                    return comp;
                }
                return o1.toString().compareTo(o2.toString());
            }
        });
    }

    SortedSet<IServiceListener> getListeners()
    {
        // Copies the descending view together with its reversed comparator, so the result iterates
        // greatest priority first, and later adds or removes on this event do not affect a copy
        // being iterated.
        return new TreeSet<IServiceListener>(listeners.descendingSet());
    }

    void addListener(IServiceListener listener)
    {
        listeners.add(listener);
    }

    void removeListener(IServiceListener listener)
    {
        listeners.remove(listener);
    }

    String getId()
    {
        return this.id;
    }
}
