/*
 * Main screen that hosts bottom-tab navigation and starts the background work the tabs rely on. On
 * creation it fires two asynchronous requests whose customer and drawer lists are cached in the
 * shared PreferencesHelper. It then starts and binds the WebSocket service and registers a
 * receiver for the "com.brirafen.hangyu.content" broadcast, whose message extra is only logged.
 * onDestroy undoes the receiver registration and the binding made in onCreate.
 */
package com.brirafen.hangyuhelper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.entity.Customer;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.helper.PreferencesHelper;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.service.MWebSocketWithOkHttpService;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MainActivity extends BaseActivity {

    private Context context;
    //创建广播接收器
    private MessageReceiver messageReceiver;
    /**
     * Both callbacks are empty and the binder is never used; the binding only keeps the service
     * attached to this activity until onDestroy unbinds it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局换成自己导航类型
        setContentView(R.layout.activity_main);
        //获取上下文
        context = this;
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Selects the home tab before the navigation controller is attached to the bar.
        navView.setSelectedItemId(R.id.navigation_home);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
        getBaseData();
        // Starting the service before binding keeps it running after onDestroy unbinds; a binding
        // made with BIND_AUTO_CREATE alone would last only as long as the binding.
        startMWebSocketService();
        bindMWebSocketService();
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter("com.brirafen.hangyu.content");
        registerReceiver(messageReceiver,intentFilter);
    }

    private void bindMWebSocketService() {
        Intent bindIntent = new Intent(MainActivity.this, MWebSocketWithOkHttpService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void startMWebSocketService() {
        Intent startIntent = new Intent(MainActivity.this, MWebSocketWithOkHttpService.class);
        startService(startIntent);
    }

    private void getBaseData(){
        // The two requests run independently and may finish in either order. On success each
        // result replaces the cached list in preferences. Failure, error and no-data only log a
        // message and leave any previously stored list in place.
        BaseDataResponse baseDataResponse = BaseDataResponse.getInstance(context);
        PreferencesHelper ph = App.getPreferencesHelper();
        baseDataResponse.getCustomerList(new DataCallback<List<Customer>>() {

            @Override
            public void onSuccess(List<Customer> data) {
                ph.putCustomers(data);
            }

            @Override
            public void onFailure(Object data) {
                Logger.e("客户数据获取失败"+data.toString());
            }

            @Override
            public void onError(Exception e) {
                Logger.e("客户数据获取失败");
            }

            @Override
            public void onNoData() {
                Logger.e("客户数据获取失败");
            }
        });
        baseDataResponse.getDrawerList(new DataCallback<List<Drawer>>() {
            @Override
            public void onSuccess(List<Drawer> data) {
                ph.putDrawers(data);
            }

            @Override
            public void onFailure(Object data) {
                Logger.e("制图员数据获取失败"+data.toString());
            }

            @Override
            public void onError(Exception e) {
                Logger.e("制图员数据获取失败");
            }

            @Override
            public void onNoData() {
                Logger.e("制图员数据获取失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: the receiver and the service binding were each made once there, and
        // unregistering or unbinding something that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(messageReceiver);
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class MessageReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs the broadcast's message extra; nothing else in the activity reacts to it.
            Logger.d(intent.getStringExtra("message"));
        }
    }
}
