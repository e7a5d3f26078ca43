/*
 * Checks Android runtime permissions and requests them, either directly through ActivityCompat or
 * behind an explanation dialog. requestPermission drops permissions already held, sorts the rest
 * into four groups (camera, microphone, storage, location) and builds a Chinese prompt from the
 * constant fragments: the group's own sentence when one group is missing, or a combined sentence
 * of group names and uses when several are. With nothing recognized missing it calls granted at
 * once; otherwise it shows a TipsDialog. Below Android 6.0 every check counts as granted.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsUtils {


    /**
     * Builds the tag from the class's simple name on each call.
     */
    private static String getTag() {
        return PermissionsUtils.class.getSimpleName();
    }


    /**
     * 单一权限时显示的提示文字
     */
    public static final String SINGLE_CAMERA = "还没有开启“相机”权限，开启之后即可用于直播、拍摄视频、拍摄头像、扫一扫等功能。";
    /**
     * Like SINGLE_CAMERA, each of these sentences is used whole when its group is the only one
     * missing and no specialText is given.
     */
    public static final String SINGLE_MICROPHONE = "还没有开启“麦克风”权限，开启之后即可用于收录声音进行直播、直播连麦、收录声音拍摄视频、语音搜索、语音评论等功能。";
    public static final String SINGLE_LOCATION = "还没有开启“定位”权限，开启权限后可为你推荐你可能感兴趣的视频内容及附近的相关信息，以提升浏览体验。不授权该权限不影响APP正常使用。";
    public static final String SINGLE_STORAGE = "还没有开启“存储”权限，开启之后即可用于保存新闻图片到相册、发视频、设置封面、设置头像、缓存图片和视频来展示内容等功能。";

    /**
     * Group names, joined by "、" into the combined prompt in the same order as the matching USE_
     * texts.
     */
    public static final String CAMERA = "相机";
    public static final String MICROPHONE = "麦克风";
    public static final String STORAGE = "存储";
    public static final String LOCATION = "定位";

    /**
     * Use descriptions, appended in step with the group names so both lists stay paired.
     */
    public static final String USE_CAMERA = "直播、拍摄视频、拍摄头像、扫一扫";
    public static final String USE_MICROPHONE = "收录声音进行直播、直播连麦、收录声音拍摄视频、语音搜索、语音评论";
    public static final String USE_STORAGE = "保存新闻图片到相册、发视频、设置封面、设置头像、缓存图片和视频来展示内容";
    public static final String USE_LOCATION = "为你推荐你可能感兴趣的视频内容及附近的相关信息";

    /**
     * Combined prompt layout: MANY_FRONT, then the names, then MANY_MIDDLE, then the uses, then
     * END.
     */
    public static final String MANY_MIDDLE = "权限，开启后即可用于";
    public static final String MANY_FRONT = "你还没有开启";
    public static final String SINGLE_FRONT = "还没有开启";
    public static final String END = "等功能。";

    private PermissionsUtils() {
    }


    /**
     * 判断是否有某项权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so this returns true for any
        // input, even null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //如果系统版本低于6.0
            return true;
        }

        // From API 23 on, a null permission counts as not held.
        if (permission == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否拥有权限组
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限集
     *
     * @param mActivity
     * @param permissions
     * @param requestCode
     */
    public static void requestPermissions(Activity mActivity, String[] permissions, int requestCode) {
        // When any one permission is missing, the whole array goes to the system dialog, including
        // ones already held; results come back to the activity's onRequestPermissionsResult with
        // requestCode.
        if (!checkPermissionsGroup(mActivity, permissions)) {
            ActivityCompat.requestPermissions(mActivity, permissions,
                    requestCode);
        }
    }

    /**
     * 封装请求权限的方法，弹出权限说明对话框
     *
     * @param mActivity   要求权限的当前activity
     * @param specialText 特殊权限说明文字
     * @param allowed     权限申请的回调
     * @param permissions 权限集合
     */
    public static void requestPermission(final Activity mActivity, String specialText,
                                         final IPmsCallBack allowed, String... permissions) {
        // Nothing is shown and neither callback fires when the activity is null, destroyed or
        // finishing.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }

        // Counts distinct missing groups, not permissions; a count above 1 selects the combined
        // prompt.
        int denyCount = 0;
        // Slot 0 is camera, 1 is microphone, 2 is storage and 3 is location. Each slot turns false
        // after its first match, so duplicates count once.
        boolean needRequest[] = new boolean[]{true, true, true, true};//是否需要请求，默认都需要
        // Holds the sentence of the first missing group, which is the prompt shown when only one
        // group is missing.
        String single = null;//单一权限展示的文字
        String msg = null;//需要展示的
        StringBuilder allNeededs = new StringBuilder();
        StringBuilder allNeededsUses = new StringBuilder();
        // Permissions already held are skipped; every other recognized permission joins the
        // prompt, and unrecognized ones are skipped by the switch.
        for (String per : permissions) {
            if (checkPermission(mActivity, per)) {
                continue;
            }
            switch (per) {
                case Manifest.permission.CAMERA://相机
                    if (needRequest[0]) {
                        denyCount++;
                        // An empty builder means this is the first group, so its single sentence
                        // is kept and no separator is added; later groups get "、" in both builders
                        // so names and uses line up.
                        if (TextUtils.isEmpty(allNeededs.toString())) {
                            single = SINGLE_CAMERA;
                        } else {
                            allNeededs.append("、");
                            allNeededsUses.append("、");
                        }
                        allNeededs.append(CAMERA);
                        allNeededsUses.append(USE_CAMERA);
                        needRequest[0] = false;
                    }

                    break;
                case Manifest.permission.RECORD_AUDIO://麦克风
                    if (needRequest[1]) {
                        denyCount++;
                        if (TextUtils.isEmpty(allNeededs.toString())) {
                            single = SINGLE_MICROPHONE;
                        } else {
                            allNeededs.append("、");
                            allNeededsUses.append("、");
                        }
                        allNeededs.append(MICROPHONE);
                        allNeededsUses.append(USE_MICROPHONE);
                        needRequest[1] = false;
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE://存储
                // Read and write storage fall through to one group, so asking for both adds "存储"
                // only once.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (needRequest[2]) {
                        denyCount++;
                        if (TextUtils.isEmpty(allNeededs.toString())) {
                            single = SINGLE_STORAGE;
                        } else {
                            allNeededs.append("、");
                            allNeededsUses.append("、");
                        }
                        allNeededs.append(STORAGE);
                        allNeededsUses.append(USE_STORAGE);
                        needRequest[2] = false;
                    }
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION://定位
                // Coarse and fine location likewise share one group.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (needRequest[3]) {
                        denyCount++;
                        if (TextUtils.isEmpty(allNeededs.toString())) {
                            single = SINGLE_LOCATION;
                        } else {
                            allNeededs.append("、");
                            allNeededsUses.append("、");
                        }
                        allNeededs.append(LOCATION);
                        allNeededsUses.append(USE_LOCATION);
                        needRequest[3] = false;
                    }
                    break;
            }
        }

        // With no recognized permission left to ask for, granted fires at once and no dialog is
        // shown.
        if (TextUtils.isEmpty(allNeededs.toString())) {
            if (allowed != null) {
                allowed.granted();
            }
        } else {
            // A non-empty specialText replaces the generated message entirely.
            msg = specialText;
            if (TextUtils.isEmpty(specialText)) {
                if (denyCount > 1) {
                    // Example: missing camera and location give
                    // "你还没有开启相机、定位权限，开启后即可用于直播、拍摄视频、拍摄头像、扫一扫、为你推荐…等功能。".
                    allNeededs.insert(0, MANY_FRONT);
                    msg = allNeededs.append(MANY_MIDDLE).append(allNeededsUses).append(END).toString();
                } else {//单一权限展示
                    msg = single;
                }
            }

            // The dialog itself requests nothing from the system; of its two buttons only the
            // refuse button's handler reaches a callback.
            new TipsDialog(mActivity)
                    .builder()
                    .setTitle("权限申请")
                    .setMsg(msg)
                    .setRightButton("允许", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActivity != null && !mActivity.isDestroyed() && mActivity.isFinishing()) {
                                //TODO 引导用户去开启权限
                            }
                        }
                    })
                    .setLeftButton("不允许", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (allowed != null) {
                                // Refusing in the dialog reports notGranted; the dialog is the
                                // only path to this callback.
                                allowed.notGranted();
                            }
                        }
                    }).show();


        }


    }


    /**
     * 获取相机权限
     *
     * @param mActivity
     * @param allowed
     */
    public static void getCameraPermission(Activity mActivity, final IPmsCallBack allowed) {
        // A null specialText means the camera's single sentence is shown when the permission is
        // missing.
        requestPermission(mActivity, null, allowed, Manifest.permission.CAMERA);
    }


    /**
     * 获取麦克风权限
     *
     * @param mActivity
     * @param allowed
     */
    public static void getRecordAudio(Activity mActivity, final IPmsCallBack allowed) {
        // Same as the camera request, using the microphone's single sentence.
        requestPermission(mActivity, null, allowed, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 获取定位权限
     *
     * @param mActivity
     * @param allowed
     */
    public static void getLocation(Activity mActivity, String specialText, final IPmsCallBack allowed) {
        // Both location permissions map to one entry, so the single location text is shown unless
        // specialText is non-empty.
        requestPermission(mActivity, specialText, allowed, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
