/*
 * Lets the standard javax.script engine manager be registered and looked up as a Service, with
 * empty lifecycle methods.
 */
package com.fenterix.external.services;

import com.fenterix.service.Service;

import javax.script.ScriptEngineManager;

public class ScriptEngineService extends ScriptEngineManager implements
        Service {
    
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
