/* Stand-in for the library com.fenterix.sw, which cannot be had here: only what this project calls. */
package com.fenterix.sw;

public enum Syntax
{
	RDF_XML, N_TRIPLES, TURTLE, N3
}
