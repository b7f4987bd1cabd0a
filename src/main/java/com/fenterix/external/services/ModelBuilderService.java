/*
 * Makes the in-memory multi-index model builder registrable as a Service; both constructors pass
 * straight to the superclass, and start and stop do nothing.
 */
package com.fenterix.external.services;

import com.fenterix.service.Service;
import com.fenterix.sw.mimpl.MemMultiIndexModelBuilder;
import com.fenterix.sw.parsers.NamespaceManager;

public class ModelBuilderService extends MemMultiIndexModelBuilder implements Service
{
	public ModelBuilderService()
	{
		super();
	}

	public ModelBuilderService(NamespaceManager nsm)
	{
		super(nsm);
	}
	@Override
	public void start()
	{
	}

	@Override
	public void stop()
	{ 
	}
}
