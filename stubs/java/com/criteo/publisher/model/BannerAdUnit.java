// Stand-in for the Criteo publisher SDK (com.criteo.publisher): a banner ad unit.
package com.criteo.publisher.model;

public class BannerAdUnit extends AdUnit {

    public BannerAdUnit(String adUnitId, AdSize size) {
    }
}
