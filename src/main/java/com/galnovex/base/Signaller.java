/*
 * One class plays both roles, and the constructor decides which. Once connected, the client writes
 * its bundle into a Parcel under code ACTION and unbinds at once. On the service side, the Binder
 * reads the bundle back and hands it to the Connection.
 */
package com.galnovex.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.galnovex.utils.Logger;

/**
 * Hands a Bundle from a client to a bound service. On the service side it is built with the
 * service's Connection and its binder is what onBind returns; on the client side it is the
 * ServiceConnection that, once connected, sends its bundle through that binder and unbinds.
 */
public class Signaller implements ServiceConnection {
  /**
   * The first user transaction code; any other code goes to Binder's own handling.
   */
  private static final int ACTION = IBinder.FIRST_CALL_TRANSACTION;

  private final Context mContext;
  private Connection mConnection;
  private Bundle mBundle;

  public Signaller(Context context, Connection connection) {
    mContext = context;
    mConnection = connection;
  }

  public Signaller(Context context) {
    mContext = context;
  }

  public void setBundle(Bundle bundle) {
    mBundle = bundle;
  }

  public IBinder getBinder() {
    return new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes other than ACTION, such as the framework's own queries, still get Binder's default
        // replies.
        if (code != ACTION) {
          return super.onTransact(code, data, reply, flags);
        }
        // Read with the app's class loader, so custom Parcelable values inside the bundle can be
        // rebuilt.
        mConnection.onAction(data.readBundle(getClass().getClassLoader()));
        return true;
      }
    };
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    if (service != null) {
      Parcel data = Parcel.obtain();
      try {
        data.writeBundle(mBundle);
        // Flags 0 make the call wait for onTransact to finish; no reply parcel is read.
        service.transact(ACTION, data, null, 0);
      } catch (RemoteException e) {
        Logger.e(e);
      } finally {
        data.recycle();
      }
    }
    // Unbinds even when the binder is null or the send failed, so each bind delivers at most one
    // bundle.
    mContext.unbindService(this);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
