/*
 * A TV remote screen. On creation it binds the layout, gives each button one key type, and asks a
 * RemoteClient to auto-match TV remotes for page 0 and brand id 0. The match result comes back
 * through onAutoMatchDone, which stores any non-empty list in remoteList. Every press runs
 * setVibrate, which vibrates, sends the matching key of the first stored remote through an
 * InfraredSender, and shows a prompt dialog until the user confirms it. Presses made before a
 * match is stored only vibrate and show the prompt.
 */
package com.lormetix.anyebrowser.test;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appActivity.baseMy.BaseAPPActivity;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;
import com.lormetix.anyebrowser.test.listener.InfraredSender;
import com.ixtetro.client.IRemoteClient;
import com.ixtetro.client.impl.RemoteClient;
import com.ixtetro.constant.ApplianceType;
import com.ixtetro.remote.entity.Key;
import com.ixtetro.remote.entity.Page;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public class TVAPPActivity extends BaseAPPActivity implements IRemoteClient.CallbackOnAutoMatchDone {

    private ImageView air6;
    private ImageView air5;
    private ImageView air4;
    private ImageView air3;
    private ImageView air2;
    private ImageView air1;
    private Page page;
    private Vibrator vibrator;
    private TextView tv_ok,title_tv,brand_name;
    private RemoteClient client;
    private ControlBean controlBean;
    /**
     * Null until a successful match returns at least one remote. setVibrate reads only its first
     * element.
     */
    List<Remote> remoteList;
    private Button ok,fail;
    private ImageView img_below,img_right,img_top,img_left,pd_add,pd_below,mute_sound,volume_add,volume_below;
    /**
     * Starts true, so the prompt appears on every press. Only the dialog's sure button clears it,
     * and nothing in this class sets it back while the activity lives.
     */
    private boolean isShowDialog = true;
    // 按键类型 (Key.getType()) that each button sends
    private static final int KEY_POWER = 1, KEY_OK = 2, KEY_UP = 3, KEY_DOWN = 4, KEY_LEFT = 5, KEY_RIGHT = 6,
            KEY_VOLUME_UP = 7, KEY_VOLUME_DOWN = 8, KEY_CHANNEL_UP = 9, KEY_CHANNEL_DOWN = 10, KEY_MUTE = 11,
            KEY_HOME = 12, KEY_MENU = 13, KEY_BACK = 14, KEY_INPUT = 15, KEY_SETTINGS = 16;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        initView();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setup();
    }

    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        air1 = findViewById(R.id.air1);
        air2 = findViewById(R.id.air2);
        air3 = findViewById(R.id.air3);
        air4 = findViewById(R.id.air4);
        air5 = findViewById(R.id.air5);
        air6 = findViewById(R.id.air6);
        img_below = findViewById(R.id.img_below);
        img_right = findViewById(R.id.img_right);
        img_top = findViewById(R.id.img_top);
        img_left = findViewById(R.id.img_left);
        pd_add = findViewById(R.id.pd_add);
        pd_below = findViewById(R.id.pd_below);
        mute_sound = findViewById(R.id.mute_sound);
        volume_add = findViewById(R.id.volume_add);
        volume_below = findViewById(R.id.volume_below);
        tv_ok = findViewById(R.id.tv_ok);
        // The "brandMsg" extra only supplies the title. When it is missing, the title keeps the
        // text from the layout.
        controlBean = (ControlBean) getIntent().getSerializableExtra("brandMsg");
        if (controlBean != null){
            title_tv.setText(controlBean.getName());
        }
        // Each listener below passes one KEY_ constant to setVibrate. air1 to air6 map in order to
        // power, home, menu, back, input and settings.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_OK);
            }
        });
        air1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_POWER);
            }
        });
        air2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_HOME);
            }
        });
        air3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_MENU);
            }
        });
        air4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_BACK);
            }
        });
        air5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_INPUT);
            }
        });
        air6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_SETTINGS);
            }
        });
        // The back image closes the screen without vibrating or sending a key.
        findViewById(R.id.image_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_LEFT);
            }
        });
        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_UP);
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_RIGHT);
            }
        });
        img_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_DOWN);
            }
        });
        pd_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_CHANNEL_UP);
            }
        });
        pd_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_CHANNEL_DOWN);
            }
        });
        mute_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_MUTE);
            }
        });
        volume_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_VOLUME_UP);
            }
        });
        volume_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVibrate(KEY_VOLUME_DOWN);
            }
        });
    }
    /**
     * Shared by every button; each passes its own key type, and a remote without that key sends
     * nothing.
     */
    private void setVibrate(int keyType) {
        // 获使用Vibrator实现手机震动，需添加权限<uses-permission android:name="android.permission.VIBRATE" />
        // 震动一次，震动时间周期为100ms
        vibrator.vibrate(100);

        // 用匹配到的第一个遥控器上该类型的按键发送红外信号
        InfraredSender infraredSender = new InfraredSender(this);
        // The loop sends every key of the requested type, not just the first one. If a remote
        // lists two keys of type 7 (volume up), one press sends both.
        if (remoteList != null && !remoteList.isEmpty()) {
            for (Key key : remoteList.get(0).getKeys()) {
                if (key.getType() == keyType) {
                    infraredSender.send(remoteList.get(0), key);
                }
            }
        }
        // The prompt is checked after sending, so the signal goes out whether or not the dialog
        // appears.
        if (isShowDialog) {
            showDialog();
        }
    }

    private void setup(){

        // The match request asks for page 0 of TV remotes with brand id 0.
        page = new Page();
        page.setPage(0);

        // 遥控器类型
        page.setAppliance_type(ApplianceType.TV);
        // 品牌
        page.setBrand_id(0);
        // Logs the request at error level so it stands out in logcat.
        Log.e("====", "page:" + page);
        autoMatch( page);
    }


    // 遥控器匹配
    private void autoMatch(Page page) {

        // A new client is built for each call, and this activity is passed as the callback that
        // receives the result.
        RemoteClient client = new RemoteClient(this);
        client.autoMatchRemotes(page, this);
    }

    @Override
    public void onAutoMatchDone(int errcode, List<Remote> lstRemotes) {
        // An error code of 1 only shows a failure tip and leaves remoteList as it was. Any other
        // code counts as success.
        if (errcode == 1) {
            MyToastUtils.showTip(TVAPPActivity.this, "匹配失败");
        } else {
            // The whole result list is logged as JSON before it is checked for null or empty.
            Log.d("遥控器", new Gson().toJson(lstRemotes));
            // A null or empty result keeps the previous remoteList, so an earlier match stays in
            // use.
            if(lstRemotes != null && lstRemotes.size() > 0){
                remoteList = lstRemotes;
            }
        }
    }


    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_get_static,null);

        // The dialog cannot be cancelled by back or by tapping outside, so one of its two buttons
        // must close it. setWindow receives 0.73 and 0.
        BaseDialog.Companion.getInstance()
                .isCancelable(false)// 是否可取消
                .setLayoutView(dialogView)
                .setWindow(0.73,0)
                .setOnCancelClickListener(dialogView.findViewById(R.id.cancle), dialog -> dialog.dismiss())
                .setOnCancelClickListener(dialogView.findViewById(R.id.sure), dialog -> {
                    // Clearing the flag first stops later presses from opening the dialog again.
                    // The cancel button only dismisses it.
                    isShowDialog = false;
                    dialog.dismiss();
                })
                .showCenter();

    }
}
