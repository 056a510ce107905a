/*
 * Defines a Binder interface that sends one string to another process and returns one string in
 * reply. Stub is the receiving side: onTransact reads the call from a Parcel and hands it to
 * communicate, which a subclass implements. Proxy is the calling side: it writes the interface
 * token and message, runs a synchronous transact and reads the reply. asInterface returns the
 * local object when caller and Stub share a process, otherwise a Proxy. A single default
 * implementation can be registered for all proxies; it is used when transact returns false.
 */
package com.jalnoren.bbipc;

public interface IIPCChannelInterface extends android.os.IInterface {
  java.lang.String communicate(java.lang.String message) throws android.os.RemoteException;

  abstract class Stub extends android.os.Binder implements IIPCChannelInterface {
    private static final java.lang.String DESCRIPTOR = "com.jalnoren.bbipc.IIPCChannelInterface";

    /**
     * Stub and Proxy must use the same code, and user codes start at FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_communicate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
      // Registering the descriptor lets queryLocalInterface return this object in the same
      // process, so no Proxy or Parcel round trip is needed.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.jalnoren.bbipc.IIPCChannelInterface interface,
     * generating a proxy if needed.
     */
    public static IIPCChannelInterface asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // A non-null result means the Binder lives in this process and can be called directly.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IIPCChannelInterface))) {
        return ((IIPCChannelInterface) iin);
      }
      return new IIPCChannelInterface.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    /**
     * The default can be set only once: any call after a successful one throws, even one that
     * passes null. A null argument returns false and leaves it unset.
     */
    public static boolean setDefaultImpl(IIPCChannelInterface impl) {
      if (IIPCChannelInterface.Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        IIPCChannelInterface.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IIPCChannelInterface getDefaultImpl() {
      return IIPCChannelInterface.Stub.Proxy.sDefaultImpl;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
        int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code) {
        // Answers the framework's descriptor query without calling any method.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_communicate: {
          // Checks the token that Proxy wrote with writeInterfaceToken; arguments must be read in
          // the order Proxy wrote them.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.communicate(_arg0);
          // The no-exception marker has to come before the result, because Proxy calls
          // readException before readString.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements IIPCChannelInterface {
      /**
       * Static, so one default serves every Proxy instance.
       */
      public static IIPCChannelInterface sDefaultImpl;
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public java.lang.String communicate(java.lang.String message)
          throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          // Flags 0 makes the call synchronous, so _reply holds the answer when transact returns.
          // A false result is answered by the default when one is set; otherwise the reply is
          // still read.
          boolean _status = mRemote.transact(Stub.TRANSACTION_communicate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().communicate(message);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Both parcels go back to the pool in finally, including when readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }

  /**
   * A no-op implementation: communicate and asBinder both return null.
   */
  class Default implements IIPCChannelInterface {
    @Override
    public java.lang.String communicate(java.lang.String message)
        throws android.os.RemoteException {
      return null;
    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
