/*
 * Checks events fired through their own fire method. A fired event must reach listeners on
 * ServiceManager.INSTANCE but not those on a separately created PicoServiceManager. The delivered
 * event must keep every constructor field and print them in a fixed toString layout. ErrorEvent is
 * checked both with its default id, EVENT_ERROR, and with a custom one.
 */
package com.fenterix.service.events;

import static org.junit.Assert.*;

import com.fenterix.service.IServiceListener;
import com.fenterix.service.Priority;
import com.fenterix.service.ServiceManager;
import com.fenterix.service.core.PicoServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventsTest
{
    private final List<ServiceEvent> received = new ArrayList<ServiceEvent>();

    /**
     * A NORMAL-priority listener that keeps each delivered event, so assertions can inspect the
     * exact object fired.
     */
    private final IServiceListener listener = new IServiceListener()
    {
        public void handler(ServiceEvent se)
        {
            received.add(se);
        }

        public Priority getPriority()
        {
            return Priority.NORMAL;
        }
    };

    @Test
    public void fireReachesOnlyTheSharedManager()
    {
        PicoServiceManager other = new PicoServiceManager();
        // This listener fails the test if called, proving fire() does not reach other managers.
        other.subscribeToEvent("job", new IServiceListener()
        {
            public void handler(ServiceEvent se)
            {
                fail("fired on another manager");
            }

            public Priority getPriority()
            {
                return Priority.HIGH;
            }
        });
        ServiceManager.INSTANCE.subscribeToEvent("job", listener);
        // INSTANCE is shared across tests, so finally unsubscribes the listener even when fire()
        // throws, keeping it from receiving later tests' events.
        try {
            new ServiceEvent("job", "src", "dst", 7, "run").fire();
        } finally {
            ServiceManager.INSTANCE.unsubscribeToEvent("job", listener);
        }
        assertEquals(1, received.size());
        ServiceEvent se = received.get(0);
        assertEquals("job", se.getId());
        assertEquals("src", se.getSource());
        assertEquals("dst", se.getTarget());
        assertEquals(7, se.getOperationID());
        assertEquals("run", se.getAction());
        // The layout puts each field on its own line: id, operationID, Source, Target, Action.
        assertEquals("Event job\noperationID 7\nSource src\nTarget dst\nAction run", se.toString());
    }

    @Test
    public void errorEventCarriesItsIdMessageAndException()
    {
        Exception ex = new IllegalStateException("cause");
        ServiceManager.INSTANCE.subscribeToEvent(ErrorEvent.EVENT_ERROR, listener);
        try {
            // The six-argument constructor gives no id. Delivery to the EVENT_ERROR subscription
            // shows it uses EVENT_ERROR.
            new ErrorEvent("src", "dst", 1, "run", "failed", ex).fire();
        } finally {
            ServiceManager.INSTANCE.unsubscribeToEvent(ErrorEvent.EVENT_ERROR, listener);
        }
        ErrorEvent error = (ErrorEvent) received.get(0);
        assertEquals("failed", error.getMessage());
        assertSame(ex, error.getException());
        // The seven-argument form takes an explicit id first, which getId returns in place of
        // EVENT_ERROR.
        assertEquals("custom", new ErrorEvent("custom", null, null, 0, null, "m", ex).getId());
    }
}
