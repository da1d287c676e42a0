/*
 * Feeds accelerometer, magnetometer and gyroscope readings into a native sensor-fusion object and
 * publishes the device orientation it computes. Binding or releasing a Rotateable calls
 * updateListenerState, which registers for the three sensors when the first controllable is bound
 * and unregisters when the last one is released. onSensorChanged caches the latest accelerometer
 * and magnetometer values. Once both have been seen, each gyroscope event passes all nine values
 * and the elapsed time to native code and then notifies the Listeners with the resulting
 * quaternion.
 */
package fi.solnotec.orion360.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import fi.solnotec.log.Logger;
import fi.solnotec.math.QuatF;
import fi.solnotec.orion360.controllable.Rotateable;

import java.util.LinkedHashSet;

public class SensorFusion extends OrionControllerBase<Rotateable> implements SensorEventListener {

    /**
     * Listener for device motion.
     */
    public interface Listener {
        /**
         * Called when device orientation changes
         * @param orientation
         *          New device orientation
         */
        void onDeviceOrientationChanged(QuatF orientation);
    }

    public SensorFusion(Context context) {
        super(134217729);
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void updateListenerState() {
        if (mControllables.size() > 0 && !mListening) {
            // Starts only if the sensors have not been tested yet or the last test succeeded, so
            // after one failed registration, binding more controllables does not try again.
            boolean isSensorFusionAvailable = mSensorsAvailable || !mSensorsAvailableTested;
            if (isSensorFusionAvailable) {
                startListening();
            }
        } else if (mControllables.size() == 0 && mListening) {
            stopListening();
        }
    }

    public boolean startListening() {
        // Returns true when listening starts or was already on. Returns false when no controllable
        // is bound or any of the three sensors fails to register.
        boolean started = true;
        if (mControllables.size() > 0) {
            if (!mListening) {
                // Sensors are looked up anew on each start because releaseSensors clears them.
                createSensors();

                // Register for sensor updates.
                mHasAccelerometer = mSensorManager.registerListener(
                        this, mAccelerometer, mAccDelay);
                mHasMagnetometer = mSensorManager.registerListener(
                        this, mMagnetometer, mMagDelay);
                mHasGyroscope = mSensorManager.registerListener(
                        this, mGyroscope, mGyroDelay);

                // registerListener returns false for a null sensor, so a device without one of the
                // three types ends here with mSensorsAvailable false.
                mSensorsAvailableTested = true;
                if (mHasAccelerometer && mHasMagnetometer && mHasGyroscope) {
                    mSensorsAvailable = true;
                    mListening = true;
                    Logger.logD(TAG, "Orientation sensors fusion enabled");
                } else {
                    // Unregisters whichever sensors did register, so a partial set never keeps
                    // delivering events.
                    releaseSensors();
                    mSensorsAvailable = false;
                    Logger.logD(TAG, "Orientation sensors could not be enabled");
                    started = false;
                }
            }
        } else {
            started = false;
        }
        return started;
    }

    public boolean stopListening() {
        if (mListening) {
            releaseSensors();
            mListening = false;
            Logger.logI(TAG, "Orientation sensors disabled");
        }
        return false;
    }

    private void createSensors() {
        // Get an instance of the SensorManager
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        // Get sensors.
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    private void releaseSensors() {
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.unregisterListener(this, mMagnetometer);
        mSensorManager.unregisterListener(this, mGyroscope);

        // Because the manager is cleared, releaseSensors needs a prior createSensors;
        // stopListening calls it only while mListening is true.
        mSensorManager = null;
        mAccelerometer = null;
        mMagnetometer = null;
        mGyroscope = null;
    }

    public boolean isListening() { return mListening; }

    public boolean isAvailable() {
        // Runs one start and stop cycle just to test registration. startListening returns early
        // when nothing is bound, so without a bound controllable no test is made and false is
        // returned.
        if (!mSensorsAvailableTested) {
            startListening();
            stopListening();
        }
        return mSensorsAvailable;
    }

    public void setMagnetometerEnabled(boolean enabled) {
        // Only a change reaches native code; the starting value is enabled.
        if (mMagnetometerEnabled != enabled) {
            mMagnetometerEnabled = enabled;
            nativeSetMagnetometerEnabled(getOrionObjectID(), enabled);
        }
    }

    public void registerOrientationChangeListener(Listener listener) {
        // The LinkedHashSet ignores a second registration of the same listener and notifies
        // listeners in registration order.
        mDeviceOrientationListener.add(listener);
    }

    public void unregisterOrientationChangeListener(Listener listener) {
        mDeviceOrientationListener.remove(listener);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Forward sensor values to Orion Engine
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Accelerometer data (m/s^2)
            mAccX = x;
            mAccY = y;
            mAccZ = z;
            mHasAccelerometerMeasured = true;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagX = x;
            mMagY = y;
            mMagZ = z;
            mHasMagnetometerMeasured = true;
        }
        // Gyroscope events drive each update; the other two sensors only refresh the cached values
        // that the next gyroscope event uses.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            mGyroX = x;
            mGyroY = y;
            mGyroZ = z;
            if (mHasAccelerometerMeasured && mHasMagnetometerMeasured) {
                // Timestamps are in nanoseconds, so dividing by 1,000,000 gives milliseconds:
                // events at 2,000,000,000 and 2,016,000,000 ns give deltaTimeMs 16. The baseline
                // is stored before the check below, so a skipped step still resets it.
                long deltaTimeMs = (event.timestamp - mSensorTimestamp) / 1000000;
                mSensorTimestamp = event.timestamp;
                // Steps of 500 ms or more are dropped, such as the gap after listening was stopped
                // and restarted; the first step is measured from a zero timestamp.
                if (mListening && deltaTimeMs < 500) {
                    nativeUpdateSensorFusion(getOrionObjectID(), mAccX, mAccY, mAccZ, mMagX, mMagY, mMagZ, mGyroX, mGyroY, mGyroZ, deltaTimeMs, mQuat);
                    // The same QuatF instance is overwritten and handed to every listener on each
                    // update, so a listener that keeps it must copy it.
                    mDeviceOrientation.set(mQuat[0], mQuat[1], mQuat[2], mQuat[3]);
                    for (Listener listener : mDeviceOrientationListener) {
                        listener.onDeviceOrientationChanged(mDeviceOrientation);
                    }
                }
            }
        }
    }

