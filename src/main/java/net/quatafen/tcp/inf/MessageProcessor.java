package net.quatafen.tcp.inf;

import net.quatafen.tcp.model.Datagram;

/**
 * Receives every pushed datagram; called on the receiving thread.
 */
public interface MessageProcessor {

	void messageHandle(Datagram datagram);
}
