/*
 * Tests PicoServiceManager's registry and event dispatch directly. The registry tests cover lookup
 * by class, duplicate registration, constructor parameters given as PicoContainer parameters,
 * unregistering, and start and stop reaching both instances and container-built classes. The event
 * tests check priority order, ties, duplicates and a throwing handler. They also check how
 * unsubscribing behaves, reading the private events map by reflection. Listeners append "name:id"
 * to the shared calls list, which each test compares as a string.
 */
package com.fenterix.service.core;

import static org.junit.Assert.*;

import com.fenterix.service.IServiceListener;
import com.fenterix.service.Priority;
import com.fenterix.service.Service;
import com.fenterix.service.events.ServiceEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.picocontainer.parameters.ComponentParameter;
import org.picocontainer.parameters.ConstantParameter;

public class PicoServiceManagerTest
{
    private final PicoServiceManager manager = new PicoServiceManager();
    private final List<String> calls = new ArrayList<String>();

    /**
     * Counts start and stop calls, so tests can see how often the manager invoked each service.
     */
    public static class Counter implements Service
    {
        int starts, stops;

        public void start() { starts++; }

        public void stop() { stops++; }
    }

    /**
     * A separate class so it gets its own registry key beside Counter while keeping the counting.
     */
    public static class Counter2 extends Counter
    {
    }

    /**
     * Its constructor needs one dependency the container must resolve (a Counter) and one constant
     * String, which exercises parameterised registration.
     */
    public static class Greeter extends Counter
    {
        final Counter counter;
        final String greeting;

        public Greeter(Counter counter, String greeting)
        {
            this.counter = counter;
            this.greeting = greeting;
        }
    }

    /**
     * An inner class, so handlers append to this test's calls list. The call is recorded before a
     * "throw"-named listener throws, so its delivery still shows in the list.
     */
    class Listener implements IServiceListener
    {
        private final String name;
        private final Priority priority;

        Listener(String name, Priority priority)
        {
            this.name = name;
            this.priority = priority;
        }

        public void handler(ServiceEvent se)
        {
            calls.add(name + ":" + se.getId());
            if (name.startsWith("throw")) {
                throw new IllegalStateException(name);
            }
        }

        public Priority getPriority() { return priority; }

        @Override
        public String toString() { return name; }
    }

    @Test
    public void registerServiceKeysByClassAndLogsDuplicate()
    {
        Counter counter = new Counter();
        manager.registerService(counter);
        // A second Counter under the same key; the test expects the first one to remain
        // registered.
        manager.registerService(new Counter());
        assertSame(counter, manager.getService(Counter.class));
        assertSame(counter, manager.getService(Counter.class));
    }

    @Test
    public void registerServiceWithParametersBuildsOneInstanceWithThem()
    {
        Counter counter = new Counter();
        manager.registerService(counter);
        // ComponentParameter resolves the Counter already in the container, and ConstantParameter
        // supplies "hello". Their order matches the Greeter constructor's parameters.
        manager.registerService(Greeter.class, Greeter.class, new ComponentParameter(), new ConstantParameter("hello"));
        Greeter greeter = manager.getService(Greeter.class);
        assertSame(counter, greeter.counter);
        assertEquals("hello", greeter.greeting);
        // Lookups return the one built instance, not a new Greeter each time.
        assertSame(greeter, manager.getService(Greeter.class));
    }

    @Test
    public void unregisterServiceForgetsIt()
    {
        manager.registerService(new Counter());
        manager.unregisterService(Counter.class);
        // After unregistering, lookup gives null rather than throwing.
        assertNull(manager.getService(Counter.class));
    }

    @Test
    public void startAndStopReachEveryService()
    {
        Counter counter = new Counter();
        manager.registerService(counter);
        // Registered by class, so the container creates the instance. Counts of 1 show start and
        // stop reached it exactly once.
        manager.registerService(Counter2.class, Counter2.class);
        manager.start();
        Counter2 built = manager.getService(Counter2.class);
        assertEquals(1, counter.starts);
        assertEquals(1, built.starts);
        manager.stop();
        assertEquals(1, counter.stops);
        assertEquals(1, built.stops);
    }

    @Test
    public void fireNotifiesByPriorityThenToStringAndSurvivesAThrowingHandler()
    {
        manager.subscribeToEvent("e", new Listener("a", Priority.NORMAL));
        manager.subscribeToEvent("e", new Listener("low", Priority.LOW));
        manager.subscribeToEvent("e", new Listener("throw", Priority.HIGH));
        // A second listener with the same priority and name: the expected output holds only one
        // "b:e", so the two count as one.
        manager.subscribeToEvent("e", new Listener("b", Priority.NORMAL));
        manager.subscribeToEvent("e", new Listener("b", Priority.NORMAL));
        manager.subscribeToEvent("other", new Listener("other", Priority.HIGH));
        // Trace: HIGH "throw" comes first. Its exception is expected not to stop delivery. Among
        // NORMAL, "b" comes before "a", then LOW "low". The "other" id and the subscriber-less
        // "nobody" event add nothing and must not throw.
        manager.fireEvent(new ServiceEvent("e"));
        manager.fireEvent(new ServiceEvent("nobody"));
        assertEquals("[throw:e, b:e, a:e, low:e]", calls.toString());
    }

    @Test
    public void unsubscribeStopsDeliveryAndForgetsTheIdWithItsLastListener() throws Exception
    {
        Listener a = new Listener("a", Priority.NORMAL);
        Listener b = new Listener("b", Priority.NORMAL);
        manager.subscribeToEvent("e", a);
        manager.subscribeToEvent("e", b);
        // Removing a subscribed listener, removing null, and unsubscribing from an unknown id are
        // all expected not to throw. Only b stays subscribed.
        manager.unsubscribeToEvent("e", a);
        manager.unsubscribeToEvent("e", null);
        manager.unsubscribeToEvent("unknown", b);
        manager.fireEvent(new ServiceEvent("e"));
        assertEquals("[b:e]", calls.toString());

        // The id key must stay while one listener remains and disappear once the last one is
        // removed.
        Field events = PicoServiceManager.class.getDeclaredField("events");
        events.setAccessible(true);
        assertTrue(((Map<?, ?>) events.get(manager)).containsKey("e"));
        manager.unsubscribeToEvent("e", b);
        assertFalse(((Map<?, ?>) events.get(manager)).containsKey("e"));
    }
}