    @Override
    public void bindControllable(Rotateable controllable) {
        super.bindControllable(controllable);
        // Binding changes the list size, so listening is re-evaluated after every bind and
        // release.
        updateListenerState();
    }

    @Override
    public void releaseControllable(Rotateable controllable) {
        super.releaseControllable(controllable);
        updateListenerState();
    }

    private final static String TAG = "SensorFusion";
    private final static int DEFAULT_SENSOR_DELAY_ACCELEROMETER = SensorManager.SENSOR_DELAY_FASTEST;
    private final static int DEFAULT_SENSOR_DELAY_MAGNETOMETER = SensorManager.SENSOR_DELAY_FASTEST;
    /**
     * The accelerometer and magnetometer use the fastest rate and the gyroscope uses the slower
     * game rate.
     */
    private final static int DEFAULT_SENSOR_DELAY_GYROSCOPE = SensorManager.SENSOR_DELAY_GAME;

    private static double ACCELERATION_THRESHOLD = 0.5;

    private SensorManager mSensorManager;
    private boolean mHasAccelerometer;
    private boolean mHasMagnetometer;
    private boolean mHasGyroscope;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private Sensor mGyroscope;

    private float RESAMPLING_FREQUENCY = 100;


    private WindowManager mWindowManager;
    private Context mContext;

    private boolean mMagnetometerEnabled = true;
    private long mSensorTimestamp;

    private boolean mHasAccelerometerMeasured = false;
    private boolean mHasMagnetometerMeasured = false;

    private boolean mSensorsAvailableTested = false;
    private boolean mSensorsAvailable = false;
    private boolean mListening = false;

    private int mAccDelay = DEFAULT_SENSOR_DELAY_ACCELEROMETER;
    private int mMagDelay = DEFAULT_SENSOR_DELAY_MAGNETOMETER;
    private int mGyroDelay = DEFAULT_SENSOR_DELAY_GYROSCOPE;

    private double mExpectedAccLen = 9.810;
    /**
     * Output buffer that nativeUpdateSensorFusion fills; its four elements go to
     * mDeviceOrientation in stored order.
     */
    float[] mQuat = new float[4];
    private float mAccX = 0;
    private float mAccY = 0;
    /**
     * These starting readings are never fused, because fusion waits for real accelerometer and
     * magnetometer events.
     */
    private float mAccZ = 1;
    private float mMagX = 1;
    private float mMagY = 0;
    private float mMagZ = 0;
    private float mGyroX = 0;
    private float mGyroY = 0;
    private float mGyroZ = 0;
    private QuatF mDeviceOrientation = new QuatF();
    private LinkedHashSet<Listener> mDeviceOrientationListener
            = new LinkedHashSet<Listener>();

    private native void nativeUpdateSensorFusion(int instance, float accX, float accY, float accZ, float magX, float magY, float magZ, float gyroX, float gyroY, float gyroZ, long deltaTime, float[] quaternion);
    private native void nativeSetMagnetometerEnabled(int instance, boolean enabled);
}
