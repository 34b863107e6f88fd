package app.fcm.params;

import android.content.ComponentName;

import java.util.ArrayList;

import routing.ProviderMetadata;

/**
 * Pairs a provider with its metadata and routes. trusted is fixed at construction.
 */
public final class RouteProviderInfo {
    public final ProviderMetadata packageInfo;
    public final RouteProvider provider;
    public final ArrayList routes = new ArrayList<>();
    public final boolean trusted;
    public RouteController controller;

    public RouteProviderInfo(RouteProvider provider, boolean trusted) {
        this.provider = provider;
        this.packageInfo = provider.metadata;
        this.trusted = trusted;
    }

    @Override
    public final String toString() {
        // Requires the metadata's componentName to be a ComponentName.
        return "MediaRouter.RouteProviderInfo{ " + "packageName=" + ((ComponentName) packageInfo.componentName).getPackageName() + " }";
    }
}
