package com.fenterix.service;

/**
 * Priority of an IServiceListener, lowest first: a listener whose priority compares greater is
 * notified first.
 */
public enum Priority
{
	LOW, NORMAL, HIGH
}
