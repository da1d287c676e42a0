package com.dalnevik.gravysdk.core.error;

/**Set of exceptions thrown by Client/backend integration
 */
public class GravyIntegrationException extends GravyException{

        /**
         * Adds no state, so it can be caught as a GravyException.
         */
        public GravyIntegrationException() {
        }

        public GravyIntegrationException(final String message) {
            super(message);
        }

}
