package com.quadevia.tabridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quadevia.tabridge.listeners.TaFragmentDelegate;

/**
 * Host fragment of the native e-edition reader, started from its build props (keys pSetup,
 * machine, language, token, ...). The reader's own bundle is not part of this build, so the
 * fragment shows an empty page.
 */
public class TaFragment extends Fragment {
    private Bundle buildProps = new Bundle();
    @Nullable
    private TaFragmentDelegate delegate;

    public void setBuildProps(@NonNull Bundle buildProps) {
        this.buildProps = buildProps;
    }

    public void setDelegate(@Nullable TaFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
