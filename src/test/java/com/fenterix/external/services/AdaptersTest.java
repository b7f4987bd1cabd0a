package com.fenterix.external.services;

import static org.junit.Assert.*;

import com.fenterix.service.core.PicoServiceManager;
import com.fenterix.sw.Model;
import com.fenterix.sw.Syntax;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.mimpl.MemMultiIndexModelBuilder;
import com.fenterix.sw.parsers.NamespaceManager;
import com.fenterix.sw.serial.Serializer;
import com.fenterix.sw.util.IDGenerator;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.script.ScriptEngine;

import org.junit.Test;

public class AdaptersTest
{
    private final PicoServiceManager manager = new PicoServiceManager();

    @Test
    public void idGeneratorServiceForwardsEveryCall()
    {
        final URIRef ref = new URIRef("http://example.org/ns#id1");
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
        assertSame(ref, ids.newURIRef());
    }

    @Test
    public void serializerServiceForwardsEveryCallIncludingSetters() throws Exception
    {
        final NamespaceManager nsm = new NamespaceManager();
        final List<String> calls = new ArrayList<String>();
        Serializer recorder = (Serializer) Proxy.newProxyInstance(Serializer.class.getClassLoader(),
                new Class<?>[] {Serializer.class}, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                calls.add(m.getName() + (args == null ? "[]" : Arrays.toString(args)));
                Class<?> type = m.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == String.class ? "text"
                        : type == NamespaceManager.class ? nsm : type == java.util.Set.class ? EnumSet.of(Syntax.TURTLE) : null;
            }
        });
        SerializerService s = new SerializerService(recorder);
        Model model = new Model() { public String toString() { return "model"; } };
        StringWriter writer = new StringWriter();
        File file = new File("out.ttl");

        s.setPretty(true);
        s.setCloseWhenReady(false);
        s.setFlushWhenReady(true);
        s.setNamespaceManager(nsm);
        assertTrue(s.isPretty() && s.closeWhenReady() && s.flushWhenReady() && s.isSupported(Syntax.N3));
        assertSame(nsm, s.getNSM());
        assertEquals(EnumSet.of(Syntax.TURTLE), s.getSupportedSyntaxes());
        assertEquals("text", s.serialize(model, Syntax.TURTLE));
        s.serialize(model, Syntax.TURTLE, System.out);
        s.serialize(model, Syntax.TURTLE, writer);
        s.serialize(model, Syntax.TURTLE, file);
        assertEquals(Arrays.asList("setPretty[true]", "setCloseWhenReady[false]", "setFlushWhenReady[true]",
                "setNamespaceManager[" + nsm + "]", "isPretty[]", "closeWhenReady[]", "flushWhenReady[]",
                "isSupported[N3]", "getNSM[]", "getSupportedSyntaxes[]", "serialize[model, TURTLE]",
                "serialize[model, TURTLE, " + System.out + "]", "serialize[model, TURTLE, " + writer + "]",
                "serialize[model, TURTLE, out.ttl]"), calls);
    }

    @Test
    public void modelBuilderServiceRegistersAsInstanceOrAsClassWithANamespaceManager() throws Exception
    {
        ModelBuilderService instance = new ModelBuilderService();
        manager.registerService(instance);
        assertSame(instance, manager.getService(ModelBuilderService.class));

        PicoServiceManager other = new PicoServiceManager();
        NamespaceManager nsm = new NamespaceManager();
        other.registerService(NamespaceManager.class, nsm);
        other.registerService(ModelBuilderService.class, ModelBuilderService.class);
        Field kept = MemMultiIndexModelBuilder.class.getDeclaredField("nsm");
        kept.setAccessible(true);
        assertSame(nsm, kept.get(other.getService(ModelBuilderService.class)));
    }

    @Test
    public void scriptEngineServiceEvaluatesJavaScript() throws Exception
    {
        manager.registerService(new ScriptEngineService());
        ScriptEngine engine = manager.getService(ScriptEngineService.class).getEngineByName("javascript");
        assertEquals(42, ((Number) engine.eval("6 * 7")).intValue());
    }
}
