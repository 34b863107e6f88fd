/*
 * Binder interface whose single call delivers a list, possibly throwing RemoteException.
 */
package app.analytics;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TypedListReceiver extends IInterface {
    void sendList(List list) throws RemoteException;
}
