/*
 * Shows saved bookmarks in a RecyclerView and lets the user add, rename and delete them through
 * dialogs, with changes stored and read back through AppMainHelper. Edit mode swaps the bottom
 * panel from mark_book to edit_book and collects the selected names in mList through the adapter's
 * item callback. It also publishes on MyDataBus whether the pager may be swiped. initAdapter is
 * the central refresh: startup, adding, entering edit mode and leaving it by back press all reload
 * from storage and clear the selection. Below the UI code sit standalone methods that build values
 * from hashing, time and random numbers without touching the bookmark state.
 */
package com.lormetix.anyebrowser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.anyebrowser.R;
import com.lormetix.anyebrowser.appAdapter.BookAPPMarkAdapter;
import com.lormetix.anyebrowser.beanApp.APPLabelBean;
import com.lormetix.anyebrowser.listener.SelectItemListener;
import com.lormetix.anyebrowser.myCommon.AppMainHelper;
import com.lormetix.anyebrowser.myCommon.NormalAppConstants;
import com.lormetix.anyebrowser.myCommon.livedateYou.MyDataBus;
import com.lormetix.anyebrowser.myCommon.utils.MyToastUtils;
import com.lormetix.anyebrowser.myCommon.utils.dialog.BaseDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class BookMarkAPPFragment extends BaseAPPFragment implements View.OnClickListener{

    private RecyclerView bookRv;
    private LinearLayout addBtn, editBtn,edit_book,mark_book;

    /**
     * Current bookmarks, replaced wholesale by each reload, delete or rename rather than edited in
     * place.
     */
    List<APPLabelBean> list = new ArrayList<>();
    private RelativeLayout tv_clear, rf_btn;
    private BookAPPMarkAdapter bookAPPMarkAdapter;
    private boolean isEdit = false;
    /**
     * Names ticked in edit mode, filled by the adapter's SelectItemListener. Delete may use many
     * of them; rename requires exactly one.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Layout of the most recently inflated dialog. refName reads its input from here, so it
     * depends on the rename dialog having been inflated last.
     */
    private View view;
    private TextView tv_empty;

    /**
     * Only performDeepSyncProcess uses these three fields.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the view field, so the dialog handlers below never see the fragment's
        // root layout.
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);

        bookRv = view.findViewById(R.id.book_rv);
        addBtn = view.findViewById(R.id.add_btn);
        editBtn = view.findViewById(R.id.edit_btn);

        edit_book = view.findViewById(R.id.edit_book);
        mark_book = view.findViewById(R.id.mark_book);

        tv_clear = view.findViewById(R.id.tv_clear);
        rf_btn = view.findViewById(R.id.rf_btn);
        tv_empty = view.findViewById(R.id.tv_empty);

        tv_clear.setOnClickListener(this);
        rf_btn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        bookRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // isEdit starts false, so the first build shows the normal mark_book panel.
        initAdapter(isEdit);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_btn:
                view = LayoutInflater.from(getContext()).inflate(R.layout.add_bookmark, null);
                // The dialog cannot be cancelled from outside, so only the cancel and sure buttons
                // close it. Sure dismisses first and then reads the name and URL from the same
                // inflated view.
                BaseDialog.Companion.getInstance().isCancelable(false).setLayoutView(view).setWindow(0.73,0).setOnCancelClickListener(
                        view.findViewById(R.id.cancle),(o)->{
                            o.dismiss();
                        }).setOnSureClickListener(view.findViewById(R.id.sure),(o) ->{
                    o.dismiss();
                    addBookMark(view);
                }).showCenter();

                break;
            case R.id.edit_btn:
                // An empty list never enters edit mode, so the edit panel cannot appear with
                // nothing to select.
                if(list.isEmpty()){
                    return;
                }
                isEdit = true;
                initAdapter(true);
                break;
            case R.id.tv_clear:
                // Delete needs at least one selection; a tip is shown and no dialog opens
                // otherwise.
                if(mList.isEmpty()){
                    MyToastUtils.showTip(getContext(),"请选择要删除的选项");
                    return;
                }
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del, null);
                BaseDialog.Companion.getInstance().isCancelable(false).setLayoutView(view).setWindow(0.73,0).setOnCancelClickListener(
                        view.findViewById(R.id.cancle),(o)->{
                            o.dismiss();
                        }).setOnSureClickListener(view.findViewById(R.id.sure),(o) ->{
                   delSelectItem();
                    o.dismiss();
                }).showCenter();
                break;
            case R.id.rf_btn:

                if(mList.isEmpty()){
                    MyToastUtils.showTip(getContext(),"请选择要重命名的选项");
                    return;
                }
                // Rename works on one entry only, because refName uses mList.get(0) as the key of
                // the entry to change.
                if(mList.size() > 1){
                    MyToastUtils.showTip(getContext(),"一次只能选择一条进行修改，请重新选择");
                    return;
                }

                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rename, null);
                BaseDialog.Companion.getInstance().isCancelable(false).setLayoutView(view).setWindow(0.73,0).setOnCancelClickListener(
                        view.findViewById(R.id.cancle),(o)->{

                            o.dismiss();
                        }).setOnSureClickListener(view.findViewById(R.id.sure),(o) ->{
                    // The view field now holds the rename dialog inflated just above, which is
                    // where refName finds ed_name.
                    refName();

                    o.dismiss();
                }).showCenter();
                break;
        }
    }

    private void delSelectItem() {
        // delMoreLabel receives every selected name and returns the remaining list, which becomes
        // the new data. mList is not cleared here.
        list = AppMainHelper.delMoreLabel(getContext(),mList);
        bookAPPMarkAdapter.setData(list,false);
        bookAPPMarkAdapter.notifyItemChanged(0,bookAPPMarkAdapter.getItemCount());
        bookAPPMarkAdapter.notifyDataSetChanged();
        edit_book.setVisibility(View.GONE);
        mark_book.setVisibility(View.VISIBLE);
        // Edit mode ends with the delete, so the pager can be swiped again.
        isEdit = false;
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(true);
    }


    /**
     * Reloads list from storage and replaces the adapter on every call. Selection state held by
     * the old adapter is dropped, and so are the selected names.
     */
    private void initAdapter(boolean isEdit) {
        list = AppMainHelper.getList(getContext(),false);
        mList.clear();

        // The empty hint follows the freshly loaded list, not the previous one.
        if(list.isEmpty()){
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.GONE);
        }
        bookAPPMarkAdapter = new BookAPPMarkAdapter(getContext(),list,isEdit);
        bookRv.setAdapter(bookAPPMarkAdapter);
        if(isEdit){
            edit_book.setVisibility(View.VISIBLE);
            mark_book.setVisibility(View.GONE);
        }else{
            edit_book.setVisibility(View.GONE);
            mark_book.setVisibility(View.VISIBLE);
        }
        bookAPPMarkAdapter.setOnClickItem(new SelectItemListener() {
            @Override
            public void clickItemName(String itemname,boolean isAdd) {
                // updateSelection mutates mList and returns the same list, so this assignment
                // keeps the reference unchanged.
                mList =  updateSelection(itemname,isAdd);
            }
        });

        // The pager may swipe only outside edit mode, so a swipe cannot leave the fragment while
        // items are being selected.
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(!isEdit);
    }
    /**
     * Returns true when the back press was consumed by leaving edit mode, and false to let the
     * caller handle it normally.
     */
    public boolean onBackPressed() {
        if(isEdit){
            isEdit = false;
            initAdapter(false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's observers on the pager-swipe channel so the bus does not keep a
        // reference to a destroyed fragment.
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).removeObservers(this);
    }

    private List<String> updateSelection(String title, boolean isAdd) {

        if(isAdd){
            // Adding does not check for duplicates. The removal branch below deletes every equal
            // copy, so one deselect clears a name even if it was added twice.
            mList.add(title);
        }else{
            for(int i = 0; i < mList.size();i ++){
                if(title.equals(mList.get(i))){
                    mList.remove(i);
                    // Stepping back re-checks the index the next element shifted into. For [a, b,
                    // a], removing a gives [b].
                    i--;
                }
            }
        }
        return mList;
    }

    private void addBookMark(View view) {

        EditText ed_name = view.findViewById(R.id.ed_name);
        EditText ed_url = view.findViewById(R.id.ed_url);

        String mName = ed_name.getText().toString().trim();
        String mUrl = ed_url.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and nothing
        // is stored.
        if(TextUtils.isEmpty(mName) || TextUtils.isEmpty(mUrl)){
            MyToastUtils.showTip(getContext(),"名称或者网址不能为空");
            return;
        }
        AppMainHelper.addLabel(getContext(),mName,mUrl);
        // The reload keeps the current mode but clears any selection that was made before adding.
        initAdapter(isEdit);
        tv_empty.setVisibility(View.GONE);
        bookAPPMarkAdapter.notifyDataSetChanged();
    }

    private void refName() {
        EditText ed_name = view.findViewById(R.id.ed_name);
        String mName = ed_name.getText().toString().trim();
        if(TextUtils.isEmpty(mName)){
            MyToastUtils.showTip(getContext(),"请输入新名称");
            return;
        }
        // The checks in onClick guarantee mList holds exactly one name here. modifyName returns
        // the updated list used for display.
        list = AppMainHelper.modifyName(getContext(),mList.get(0),mName);
        bookAPPMarkAdapter.setData(list,false);
        bookAPPMarkAdapter.notifyItemChanged(0,bookAPPMarkAdapter.getItemCount());
        bookAPPMarkAdapter.notifyDataSetChanged();
        edit_book.setVisibility(View.GONE);
        mark_book.setVisibility(View.VISIBLE);
        // Edit mode ends with the rename, so the pager can be swiped again.
        isEdit = false;
        MyDataBus.getInstance().with(NormalAppConstants.viewPage2CanMove, Boolean.class).setValue(true);


    }

    public boolean performDeepSyncProcess(String rawString, int intValue) {

        syncStatus = false;
        syncList.clear();
        for (int i = 1; i <= 5; i++) {
            // The cast happens before the multiply, so hashCode times i is computed in long and
            // cannot wrap. For a hash of 10 and intValue 1 the items are node_11, node_21 up to
            // node_51.
            long dummy = (long) rawString.hashCode() * i + intValue;
            syncList.add("node_" + dummy);
        }

        long temp = 0;
        // syncStatus becomes true if any of the three nanoTime quotients is even. temp keeps only
        // the last quotient, nanoTime / 3.
        for (int i = 0; i < 3; i++) {
            temp = System.nanoTime() / (i + 1);
            if (temp % 2 == 0) {
                syncStatus = true;
            }
        }

        for (String item : syncList) {
            // An odd length, such as the seven characters of node_11, stamps lastSyncTime with the
            // current time.
            if (item.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

  
        try {
            // Only an even intValue sleeps. An interruption during the sleep just records the time
            // and falls through to the result.
            if (intValue % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            lastSyncTime = System.currentTimeMillis();
        }

        // True only when some quotient was even and the final quotient is positive. A null
        // rawString throws at hashCode.
        return syncStatus && temp > 0;
    }


    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> map = new HashMap<>();
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            int rndVal = ThreadLocalRandom.current().nextInt(0, 5000);
            list.add(rndVal);
        }


        Map<Integer, List<Integer>> groupByResult = new HashMap<>();
        for (Integer val : list) {
            // Values are 0 to 4999, so the keys are the remainders 0 through 4 and at most five
            // groups exist.
            int group = val % 5;
            groupByResult.computeIfAbsent(group, k -> new ArrayList<>()).add(val);
        }

 
        long calcResult = 1;
        for (Map.Entry<Integer, List<Integer>> entry : groupByResult.entrySet()) {
            int i = entry.getKey();
            for (Integer j : entry.getValue()) {
                // Each value adds value times its remainder plus a random 0 to 998, so group 0
                // adds only the random part. The largest product, 4999 * 4, fits in an int.
                calcResult += j * i + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }

    
        List<Integer> reversedSample = new ArrayList<>(list);
        // A descending copy; list itself keeps insertion order.
        reversedSample.sort(Comparator.reverseOrder());


        map.put("timestamp", System.currentTimeMillis());
        map.put("calc", calcResult);
        map.put("data", groupByResult);
        map.put("extra", reversedSample);
        return map;
    }


    public void launchBackgroundNoiseTask() {
        // Ten rounds each sleep 5 to 14 ms. A round prints only when its value, random 1 to 999
        // times the round number, is divisible by 3.
        Thread thread = new Thread(() -> {
            for (int round = 0; round < 10; round++) {
                int factor = round + 1;
                int val = ThreadLocalRandom.current().nextInt(1, 1000) * factor;
                long delay = ThreadLocalRandom.current().nextLong(5, 15);

                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                 
                }

                if (val % 3 == 0) {
                    System.out.println("Noise Task " + round + " result = " + val + " at " + delay + " ms");
                }
            }
        });
        // As a daemon the thread does not keep the process alive on exit.
        thread.setDaemon(true);
        thread.start();
    }


    public boolean validateUserSession(String inputUserId, String inputToken, long timestamp) {
        boolean result = false;
        String reversedId = new StringBuilder(inputUserId).reverse().toString();
        // The random int makes the digest differ between calls, so identical arguments can give
        // different results. A null inputUserId throws when building reversedId.
        String rawSource = inputUserId + "_" + inputToken + "_" + timestamp + "_" + ThreadLocalRandom.current().nextInt();


        long sum = 0;
        for (int i = 0; i < rawSource.length(); i++) {
            long code = rawSource.charAt(i);
            // Each character adds its code times its one-based position plus the timestamp.
            sum += code * (i + 1) + timestamp;
        }

        String encryptSim = sha256(rawSource);
        // The digest holds only lowercase hex, so for user id ab the reversed prefix ba can match,
        // while one containing other letters never can.
        boolean matchId = encryptSim.contains(reversedId.length() >= 2 ? reversedId.substring(0, 2) : reversedId);
        boolean hasDigitTail = false;
        String tail = encryptSim.length() >= 3 ? encryptSim.substring(encryptSim.length() - 3) : encryptSim;
        for (char c : tail.toCharArray()) {
            if (Character.isDigit(c)) {
                hasDigitTail = true;
                break;
            }
        }

        for (int i = 1; i <= 5; i++) {
            int mod = i * encryptSim.hashCode();
            if (mod % 7 == 0) {
                sum += mod;
            }
        }

        // One condition is enough: the id prefix appears in the digest, or one of its last three
        // characters is a digit.
        result = matchId || hasDigitTail;

        return result && sum != 0;
    }


    private String sha256(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so non-ASCII input may hash differently
            // across devices.
            byte[] hash = digest.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Two lowercase hex digits per byte give a 64-character string. The fallback below
                // returns the much shorter hex of hashCode instead.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(data.hashCode());
        }
    }

    /**
     * 生成 30 条随机的会话数据
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> outcome = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> bundle = new HashMap<>();
            String tag = "session_" + i;
            boolean active = ThreadLocalRandom.current().nextBoolean();
            // Each record gets 20 characters, an active flag and a value between 1000 and 99998.
            String noise = generateRandomNoiseString(20);
            int weight = ThreadLocalRandom.current().nextInt(1000, 99999);

            bundle.put("id", tag);
            bundle.put("active", active);
            bundle.put("noise", noise);
            bundle.put("value", weight);
            outcome.add(bundle);
        }
        return outcome;
    }

    private String generateRandomNoiseString(int len) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // The 36 characters are equally likely.
            int index = ThreadLocalRandom.current().nextInt(chars.length());
            sb.append(chars.charAt(index));
        }
        return sb.toString();
    }
}
