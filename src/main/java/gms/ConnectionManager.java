/*
 * Gives process-wide access to one service-binding client. getInstance lazily creates a single
 * GmsClient under LOCK. That client is bound to the application context and uses either a shared
 * handler thread or the main looper. connect packs its arguments into a ConnectRequest and hands
 * them to the subclass's bindRequest.
 */
package gms;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {

    /**
     * Guards creation of both the handler thread and the client, so concurrent first calls create
     * exactly one of each.
     */
    private static final Object LOCK = new Object();

    private static GmsClient clientInstance;

    private static boolean useHandlerThread;
    static HandlerThread handlerThread;
    private static int defaultCode = 4225;

    public static HandlerThread getHandlerThread() {
        synchronized (LOCK) {
            if (handlerThread != null) {
                return handlerThread;
            }
            // Created and started once; later calls return the same running thread.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    public static int getDefaultCode() {
        return defaultCode;
    }

    public static ConnectionManager getInstance(final Context context) {
        synchronized (LOCK) {
            if (clientInstance == null) {
                // Only the first caller's context matters. Its application context is kept, so
                // later calls with other contexts return this same client.
                clientInstance = new GmsClient(context.getApplicationContext(), ConnectionManager.useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper());
            }
        }
        return clientInstance;
    }

    public final void connect(final String action, final String packageName, final int i, final ServiceConnection serviceConnection, final String message, final boolean b) {
        bindRequest(new ConnectRequest(action, packageName, i, b), serviceConnection, message);
    }

    protected abstract void bindRequest(final ConnectRequest connectRequest, final ServiceConnection serviceConnection, final String str);

    protected abstract boolean bindWithExecutor(final ConnectRequest connectRequest, final ServiceConnection serviceConnection, final String str, final Executor executor);
}
