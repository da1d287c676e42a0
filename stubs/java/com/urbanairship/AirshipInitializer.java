// Stand-in for Airship (com.urbanairship): the androidx.startup initializer that takes Airship off.
package com.urbanairship;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class AirshipInitializer implements Initializer<Airship> {

    @NonNull
    @Override
    public Airship create(@NonNull Context context) {
        return Airship.takeOff(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
