/*
 * Runs a repeating user-info refresh in the background: onCreate builds the API client, a handler
 * and the UserInfoUpdateTask, each start request posts the task, and onDestroy removes pending
 * runs. The task reaches the client and the handler through the static accessors. Binding is not
 * supported because onBind returns null.
 */
package com.zalriro.sotx.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.SportApiClient;
import unnamed.UserInfoUpdateTask;

public class GetUserInfoService extends Service
{

    private SportApiClient userInfoManager;
    Runnable task;
    Handler handler;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        userInfoManager = new SportApiClient();
        // Created without a looper, so the task runs on the thread that called onCreate, which is
        // the service's main thread.
        handler = new Handler();
        task = new UserInfoUpdateTask(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending runs are removed before the handler is dropped, which ends the refresh chain.
        handler.removeCallbacks(task);
        handler = null;
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Every start request posts another run, so repeated starts queue extra refreshes.
        handler.post(task);
        return super.onStartCommand(intent, flags, startId);
    }

    public static SportApiClient getUserInfoManager(GetUserInfoService getUserInfoService)
    {
        return getUserInfoService.userInfoManager;
    }

    /**
     * The handler the task runs on; the task posts itself on it again for the next refresh.
     */
    public static Handler getHandler(GetUserInfoService getUserInfoService)
    {
        return getUserInfoService.handler;
    }
}
