/*
 * Runs the service framework end to end from the caller's side. Services live in a
 * PicoServiceManager built here, while listeners are subscribed on the shared
 * ServiceManager.INSTANCE, because ServiceEvent.fire() delivers there (EventsTest checks this).
 * Console output shows each step: start and stop calls on Clock, the class found by lookup, each
 * listener's notifications in priority order, and a script result.
 */
import com.fenterix.external.services.ScriptEngineService;
import com.fenterix.service.IServiceListener;
import com.fenterix.service.Priority;
import com.fenterix.service.Service;
import com.fenterix.service.ServiceManager;
import com.fenterix.service.core.PicoServiceManager;
import com.fenterix.service.events.ErrorEvent;
import com.fenterix.service.events.ServiceEvent;

/**
 * A caller's part: register, start, look up, fire events, unsubscribe and stop.
 */
public class Example
{
    /**
     * A minimal Service whose start and stop only print, so the console shows when the manager
     * calls them.
     */
    static class Clock implements Service
    {
        public void start() { System.out.println("clock started"); }

        public void stop() { System.out.println("clock stopped"); }
    }

    /**
     * Builds a listener that prints its name, priority, the event id and action. ErrorEvents also
     * print their message. toString gives the name, which identifies the listener.
     */
    static IServiceListener listener(final String name, final Priority priority)
    {
        return new IServiceListener()
        {
            public void handler(ServiceEvent se)
            {
                System.out.println(name + " (" + priority + ") got " + se.getId() + " action " + se.getAction()
                        + (se instanceof ErrorEvent ? ", message " + ((ErrorEvent) se).getMessage() : ""));
            }

            public Priority getPriority() { return priority; }

            public String toString() { return name; }
        };
    }

    public static void main(String[] args) throws Exception
    {
        PicoServiceManager manager = new PicoServiceManager();
        manager.registerService(new Clock());
        manager.registerService(new ScriptEngineService());
        manager.start();
        // Lookup is by the class the service was registered under, so this prints "looked up:
        // Clock".
        System.out.println("looked up: " + manager.getService(Clock.class).getClass().getSimpleName());

        IServiceListener low = listener("low", Priority.LOW);
        IServiceListener high = listener("high", Priority.HIGH);
        ServiceManager.INSTANCE.subscribeToEvent("tick", low);
        // Per Priority, HIGH compares greater than LOW, so on "tick" high is notified before low.
        ServiceManager.INSTANCE.subscribeToEvent("tick", high);
        ServiceManager.INSTANCE.subscribeToEvent(ErrorEvent.EVENT_ERROR, high);
        // Expected output: "high (HIGH) got tick action fire", then "low (LOW) got tick action
        // fire".
        new ServiceEvent("tick", "example", null, 1, "fire").fire();
        // Only high is subscribed to ErrorEvent.EVENT_ERROR, so one line prints, ending ", message
        // something failed".
        new ErrorEvent("example", null, 2, "check", "something failed", new IllegalStateException()).fire();

        ServiceManager.INSTANCE.unsubscribeToEvent("tick", high);
        System.out.println("after unsubscribing high:");
        // Only low is still subscribed to "tick". This constructor takes no target argument.
        new ServiceEvent("tick", "example", 3, "fire again").fire();

        Object result = manager.getService(ScriptEngineService.class).getEngineByName("javascript").eval("6 * 7");
        System.out.println("script 6 * 7 = " + result);
        manager.stop();
    }
}
