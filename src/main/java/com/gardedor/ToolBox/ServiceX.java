/*
 * Android Service base that stores the Intent passed to onBind or onStartCommand, then calls
 * intent-free overloads that subclasses implement; getCachedIntent returns the latest stored
 * Intent.
 */
package com.gardedor.ToolBox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gardedor.SpoofBrowser.classes.Tools;

public abstract class ServiceX extends Service {
    Intent intent;
public ServiceX(){
    Tools.setContext(this);
}
public final IBinder onBind(Intent i){
    intent=i;
    return onBind();
}
public abstract IBinder onBind();
public final int onStartCommand(Intent i,int flags,int startId){
    intent=i;
    return onStartCommand(flags,startId);
}
public int onStartCommand(int flags,int startId){
    return super.onStartCommand(intent,flags,startId);
    }
    public Intent getCachedIntent(){
        return intent;
    }
}
