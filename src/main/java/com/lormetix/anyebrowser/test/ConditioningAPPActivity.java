/*
 * Air-conditioner remote screen. onCreate inflates the layout, initView wires up the buttons, and
 * setup starts auto-matching through RemoteClient, whose callback onAutoMatchDone stores the
 * matched remotes. Each button press goes through setVibrate, which vibrates, sends matching keys
 * from the first remote through InfraredSender, and then shows a confirmation dialog. isShowDialog
 * controls both that dialog and the displayed temperature: until the dialog's sure button is
 * pressed, the plus and minus buttons send keys but leave the number unchanged. Presses made
 * before a successful match vibrate and show the dialog but send nothing.
 */
package com.lormetix.anyebrowser.test;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * Remote screen. Its title comes from the "brandMsg" extra. Every button vibrates and sends its
 * own key type's code from the first auto-matched remote.
 */
public class ConditioningAPPActivity extends BaseAPPActivity implements IRemoteClient.CallbackOnAutoMatchDone{
    private ImageView img_switch,air1,air2,air3,air4,air5;

    private TextView brand_name,title_tv;
    private TextView add_temperature,reduce_temperature,wendu;
    private Button fail,ok;
    private Vibrator vibrator;
    private ControlBean controlBean;
    private RelativeLayout r_ly;
    private ImageView image_edit_back;
    private ImageView open_btn;
    private boolean isOpen = false;
    /**
     * Starts true and is cleared only by the dialog's sure button. After that the dialog stops
     * appearing and the temperature text starts to follow the plus and minus presses.
     */
    private boolean isShowDialog = true;
    // 按键类型 (Key.getType()) that each button sends
    private static final int KEY_POWER = 1, KEY_TEMP_UP = 2, KEY_TEMP_DOWN = 3, KEY_MODE = 4, KEY_FAN = 5,
            KEY_SWING = 6, KEY_SLEEP = 7, KEY_TIMER = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditioning);
        // initView has to run before any press, because setVibrate uses vibrator, which initView
        // assigns as its last step.
        initView();
        setup();
    }

    private void initView(){
        brand_name = findViewById(R.id.brand_name);
        title_tv = findViewById(R.id.title_tv);
        img_switch = findViewById(R.id.img_switch);
        image_edit_back = findViewById(R.id.image_edit_back);
        r_ly = findViewById(R.id.r_ly);
        fail = findViewById(R.id.fail);
        ok=  findViewById(R.id.ok);
        wendu=  findViewById(R.id.wendu);
        image_edit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        air1 = findViewById(R.id.air1);
        air2 = findViewById(R.id.air2);
        air3 = findViewById(R.id.air3);
        air4 = findViewById(R.id.air4);
        air5 = findViewById(R.id.air5);
        add_temperature = findViewById(R.id.add_temperature);
        reduce_temperature = findViewById(R.id.reduce_temperature);
        add_temperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //红外
                if (!isShowDialog){
                    // The wendu text must parse as an integer. The value is capped at 30, so 29
                    // becomes 30 and 30 stays 30.
                    int num = Integer.parseInt(wendu.getText().toString());
                    if(num < 30){
                        num = num + 1;
                    }else {
                        num = 30;
                    }
                    wendu.setText(num + "");
                }

                // The key is sent even when the cap held the display still, so pressing at 30
                // still sends KEY_TEMP_UP.
                setVibrate(KEY_TEMP_UP);

            }
        });
        reduce_temperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //红外 温度-

                if (!isShowDialog) {
                    int num = Integer.parseInt(wendu.getText().toString());
                    // The lower bound is 16, so 17 becomes 16 and 16 stays 16. Together with the
                    // plus button this keeps the display between 16 and 30.
                    if (num > 16) {
                        num = num - 1;
                    } else {
                        num = 16;
                    }
                    wendu.setText(num + "");
                }
                setVibrate(KEY_TEMP_DOWN);
            }
        });

        fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchControl();
            }
        });


        air1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVibrate(KEY_MODE);
            }
        });
        air2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVibrate(KEY_FAN);
            }
        });
        air3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVibrate(KEY_SWING);
            }
        });
        air4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVibrate(KEY_SLEEP);
            }
        });
        air5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVibrate(KEY_TIMER);
            }
        });

        // If the extra is missing, both title views keep whatever text the layout gives them.
        controlBean = (ControlBean)getIntent().getSerializableExtra("brandMsg");
        if (controlBean != null){
            title_tv.setText(controlBean.getName());
            brand_name.setText(controlBean.getName());
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    private void switchControl(){
        // isOpen only changes the icon. KEY_POWER is sent for both the open and the close toggle.
        if (isOpen){
            img_switch.setImageResource(R.mipmap.close);
            isOpen = false;
        }else {
            img_switch.setImageResource(R.mipmap.open1);
            isOpen = true;
        }

        setVibrate(KEY_POWER);
    }

    /**
     * Every button ends here with its own key type. Nothing is sent until onAutoMatchDone has
     * stored a non-empty list, and a remote without that key sends nothing.
     */
    private void setVibrate(int keyType){
        //震动，持续100ms
        vibrator.vibrate(100);

        // A new sender is created for every press.
        InfraredSender sender = new InfraredSender(this);
        if (remoteList != null && !remoteList.isEmpty()){
            // Only the first matched remote is used. Every key of that remote with the requested
            // type is sent, so two keys sharing a type both fire.
            for (Key key : remoteList.get(0).getKeys()) {
                if (key.getType() == keyType) {
                    sender.send(remoteList.get(0), key);
                }
            }
        }
        // The dialog is shown after the send, on every press, until the user confirms it once.
        if (isShowDialog){
            showDialog();
        }

    }
    private Page page;
    private void setup(){

        page = new Page();
        page.setPage(0);
        page.setAppliance_type(ApplianceType.AIR_CONDITIONER);
        page.setBrand_id(0L);
        Log.e("====","page:"+page);
        // The result arrives later in onAutoMatchDone. Until then remoteList is null and presses
        // send nothing.
        autoMatch(page);
    }

    private RemoteClient client;
    private void autoMatch(Page page) {
        // A new client is created on each call. Passing this activity as the callback sends the
        // result to onAutoMatchDone.
        client = new RemoteClient(this);
        client.autoMatchRemotes(page, this);
    }

    /**
     * Package-private and null until a match succeeds with a non-empty list.
     */
    List<Remote> remoteList;
    @Override
    public void onAutoMatchDone(int errcode, List<Remote> remoteList) {
        // Only errcode 1 counts as failure. Any other code is treated as success, and a null or
        // empty list then leaves the earlier remoteList in place.
        if (errcode == 1) {
            MyToastUtils.showTip(ConditioningAPPActivity.this, "匹配失败");
        } else {

            Log.d("遥控器",new Gson().toJson(remoteList));
            if (remoteList != null && remoteList.size() > 0) {
                this.remoteList = remoteList;

            }
        }
    }


    private void showDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_static, null);
        // The dialog cannot be cancelled. The cancel button only dismisses it and leaves
        // isShowDialog true. The sure button, though registered through setOnCancelClickListener
        // too, clears the flag so the dialog stops appearing.
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(view)
                .setWindow(0.73, 0)
                .setOnCancelClickListener(view.findViewById(R.id.cancle), (dialog) -> dialog.dismiss())
                .setOnCancelClickListener(view.findViewById(R.id.sure), (dialog) -> {
                    isShowDialog = false;
                    dialog.dismiss();
                }).showCenter();
    }
}
