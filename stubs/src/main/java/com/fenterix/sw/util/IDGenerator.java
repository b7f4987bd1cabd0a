/* Stand-in for the library com.fenterix.sw, which cannot be had here: only what this project calls. */
package com.fenterix.sw.util;

import com.fenterix.sw.elements.URIRef;

public interface IDGenerator
{
	int getLocalNameMaxLength();

	String getNs();

	String newAbout();

	URIRef newURIRef();
}
