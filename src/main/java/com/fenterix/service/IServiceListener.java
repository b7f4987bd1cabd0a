package com.fenterix.service;

import com.fenterix.service.events.ServiceEvent;

/**
 * Base interface for an object interested in being notified when an
 * event of interest occurs.
 */
public interface IServiceListener
{
	/**
	 * It fires upon an event.
	 *
	 * @param se Associated service event.
	 */
	void handler(ServiceEvent se);

	/**
	 * Listeners whose priority compares greater are notified first for an event.
	 */
	Priority getPriority();
}
