// Stand-in for the Criteo publisher SDK (com.criteo.publisher): an ad size.
package com.criteo.publisher.model;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
