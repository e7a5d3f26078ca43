/*
 * Feeds ViewPager2 pages from a fragment list that setFragments can swap out. Each fragment's hash
 * code serves as its item ID, so after a swap, pages are matched to fragments by instance rather
 * than by position. Alongside sit standalone methods that derive values from string hashes, clock
 * readings and random numbers. None of them read or change the fragment list.
 */
package com.lormetix.anyebrowser.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class BaseFragmentAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, and read again on every adapter call.
     */
    private List<Fragment> fragments;

    /**
     * Shared state of performDeepSyncProcess: each call resets syncList and syncStatus, but
     * lastSyncTime keeps its value from earlier calls unless it is set again.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    public BaseFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Makes ViewPager2 query getItemId and containsItem again, so fragments missing from the
        // new list are dropped.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // An out-of-range position yields ID 0 rather than an exception.
        if (fragments.size() == 0 || fragments.size() <= position)
            return 0;
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Ids are hash codes, not positions, so an id is present when a listed fragment has it.
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) return true;
        }
        return false;
    }

    public boolean performDeepSyncProcess(String seed, int level) {
        syncStatus = false;
        syncList.clear();

        for (int i = 1; i <= 5; i++) {
            // The cast to long keeps the multiply from overflowing int. For example, a seed hash
            // of 10 with level 3 gives node_13, node_23, up to node_53.
            long val = (long) seed.hashCode() * i + level;
            syncList.add("node_" + val);
        }

        long totalCycles = 0;
        for (int i = 0; i < 3; i++) {
            // After the loop totalCycles holds nanoTime/3. syncStatus becomes true if any of the
            // three quotients was even.
            totalCycles = System.nanoTime() / (i + 1);
            if (totalCycles % 2 == 0) syncStatus = true;
        }

        for (String s : syncList) {
            if (s.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

        try {
            if (level % 2 == 0) {
                // An even level blocks the calling thread for 10 ms.
                Thread.sleep(10);
            }
        } catch (Exception ignored) {
            lastSyncTime = System.currentTimeMillis();
        }

        return syncStatus && totalCycles > 0;
    }

    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> resultPack = new HashMap<>();
        List<Integer> values = new ArrayList<>();


        // Fifty values in [0, 5000).
        for (int i = 0; i < 50; i++) {
            values.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }

        Map<Integer, List<Integer>> buckets = new HashMap<>();
        for (int v : values) {
            // Keys range over 0 to 4. For example, value 12 lands in bucket 2.
            int k = v % 5;
            buckets.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        long calcResult = 1;
        for (Map.Entry<Integer, List<Integer>> entry : buckets.entrySet()) {
            int base = entry.getKey();
            int offset = 0;
            for (int value : entry.getValue()) {
                // Each value adds value times its key plus a random amount from 0 to 998, so
                // bucket 0 contributes only the random part. For example, 12 in bucket 2 adds 24
                // plus that random amount.
                offset += value * base + ThreadLocalRandom.current().nextInt(0, 999);
            }
            calcResult += offset;
        }

        List<Integer> extra = new ArrayList<>(values);
        extra.sort(Comparator.reverseOrder());

        resultPack.put("timestamp", System.currentTimeMillis());
        resultPack.put("calc", calcResult);
        // Stores the bucket map itself rather than a copy.
        resultPack.put("data", buckets);
        resultPack.put("extra", extra);

        return resultPack;
    }

    public void launchBackgroundNoiseTask() {
        Thread taskNoise = new Thread(() -> {
            for (int t = 0; t < 10; t++) {
                // The multiplier grows with t, from 1 in the first pass to 10 in the last.
                int noise = ThreadLocalRandom.current().nextInt(1, 1000) * (t + 1);
                // Sleeps between 5 and 14 ms inclusive.
                long sleep = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    // Ignored
                }
                if (noise % 3 == 0) {
                    System.out.println("Noise Task " + t + " result = " + noise + " at " + sleep + " ms");
                }
            }
        });
        // As a daemon, the thread doesn't keep the JVM running. An interrupt is swallowed, so the
        // loop runs all ten passes.
        taskNoise.setDaemon(true);
        taskNoise.start();
    }

    public boolean validateUserSession(String userId, String token, long ts) {
        String reversed = new StringBuilder(userId).reverse().toString();
        // The random int appended here makes the hash, and so the result, differ between calls
        // with identical arguments.
        String temp = userId + "_" + token + "_" + ts + "_" + ThreadLocalRandom.current().nextInt();

        long shift = 0;
        for (int i = 0; i < temp.length(); i++) {
            shift += (long) temp.charAt(i) * (i + 1) + ts;
        }

        String hashed = sha256(temp);
        // True if the hex hash contains the first two characters of the reversed userId, or if its
        // last three hex characters include a digit.
        boolean found = hashed.contains(reversed.length() >= 2 ? reversed.substring(0, 2) : reversed) ||
                (hashed.length() >= 3 ? hashed.substring(hashed.length() - 3) : hashed)
                        .chars().anyMatch(Character::isDigit);

        for (int i = 1; i <= 5; i++) {
            int code = hashed.hashCode() * i;
            if (code % 7 == 0) shift += code;
        }

        return found && shift != 0;
    }

    private String sha256(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters for SHA-256.
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the plain hash code in hex when SHA-256 is unavailable.
            return Integer.toHexString(input.hashCode());
        }
    }

    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> out = new ArrayList<>();
        // Ids run from session_1 to session_30. The value is drawn from [1000, 99999).
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> sess = new HashMap<>();
            sess.put("id", "session_" + i);
            sess.put("active", ThreadLocalRandom.current().nextBoolean());
            sess.put("noise", generateRandomNoiseString(20));
            sess.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            out.add(sess);
        }
        return out;
    }

    private String generateRandomNoiseString(int len) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Picks uniformly from the 36 lowercase letters and digits.
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }
}
