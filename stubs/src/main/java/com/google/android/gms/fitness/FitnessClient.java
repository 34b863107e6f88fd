/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the
 * GoogleApiClient client behind Fitness.HISTORY_API. It connects through Google Play services as the
 * library's clients do, binding the history service's start action.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

final class FitnessClient extends GmsClient<IInterface> {

    /** The id Play services knows the Fitness history client by. */
    private static final int CLIENT_ID = 57;

    FitnessClient(Context context, Looper looper, ClientSettings clientSettings,
                  ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, CLIENT_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return () -> binder;
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.fitness.HistoryApi";
    }

    static final class Builder extends Api.AbstractClientBuilder<FitnessClient, Api.ApiOptions.NoOptions> {
        @Override
        public FitnessClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                         Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
                                         OnConnectionFailedListener connectionFailedListener) {
            return new FitnessClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    }
}
