/*
 * Implements the list receiver as a binder proxy: sendList writes the list with writeTypedList and
 * hands the parcel to the inherited base class.
 */
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class RemoteListProxy extends com.google.android.gms.internal.cast.a_2 implements TypedListReceiver {
    public RemoteListProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void sendList(List list) throws RemoteException {
        Parcel j1 = j1();
        j1.writeTypedList(list);
        m1(j1);
    }
}
