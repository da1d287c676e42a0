// Stand-in for media3-exoplayer-ima (androidx.media3.exoplayer.ima.ImaAdsLoader): loads no ads; reports the ad
// load as failed and hands the AdsMediaSource an ad playback state without ad groups, so the content plays alone.
package androidx.media3.exoplayer.ima;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {

        /**
         * This builder drops the context and every setting passed to it, and build returns a
         * loader with no state, whereas the IMA library's builder keeps them for the loader it
         * builds.
         */
        public Builder(@NonNull Context context) {
        }

        @NonNull
        public Builder setImaSdkSettings(@NonNull ImaSdkSettings imaSdkSettings) {
            return this;
        }

        @NonNull
        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setAdEventListener(@NonNull AdEvent.AdEventListener adEventListener) {
            return this;
        }

        @NonNull
        public Builder setVideoAdPlayerCallback(@NonNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            return this;
        }

        @NonNull
        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    private ImaAdsLoader() {
    }

    @Override
    public void setPlayer(@Nullable Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(@NonNull int... contentTypes) {
    }

    @Override
    public void start(@NonNull AdsMediaSource adsMediaSource, @NonNull DataSpec adTagDataSpec, @NonNull Object adsId,
                      @NonNull AdViewProvider adViewProvider, @NonNull EventListener eventListener) {
        eventListener.onAdLoadError(
                AdsMediaSource.AdLoadException.createForAllAds(new IOException("No ads in this build")), adTagDataSpec);
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(@NonNull AdsMediaSource adsMediaSource, @NonNull EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   @NonNull IOException exception) {
    }
}
