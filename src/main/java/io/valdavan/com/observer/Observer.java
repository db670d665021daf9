/*
 * Receives a log message together with the Observable that sent it.
 */
package io.valdavan.com.observer;

public interface Observer {

	void log(Observable obs, String msg);
	
}
