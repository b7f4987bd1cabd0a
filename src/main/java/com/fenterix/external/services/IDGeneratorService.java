/*
 * Exposes a wrapped IDGenerator as a Service: each generator method forwards to the instance
 * passed to the constructor, and start and stop do nothing.
 */
package com.fenterix.external.services;

import com.fenterix.service.Service;
import com.fenterix.sw.elements.URIRef;
import com.fenterix.sw.util.IDGenerator;

public class IDGeneratorService implements IDGenerator, Service
{
	/**
	 * Set once by the constructor; if it is null, every generator call throws a
	 * NullPointerException.
	 */
	private IDGenerator idGen;
	
	public IDGeneratorService(IDGenerator idGen)
	{
		this.idGen = idGen;
	}
	

	@Override
	public void start()
	{
	}

	@Override
	public void stop()
	{
	}

	@Override
	public int getLocalNameMaxLength()
	{
		return idGen.getLocalNameMaxLength();
	}

	@Override
	public String getNs()
	{
		return idGen.getNs();
	}

	@Override
	public String newAbout()
	{
		return idGen.newAbout();
	}

	@Override
	public URIRef newURIRef()
	{
		return idGen.newURIRef();
	}
}
