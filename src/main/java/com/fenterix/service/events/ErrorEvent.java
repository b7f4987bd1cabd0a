package com.fenterix.service.events;

/**
 * Encapsulates a ServiceEvent with error details.
 */
public class ErrorEvent extends ServiceEvent {

    /**
     * Event id used by the constructor without an id. Subscribe to this id to receive those
     * errors.
     */
    public static final String EVENT_ERROR = "com.fenterix.service.event.error";
    protected Exception exception;
    protected String message;

    /**
     * Constructs a default ErrorEvent.
     * @param eventId error.
     * @param source source.
     * @param target target.
     * @param operationID operation.
     * @param action action.
     * @param message error message.
     * @param ex exception.
     */
    public ErrorEvent(String eventId, Object source, Object target, int operationID, String action, String message, Exception ex) {
        // The message and exception are kept apart from the base fields. The inherited toString()
        // does not include them.
        super(eventId, source, target, operationID, action);
        this.exception = ex;
        this.message = message;
    }
    
    /**
     * Constructs a default ErrorEvent.
     * @param source source.
     * @param target target.
     * @param operationID operation.
     * @param action action.
     * @param message error message.
     * @param ex exception.
     */
    public ErrorEvent(Object source,Object target, int operationID, String action, String message, Exception ex) {
        this(EVENT_ERROR, source,target, operationID, action, message, ex);
    }

    /**
     * Get exception.
     *
     * @return exception
     */
    public final Exception getException() {
        return this.exception;
    }

    /**
     * Get message.
     *
     * @return message
     */
    public final String getMessage() {
        // Returns the message passed to the constructor, not the exception's own message. Neither
        // is checked for null.
        return this.message;
    }
}
