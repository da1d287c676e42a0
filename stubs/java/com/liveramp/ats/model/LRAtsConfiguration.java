// Stand-in for the LiveRamp ATS SDK (com.liveramp.ats): the publisher configuration.
package com.liveramp.ats.model;

public class LRAtsConfiguration {

    public LRAtsConfiguration(String appId) {
    }
}
