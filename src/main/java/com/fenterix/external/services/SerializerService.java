/*
 * Adapts any Serializer into a Service by delegation. Every Serializer method forwards its
 * arguments unchanged to the instance held from construction, so results, settings and thrown
 * exceptions are exactly those of the wrapped serializer. The wrapper keeps no state of its own.
 * Its lifecycle hooks are empty, so starting or stopping it in a service container neither opens
 * nor releases anything.
 */
package com.fenterix.external.services;

import com.fenterix.service.Service;
import com.fenterix.sw.Model;
import com.fenterix.sw.Syntax;
import com.fenterix.sw.parsers.NamespaceManager;
import com.fenterix.sw.serial.SerializationException;
import com.fenterix.sw.serial.Serializer;
import com.fenterix.sw.serial.UnsupportedSyntaxException;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Set;

public class SerializerService implements Serializer, Service
{
	/**
	 * Settings made through the setters live in this object, not in the wrapper, so any other
	 * holder of the same serializer sees them too.
	 */
	private Serializer serializer;
		
	public SerializerService(Serializer serializer)
	{
		this.serializer = serializer;
	}
	
	@Override
	public boolean closeWhenReady()
	{
		return serializer.closeWhenReady();
	}

	@Override
	public boolean flushWhenReady()
	{
		return serializer.flushWhenReady();
	}

	@Override
	public NamespaceManager getNSM()
	{
		return serializer.getNSM();
	}

	@Override
	public Set<Syntax> getSupportedSyntaxes()
	{
		return serializer.getSupportedSyntaxes();
	}

	@Override
	public boolean isPretty()
	{
		return serializer.isPretty();
	}

	@Override
	public boolean isSupported(Syntax syntax)
	{
		return serializer.isSupported(syntax);
	}

	/**
	 * This is the only overload that declares UnsupportedSyntaxException; the stream, writer and
	 * file overloads declare just SerializationException.
	 */
	@Override
	public String serialize(Model mod, Syntax syntax) throws UnsupportedSyntaxException, SerializationException
	{
		return serializer.serialize(mod, syntax);
	}

	@Override
	public void serialize(Model mod, Syntax syntax, OutputStream out) throws SerializationException
	{
		serializer.serialize(mod, syntax, out);
	}

	@Override
	public void serialize(Model mod, Syntax syntax, Writer wr) throws SerializationException
	{
		serializer.serialize(mod, syntax, wr);
	}

	@Override
	public void serialize(Model mod, Syntax syntax, File f) throws SerializationException
	{
		serializer.serialize(mod, syntax, f);
	}

	@Override
	public void setCloseWhenReady(boolean b)
	{
		serializer.setCloseWhenReady(b);
	}

	@Override
	public void setFlushWhenReady(boolean b)
	{
		serializer.setFlushWhenReady(b);
	}

	@Override
	public void setNamespaceManager(NamespaceManager nsm)
	{
		serializer.setNamespaceManager(nsm);
	}

	@Override
	public void setPretty(boolean b)
	{
		serializer.setPretty(b);
	}

	/**
	 * Empty: a container calling start or stop on this service leaves the wrapped serializer's
	 * streams and settings untouched.
	 */
	@Override
	public void start()
	{
	}

	@Override
	public void stop()
	{		
	}

}
