// Stand-in for the Criteo publisher SDK (com.criteo.publisher): an ad unit.
package com.criteo.publisher.model;

public abstract class AdUnit {

    AdUnit() {
    }
}
