/* Stand-in for the library com.fenterix.sw, which cannot be had here: only what this project calls. */
package com.fenterix.sw.serial;

import com.fenterix.sw.Model;
import com.fenterix.sw.Syntax;
import com.fenterix.sw.parsers.NamespaceManager;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Set;

public interface Serializer
{
	boolean closeWhenReady();

	boolean flushWhenReady();

	NamespaceManager getNSM();

	Set<Syntax> getSupportedSyntaxes();

	boolean isPretty();

	boolean isSupported(Syntax syntax);

	String serialize(Model mod, Syntax syntax) throws UnsupportedSyntaxException, SerializationException;

	void serialize(Model mod, Syntax syntax, OutputStream out) throws SerializationException;

	void serialize(Model mod, Syntax syntax, Writer wr) throws SerializationException;

	void serialize(Model mod, Syntax syntax, File f) throws SerializationException;

	void setCloseWhenReady(boolean b);

	void setFlushWhenReady(boolean b);

	void setNamespaceManager(NamespaceManager nsm);

	void setPretty(boolean b);
}
