/* Stand-in for the library com.fenterix.sw, which cannot be had here: only what this project calls. */
package com.fenterix.sw.elements;

public class URIRef
{
}
