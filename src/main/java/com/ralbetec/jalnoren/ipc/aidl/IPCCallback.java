/*
 * A hand-written Binder stub and proxy for the callback a client process exposes to the main
 * process. A caller turns an IBinder into an IPCCallback with asInterface. In the same process it
 * gets the Stub itself; otherwise it gets a Proxy that marshals each call into a Parcel,
 * transacts, and reads the reply. The Stub's onTransact unpacks the same Parcel layout and calls
 * the abstract methods, which the client implements. Proxy and Stub must agree on the transaction
 * codes and on the field order of each call.
 */
package com.ralbetec.jalnoren.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AIDL interface (written out as aidl generates it) through which the main process calls a
 * client process: run a message there, and tell it the online processes and tags.
 */
public interface IPCCallback extends IInterface {

    String[] sendMessage(BBIPCMessage message) throws RemoteException;

    void updateProcessList(List<String> processes) throws RemoteException;

    void updateProcessTags(Map<String, String> tags) throws RemoteException;

    abstract class Stub extends Binder implements IPCCallback {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface on the Stub
         * side, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.ralbetec.jalnoren.ipc.aidl.IPCCallback";
        /**
         * The codes follow method order from FIRST_CALL_TRANSACTION. Renumbering one side only
         * sends calls to the wrong method.
         */
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updateProcessList = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateProcessTags = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder is the Stub itself, so calls skip marshalling
            // entirely.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPCCallback) {
                return (IPCCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The system's descriptor query, answered with the token string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 marks a null message and 1 marks a parcelled one,
                    // matching the Proxy's write.
                    BBIPCMessage message = data.readInt() != 0 ? BBIPCMessage.CREATOR.createFromParcel(data) : null;
                    String[] result = sendMessage(message);
                    reply.writeNoException();
                    // The result array is written after the no-exception header that the Proxy's
                    // readException consumes first.
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_updateProcessList: {
                    data.enforceInterface(DESCRIPTOR);
                    updateProcessList(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateProcessTags: {
                    data.enforceInterface(DESCRIPTOR);
                    @SuppressWarnings("unchecked")
                    Map<String, String> tags = data.readHashMap(getClass().getClassLoader());
                    updateProcessTags(tags);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall to Binder's default handling, which also covers system
                    // codes such as dump.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Runs in the calling process and forwards every method over the remote binder.
         */
        private static class Proxy implements IPCCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_sendMessage, data, reply, 0);
                    // Rethrows any exception that the remote Stub wrote into the reply before the
                    // result is read.
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    // Both parcels come from a pool and go back in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateProcessList(List<String> processes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is sent as an empty one, so the receiver never gets a null list
                    // from this proxy.
                    data.writeStringList(processes == null ? new ArrayList<>() : processes);
                    remote.transact(TRANSACTION_updateProcessList, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateProcessTags(Map<String, String> tags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null map is sent as an empty map, for the same reason.
                    data.writeMap(tags == null ? new HashMap<>() : tags);
                    remote.transact(TRANSACTION_updateProcessTags, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
