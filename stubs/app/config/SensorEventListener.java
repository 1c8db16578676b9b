// Stand-in for the Facebook SDK class whose crash-shield mark guards persisting app events.
package app.config;

public final class SensorEventListener {
    private SensorEventListener() {
    }
}
