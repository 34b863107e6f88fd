package com.evvenix.sweatwithkayla;

import android.app.Instrumentation;
import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The device's part in binding a service (registered as Robolectric's Instrumentation shadow by the start command): a
 * bind goes to the service its intent names, whatever else the intent holds, so the binder the host registered for
 * that service answers it. Robolectric matches the whole intent, and a library may bind with an action of its own
 * (Firebase's session client binds with its process id as the action).
 */
@Implements(Instrumentation.class)
public class DeviceBinding extends ShadowInstrumentation {

    @Override
    protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
        ServiceConnectionDataWrapper registered = super.getServiceConnectionDataWrapper(intent);
        if (registered.binderForBindService == null && intent.getComponent() != null) {
            return super.getServiceConnectionDataWrapper(new Intent().setComponent(intent.getComponent()));
        }
        return registered;
    }
}
