/*
 * Keeps a single socket.io connection for the whole process, held in static fields with a
 * connected flag. getConnectionInstance creates the one manager lazily, and makeConnection is then
 * called on it. That call creates the socket from the URL resource, starts connecting, and
 * registers connect and disconnect handlers. The handlers update the flag and forward to the
 * caller's listener, passing an event manager bound to this singleton. getSocket gives classes in
 * the same package the shared socket.
 */
package com.drarovel.demotaxiapp.socketManager;

import android.content.Context;
import android.util.Log;

import com.drarovel.demotaxiapp.R;
import com.drarovel.demotaxiapp.utils.SessionManager;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

public class AtsConnectionManager {

    private static Socket mSocket = null;
    /**
     * Changed only by the socket's connect and disconnect handlers.
     */
    private static boolean connected = false;
    private SessionManager mSessionManager;
    private static AtsConnectionManager atsConnectionManager = null;

    private AtsConnectionManager() {

    }

    static Socket getSocket() {
        return mSocket;
    }

    public interface AtsConnectionListener {
        void onConnect(AtsEventManager mAtsEventManager);

        void onDisconnect();

    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * @return AtsConnectionManager
     *
     */
    public static AtsConnectionManager getConnectionInstance() {

        // The first call creates the manager; later calls return the same object.
        if (atsConnectionManager != null) {
            return atsConnectionManager;
        }
        atsConnectionManager = new AtsConnectionManager();
        return atsConnectionManager;
    }


    public void makeConnection(Context mContext, final AtsConnectionListener atsConnectionListener) {

        try {

            // Created once and reused by later calls.
            if (mSocket == null) {
                mSocket = IO.socket(mContext.getString(R.string.socket_url));
            }
            // Skips connect when already connected, so repeated calls keep the live connection.
            if(!mSocket.connected()){
                mSocket.connect();
            }


            mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    connected = true;
                    // Uses the static instance, which is already set when makeConnection runs on
                    // the object getConnectionInstance returned.
                    atsConnectionListener.onConnect(AtsEventManager.getInstance(atsConnectionManager));
                }
            });
            mSocket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    connected = false;
                    atsConnectionListener.onDisconnect();
                }
            });

        } catch (Exception e) {
            // Failures such as a bad socket URL are only logged, and the listener is never called.
            Log.d("***", "Exception--->" + e);
        }
    }
}
