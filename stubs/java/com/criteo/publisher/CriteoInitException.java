// Stand-in for the Criteo publisher SDK (com.criteo.publisher): an SDK initialization failure.
package com.criteo.publisher;

public class CriteoInitException extends Exception {

    public CriteoInitException(String message) {
        super(message);
    }
}
