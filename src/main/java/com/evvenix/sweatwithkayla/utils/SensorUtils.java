package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts steps with the device's step sensor from the moment it is started (or last reset). The
 * step counter reports steps since boot, so the first reading is taken as zero; a step detector
 * reports each step.
 */
public class SensorUtils implements SensorEventListener {

    /**
     * Told the steps counted so far, on every sensor reading.
     */
    public interface StepCounter {
        void onStep(int steps);
    }

    private SensorManager sensorManager;
    private StepCounter stepCounter;
    private float baseline = -1f;
    private int detectedSteps = 0;

    /**
     * Starts listening to the sensor of the given type (Sensor.TYPE_STEP_COUNTER or
     * Sensor.TYPE_STEP_DETECTOR). Without such a sensor nothing is counted.
     */
    public void init(Context context, int sensorType, StepCounter stepCounter) {
        this.stepCounter = stepCounter;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Counting starts again from zero.
     */
    public void reset() {
        baseline = -1f;
        detectedSteps = 0;
    }

    public void cancel() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stepCounter = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int steps;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            if (baseline < 0) {
                baseline = event.values[0];
            }
            steps = (int) (event.values[0] - baseline);
        } else {
            steps = ++detectedSteps;
        }
        if (stepCounter != null) {
            stepCounter.onStep(steps);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
