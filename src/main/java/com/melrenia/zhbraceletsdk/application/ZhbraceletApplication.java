/*
 * Application subclass whose constructor builds a ServiceConnection: on connect it casts the
 * binder to ZhBraceletService.LocalBinder and passes the service to onServiceChanged, on
 * disconnect it passes null, and onServiceChanged just returns what it gets.
 */
package com.melrenia.zhbraceletsdk.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

public class ZhbraceletApplication extends Application {

    public ZhbraceletApplication() {
        // The connection is created here but never kept or bound.
        new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The cast throws ClassCastException if the binder comes from a service other than
                // ZhBraceletService.
                ZhbraceletApplication.onServiceChanged(((ZhBraceletService.LocalBinder) binder).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ZhbraceletApplication.onServiceChanged(null);
            }
        };
    }

    // Hands the given service back unchanged.
    public static ZhBraceletService onServiceChanged(ZhBraceletService service) {
        return service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
