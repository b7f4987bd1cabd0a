/*
 * Carries an event id plus an optional source, target, operation number and action text through
 * the service manager. The shorter constructors chain down to the five-argument one, filling
 * missing values with null or zero. Calling fire hands the event to the shared ServiceManager
 * instance, whose listeners for the matching id receive it.
 */
package com.fenterix.service.events;

import com.fenterix.service.ServiceManager;

/**
 * This is an internal service event.
 */
public class ServiceEvent
{

    /**
     * Event Id
     */
    protected String eventId;
    /**
     * Object who fired the Event
     */
    protected Object source;//null if undefined
    /**
     * Target Object
     */
    protected Object target;//null if undefined
    /**
     * Integer value for operation
     */
    protected int operationID;//0 if undefined
    /**
     * action associated to the operation
     */
    protected String action;//null if undefined

    /**
     * Does not chain; source, target and action stay null and operationID stays zero through field
     * defaults.
     */
    public ServiceEvent(String eventId)
    {
        this.eventId = eventId;
    }

    public ServiceEvent(String eventId, Object source)
    {
        this(eventId, source, 0);
    }

    public ServiceEvent(String eventId, Object source, int operationID)
    {
        this(eventId, source, operationID, null);
    }

    public ServiceEvent(String eventId, Object source, int operationID, String action)
    {
        // Target is always null along this chain; only the five-argument constructor sets it.
        this(eventId, source, null, operationID, action);
    }

    public ServiceEvent(String eventId, Object source, Object target, int operationID, String action)
    {
        this.eventId = eventId;
        this.source = source;
        this.target = target;
        this.operationID = operationID;
        this.action = action;
    }

    /**
     * fireEvent uses this id to pick which subscribers receive the event.
     */
    public String getId()
    {
        return this.eventId;
    }

    public Object getSource()
    {
        return this.source;
    }

    public String getAction()
    {
        return this.action;
    }

    public Object getTarget()
    {
        return target;
    }

    public int getOperationID()
    {
        return this.operationID;
    }

    /**
     * Goes through the static ServiceManager.INSTANCE, so events fired this way reach only
     * listeners subscribed on that instance, not those on any other manager object.
     */
    public void fire()
    {//shorthand
        ServiceManager.INSTANCE.fireEvent(this);
    }

    @Override
    public String toString()
    {
        // Appears in the manager's error log when a listener throws; null fields print as the text
        // null.
        return "Event "+getId()
                +"\noperationID "+getOperationID()
                +"\nSource "+getSource()
                +"\nTarget "+getTarget()
                +"\nAction "+getAction();
    }
}
