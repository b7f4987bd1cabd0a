/*
 * Defines the lifecycle contract for registered services by restating the PicoContainer Startable
 * start and stop methods.
 */
package com.fenterix.service;

import org.picocontainer.Startable;

public interface Service extends Startable
{
	void start();

	void stop();
}
