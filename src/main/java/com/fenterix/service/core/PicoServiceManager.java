/*
 * Implements the service manager on a PicoContainer with caching behaviour, so each component key
 * yields one shared instance, alongside a map of event ids to listener sets. Services are
 * registered into the container and looked up by class. Start and stop pass to the container,
 * which runs the lifecycle of its startable components. Events are published by id: fireEvent
 * looks up the listeners added through subscribeToEvent and calls each one in turn, and
 * unsubscribing the last listener drops the id from the map.
 */
package com.fenterix.service.core;

import com.fenterix.service.IServiceListener;
import com.fenterix.service.Service;
import com.fenterix.service.ServiceManager;
import com.fenterix.service.events.ServiceEvent;

import java.util.HashMap;
import java.util.Map;

import org.picocontainer.DefaultPicoContainer;
import org.picocontainer.MutablePicoContainer;
import org.picocontainer.Parameter;
import org.picocontainer.PicoCompositionException;
import org.picocontainer.behaviors.Caching;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PicoContainer Implementation of ServiceManager
 */
public class PicoServiceManager implements ServiceManager
{

    private static final Logger LOG = LoggerFactory.getLogger(PicoServiceManager.class);

    private MutablePicoContainer pico;
    /**
     * Maps each event id to its subscribers; an entry is created on the first subscribe and
     * removed when an unsubscribe leaves it empty.
     */
    private Map<String, Event> events;

    public PicoServiceManager()
    {
        this.pico = new DefaultPicoContainer(new Caching());
        this.events = new HashMap<String, Event>();
    }

    /**
     * Keys the instance by its concrete class; registration errors thrown by the container are
     * logged and not rethrown, so callers get no failure signal.
     */
    public void registerService(Service service)
    {
        try {
            pico.addComponent(service.getClass(), service);
        } catch (PicoCompositionException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same error handling as the single-argument form: composition failures are logged only.
     */
    public void registerService(Object componentKey, Object componentImplementationOrInstance, Parameter... componentParameters)
    {
        try {
            pico.addComponent(componentKey, componentImplementationOrInstance, componentParameters);
        } catch (PicoCompositionException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    public void unregisterService(Object componentKey)
    {
        pico.removeComponent(componentKey);
    }

    public void start()
    {
        pico.start();
    }

    public void stop()
    {
        pico.stop();
    }

    public <T extends Service> T getService(Class<T> serviceClass)
    {
        return pico.getComponent(serviceClass);
    }

    /**
     * Listeners run on the calling thread in the copy's order, greatest priority first; an
     * exception from one is logged and the remaining listeners still run, and ids with no
     * subscribers are ignored.
     */
    public void fireEvent(ServiceEvent se)
    {
        Event e = this.events.get(se.getId());
        if (e != null) {
            for (IServiceListener sl : e.getListeners()) {
                try {
                    sl.handler(se);
                } catch (Exception ex) {
                    LOG.error("error firing event \n" + se, ex);
                }
            }
        }
    }

    public void subscribeToEvent(String id_event, IServiceListener serListener)
    {
        Event event = this.events.get(id_event);
        if (event == null) {
            event = new Event(id_event);
            this.events.put(id_event, event);
        }
        // A listener that compares equal to one already subscribed (same priority and toString) is
        // not added again.
        event.addListener(serListener);
    }

    public void unsubscribeToEvent(String id_event, IServiceListener serListener)
    {
        Event event = this.events.get(id_event);
        if (event != null && serListener != null) {
            event.removeListener(serListener);
        }
        // Dropping an emptied id means a later subscribe to it creates a fresh Event.
        if (event != null && event.getListeners().isEmpty()) {
            this.events.remove(id_event);
        }
    }

}
