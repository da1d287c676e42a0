// Stand-in for the Flutter embedding (io.flutter.embedding.android): a fragment that sets up its engine and shows an empty surface.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {

    protected static final String ARG_INITIAL_ROUTE = "initial_route";

    private FlutterEngine flutterEngine;

    /**
     * super.onAttach runs first, so a Hilt subclass is injected before configureFlutterEngine.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            FlutterEngine provided = provideFlutterEngine(context);
            flutterEngine = provided != null ? provided : new FlutterEngine(context);
            configureFlutterEngine(flutterEngine);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The library returns a FlutterView that renders the Flutter UI; this stub returns an
        // empty FrameLayout, so nothing is drawn.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (shouldDestroyEngineWithHost()) {
            // Only the reference is dropped here; the library destroys the engine at this point.
            flutterEngine = null;
        }
    }

    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return null;
    }

    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @NonNull
    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }

    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public boolean shouldDestroyEngineWithHost() {
        return true;
    }

    @Nullable
    public String getInitialRoute() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(ARG_INITIAL_ROUTE);
    }

    public void detachFromFlutterEngine() {
    }
}
