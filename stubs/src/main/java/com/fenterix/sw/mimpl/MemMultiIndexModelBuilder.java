/* Stand-in for the library com.fenterix.sw, which cannot be had here: only what this project calls. */
package com.fenterix.sw.mimpl;

import com.fenterix.sw.parsers.NamespaceManager;

public class MemMultiIndexModelBuilder
{
	protected NamespaceManager nsm;

	public MemMultiIndexModelBuilder()
	{
	}

	public MemMultiIndexModelBuilder(NamespaceManager nsm)
	{
		this.nsm = nsm;
	}
}
