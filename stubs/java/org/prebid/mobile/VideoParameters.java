// Stand-in for Prebid Mobile (org.prebid.mobile): video parameters of an ad unit.
package org.prebid.mobile;

import java.util.List;

public class VideoParameters {

    private List<Signals.Protocols> protocols;
    private List<Signals.PlaybackMethod> playbackMethod;
    private Signals.Placement placement;
    private Signals.Plcmt plcmt;

    public VideoParameters(List<String> mimes) {
    }

    public List<Signals.Protocols> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<Signals.Protocols> protocols) {
        this.protocols = protocols;
    }

    public List<Signals.PlaybackMethod> getPlaybackMethod() {
        return playbackMethod;
    }

    public void setPlaybackMethod(List<Signals.PlaybackMethod> playbackMethod) {
        this.playbackMethod = playbackMethod;
    }

    public Signals.Placement getPlacement() {
        return placement;
    }

    public void setPlacement(Signals.Placement placement) {
        this.placement = placement;
    }

    public Signals.Plcmt getPlcmt() {
        return plcmt;
    }

    public void setPlcmt(Signals.Plcmt plcmt) {
        this.plcmt = plcmt;
    }
}
