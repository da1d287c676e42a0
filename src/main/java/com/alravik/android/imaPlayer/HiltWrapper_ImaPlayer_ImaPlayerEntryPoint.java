package com.alravik.android.imaPlayer;

/**
 * Public wrapper of the package-private entry point ImaPlayer.ImaPlayerEntryPoint,
 * which the singleton component implements.
 */
public interface HiltWrapper_ImaPlayer_ImaPlayerEntryPoint extends ImaPlayer.ImaPlayerEntryPoint {
}
