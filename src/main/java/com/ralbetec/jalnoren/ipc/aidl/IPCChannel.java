/*
 * A hand-written Binder stub and proxy for the channel that client processes call on the main
 * process's service. Through it a client registers its IPCCallback binder, adds or drops
 * tag-to-process entries, pushes its whole tag map, and sends messages. asInterface picks the
 * local Stub or a Proxy. The Proxy builds each call with start, sends it through call, and
 * recycles the reply. onTransact checks the token once and then dispatches by code. Registering
 * comes before the main process can reach the client, because the registered callback is how it
 * calls back.
 */
package com.ralbetec.jalnoren.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * AIDL interface (written out as aidl generates it) of MainProcessService: client processes
 * register their callback and tags with it and send it messages.
 */
public interface IPCChannel extends IInterface {

    void registerCallback(String processName, IPCCallback callback) throws RemoteException;

    void unRegisterCallback(String processName) throws RemoteException;

    void setProcessTag(String tag, String processName) throws RemoteException;

    void removeProcessTag(String tag, String processName) throws RemoteException;

    void syncProcessTags(Map<String, String> tags) throws RemoteException;

    String[] sendMessage(BBIPCMessage message) throws RemoteException;

    abstract class Stub extends Binder implements IPCChannel {
        /**
         * Interface token written by every Proxy call through start and checked once in
         * onTransact.
         */
        private static final String DESCRIPTOR = "com.ralbetec.jalnoren.ipc.aidl.IPCChannel";
        /**
         * The six codes must stay contiguous with sendMessage last. The range check in onTransact
         * and its default branch both depend on that order.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unRegisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setProcessTag = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removeProcessTag = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_syncProcessTags = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPCChannel) {
                return (IPCChannel) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside registerCallback..sendMessage, such as system dump codes, go to
            // Binder's default handler before any token check.
            if (code < TRANSACTION_registerCallback || code > TRANSACTION_sendMessage) {
                return super.onTransact(code, data, reply, flags);
            }
            // One token check serves all six calls, since every Proxy call begins with start.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerCallback:
                    // The strong binder becomes an IPCCallback proxy, or stays the local Stub in
                    // the same process. A null binder yields a null callback.
                    registerCallback(data.readString(), IPCCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterCallback:
                    unRegisterCallback(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setProcessTag:
                    // Reads tag first and then process name, the order the Proxy writes them.
                    setProcessTag(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeProcessTag:
                    removeProcessTag(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_syncProcessTags: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> tags = data.readHashMap(getClass().getClassLoader());
                    syncProcessTags(tags);
                    reply.writeNoException();
                    return true;
                }
                // After the range check, sendMessage's code is the only one left for this branch.
                default: {
                    // A leading 0 marks a null message and 1 marks a parcelled one.
                    BBIPCMessage message = data.readInt() != 0 ? BBIPCMessage.CREATOR.createFromParcel(data) : null;
                    String[] result = sendMessage(message);
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
            }
        }

        private static class Proxy implements IPCChannel {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends data and returns the reply, which the caller must recycle. data is always
             * recycled here. The reply is recycled here only when transact or readException
             * throws, and the exception is rethrown.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every outgoing call starts with the interface token, which onTransact checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerCallback(String processName, IPCCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeString(processName);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // These calls return nothing, so the reply is recycled as soon as call returns.
                call(TRANSACTION_registerCallback, data).recycle();
            }

            @Override
            public void unRegisterCallback(String processName) throws RemoteException {
                Parcel data = start();
                data.writeString(processName);
                call(TRANSACTION_unRegisterCallback, data).recycle();
            }

            @Override
            public void setProcessTag(String tag, String processName) throws RemoteException {
                Parcel data = start();
                data.writeString(tag);
                data.writeString(processName);
                call(TRANSACTION_setProcessTag, data).recycle();
            }

            @Override
            public void removeProcessTag(String tag, String processName) throws RemoteException {
                Parcel data = start();
                data.writeString(tag);
                data.writeString(processName);
                call(TRANSACTION_removeProcessTag, data).recycle();
            }

            @Override
            public void syncProcessTags(Map<String, String> tags) throws RemoteException {
                Parcel data = start();
                // A null map is sent as an empty map.
                data.writeMap(tags == null ? new HashMap<>() : tags);
                call(TRANSACTION_syncProcessTags, data).recycle();
            }

            @Override
            public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                Parcel data = start();
                if (message != null) {
                    data.writeInt(1);
                    message.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Any remote exception has already been thrown by call before the result array is
                // read.
                Parcel reply = call(TRANSACTION_sendMessage, data);
                try {
                    return reply.createStringArray();
                } finally {
                    // The reply belongs to this method once call returns, so it is recycled here.
                    reply.recycle();
                }
            }
        }
    }
}
