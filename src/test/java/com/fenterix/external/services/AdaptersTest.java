/*
 * Checks the adapter services, each of which wraps a library object and hands calls on to it.
 * IDGeneratorService and SerializerService are given fake delegates, so each result can be traced
 * back to the delegate. The Serializer delegate is a dynamic proxy that records every method call.
 * ModelBuilderService is checked both as a ready instance and as a class the container builds,
 * injecting a registered NamespaceManager. ScriptEngineService is run on a real JavaScript
 * expression.
 */
package com.fenterix.external.services;

import static org.junit.Assert.*;

import com.fenterix.service.core.PicoServiceManager;
import com.fenterix.sw.Syntax;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.mimpl.MemMultiIndexModelBuilder;
import com.fenterix.sw.parsers.NamespaceManager;
import com.fenterix.sw.serial.Serializer;
import com.fenterix.sw.util.IDGenerator;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;

import org.junit.Test;

public class AdaptersTest
{
    /**
     * JUnit makes a new AdaptersTest for each test method, so every test starts with an empty
     * manager.
     */
    private final PicoServiceManager manager = new PicoServiceManager();

    @Test
    public void idGeneratorServiceForwardsEveryCall()
    {
        final URIRef ref = new URIRef();
        // Each method returns a distinct fixed value, so each assert below shows the matching call
        // reached this delegate.
        manager.registerService(new IDGeneratorService(new IDGenerator()
        {
            public int getLocalNameMaxLength() { return 12; }

            public String getNs() { return "http://example.org/ns#"; }

            public String newAbout() { return "id0"; }

            public URIRef newURIRef() { return ref; }
        }));
        IDGeneratorService ids = manager.getService(IDGeneratorService.class);
        assertEquals(12, ids.getLocalNameMaxLength());
        assertEquals("http://example.org/ns#", ids.getNs());
        assertEquals("id0", ids.newAbout());
        // assertSame checks that the delegate's own object comes back.
        assertSame(ref, ids.newURIRef());
    }

    @Test
    public void serializerServiceForwardsEveryCallIncludingSetters() throws Exception
    {
        // Keyed by Method, so a later call to the same method overwrites the earlier arguments.
        // No-arg methods record null, because the proxy passes null args for them.
        final Map<Method, List<Object>> calls = new HashMap<Method, List<Object>>();
        SerializerService s = new SerializerService((Serializer) Proxy.newProxyInstance(
                Serializer.class.getClassLoader(), new Class<?>[] {Serializer.class}, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                calls.put(m, args == null ? null : Arrays.asList(args));
                // Boolean methods get TRUE and String methods get "text"; every other return is
                // null. Serializer declares no primitive return type besides boolean, so a null is
                // never unboxed.
                return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == String.class ? "text" : null;
            }
        }));
        NamespaceManager nsm = new NamespaceManager();
        s.setPretty(true);
        // The setters pass false, yet the getters below must still report true. That shows the
        // getters are forwarded to the proxy, not answered from a value the service kept.
        s.setCloseWhenReady(false);
        s.setFlushWhenReady(false);
        s.setNamespaceManager(nsm);
        assertTrue(s.isPretty() && s.closeWhenReady() && s.flushWhenReady() && s.isSupported(Syntax.N3));
        // Results are ignored. These calls are made only so that every Serializer method ends up
        // in the map.
        s.getNSM();
        s.getSupportedSyntaxes();
        assertEquals("text", s.serialize(null, Syntax.TURTLE));
        s.serialize(null, Syntax.TURTLE, (OutputStream) null);
        s.serialize(null, Syntax.TURTLE, (Writer) null);
        s.serialize(null, Syntax.TURTLE, (File) null);
        // Serializer declares 14 methods, and every one must have reached the proxy at least once.
        assertEquals(new HashSet<Method>(Arrays.asList(Serializer.class.getMethods())), calls.keySet());
        // Arguments must arrive unchanged: the same NamespaceManager object, and true for
        // setPretty.
        assertEquals(Arrays.<Object>asList(nsm), calls.get(Serializer.class.getMethod("setNamespaceManager", NamespaceManager.class)));
        assertEquals(Arrays.<Object>asList(true), calls.get(Serializer.class.getMethod("setPretty", boolean.class)));
    }

    @Test
    public void modelBuilderServiceRegistersAsInstanceOrAsClassWithANamespaceManager() throws Exception
    {
        ModelBuilderService instance = new ModelBuilderService();
        manager.registerService(instance);
        // A service registered as an instance is returned as that same object.
        assertSame(instance, manager.getService(ModelBuilderService.class));

        // A second manager is used so this registration does not collide with the instance
        // registered above.
        PicoServiceManager other = new PicoServiceManager();
        NamespaceManager nsm = new NamespaceManager();
        // Registering the NamespaceManager under its class lets the container supply it when it
        // builds ModelBuilderService.
        other.registerService(NamespaceManager.class, nsm);
        other.registerService(ModelBuilderService.class, ModelBuilderService.class);
        // The field is protected and in another package, so it is read by reflection. Field.get
        // only works here because ModelBuilderService is a MemMultiIndexModelBuilder.
        Field kept = MemMultiIndexModelBuilder.class.getDeclaredField("nsm");
        kept.setAccessible(true);
        assertSame(nsm, kept.get(other.getService(ModelBuilderService.class)));
    }

    @Test
    public void scriptEngineServiceEvaluatesJavaScript() throws Exception
    {
        manager.registerService(new ScriptEngineService());
        ScriptEngine engine = manager.getService(ScriptEngineService.class).getEngineByName("javascript");
        // The result is compared through Number.intValue, so the test holds whether the engine
        // returns 6 * 7 as an Integer or as a Double.
        assertEquals(42, ((Number) engine.eval("6 * 7")).intValue());
    }
}
