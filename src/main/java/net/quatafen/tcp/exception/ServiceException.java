package net.quatafen.tcp.exception;

/**
 * Thrown when the connection to the push server cannot be opened or the user cannot be registered.
 */
public class ServiceException extends Exception {

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
