package com.fenterix.service;

import com.fenterix.service.core.PicoServiceManager;
import com.fenterix.service.events.ServiceEvent;

import org.picocontainer.Parameter;

public interface ServiceManager
{

    /**
     * Shared manager that ServiceEvent.fire() dispatches through. Listeners subscribed on any
     * other instance never see those events.
     */
    ServiceManager INSTANCE = new PicoServiceManager();

    /* Service Lookup Methods */
    /**
     * Register Service with key and implementation
     *
     * @param componentKey
     * @param componentImplementationOrInstance
     * @param componentParameters
     */
    void registerService(Object componentKey, Object componentImplementationOrInstance, Parameter... componentParameters);

    /**
     * Register Service keyed by its class
     *
     * @param serv
     */
    void registerService(Service serv);

    /**
     * For services added with registerService(Service), the key is the service's runtime class.
     */
    void unregisterService(Object componentKey);

    void start();

    void stop();

    /**
     * Get Service by Class
     *
     * @param <T>
     * @param serviceClass
     */
    <T extends Service> T getService(Class<T> serviceClass);

    /*Event Listeners Method*/
    /**
     * Event call
     *
     * @param se
     */
    void fireEvent(ServiceEvent se);

    /**
     * subscribe to an Event
     *
     * @param id_event
     * @param serListener
     */
    void subscribeToEvent(String id_event, IServiceListener serListener);

    /**
     * unsubscribe to an Event
     *
     * @param id_event
     * @param serListener
     */
    void unsubscribeToEvent(String id_event, IServiceListener serListener);
}
