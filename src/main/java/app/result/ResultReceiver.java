/*
 * Delivers an integer code and a Bundle to a receiver, either in the same process or across a
 * Binder. A copy rebuilt from a Parcel holds a remote ResultCallback and forwards send to it.
 * Writing to a Parcel creates a ReceiverStub on demand so the other side can call back. Results
 * reach onReceiveResult, posted to the handler when one is set and otherwise run on the calling
 * thread.
 */
package app.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR
            = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final boolean local;
    final Handler handler;
    ResultCallback receiver;

    /**
     * A copy read from a Parcel is never local and has no handler, so its send always takes the
     * remote path.
     */
    ResultReceiver(Parcel in) {
        local = false;
        handler = null;
        receiver = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    public void send(int resultCode, Bundle resultData) {
        if (local) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }

        if (receiver != null) {
            try {
                // A RemoteException, such as a dead remote process, is caught and dropped, so that
                // result is lost without an error reaching the caller.
                receiver.send(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Synchronized so that concurrent writes share one lazily created stub instead of each
        // making its own binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    /**
     * Override point for results; it does nothing by default.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    class ReceiverStub extends ResultCallback.Stub {

        @Override
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
