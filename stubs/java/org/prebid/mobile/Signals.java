// Stand-in for Prebid Mobile (org.prebid.mobile): OpenRTB signal values.
package org.prebid.mobile;

public class Signals {

    public enum Api {
        MRAID_2
    }

    public enum Protocols {
        VAST_2_0
    }

    public enum PlaybackMethod {
        AutoPlaySoundOff
    }

    public enum Placement {
        InStream
    }

    public enum Plcmt {
        InStream
    }
}
