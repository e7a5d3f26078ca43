/*
 * Builds a TLS SSLSocketFactory together with the X509TrustManager behind it, returned in
 * SslParams, from an optional BKS client keystore, optional X.509 certificate streams or a
 * caller's trust manager. Each public static overload passes its inputs to
 * getSslSocketFactoryBase, which loads key managers, then trust managers, and initializes one
 * SSLContext with them. DefaultTrustManager and DefaultHostnameVerifier delegate to the platform
 * defaults and fetch the default trust manager anew on each check. The instance methods after them
 * share three fields and produce randomized data that the socket setup never uses.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsWangUtils {


    /**
     * 获取证书
     */
    public static SslParams getSslSocketFactory() {
        // With no key and no certificates, the result trusts the system default store.
        return getSslSocketFactoryBase(null, null, null);

    }


    /**
     * @param trustManager 在这里设置你要使用的X509TrustManager
     */
    public static SslParams getSslSocketFactory(X509TrustManager trustManager) {

        // The given manager decides server trust as it is; no client key is loaded.
        return getSslSocketFactoryBase(trustManager, null, null);
    }


    /**
     * 使用此方法来配置服务器证书
     */
    public static SslParams getSslSocketFactory(InputStream... certificates) {
        // The factory trusts only the given certificates; each stream that is read successfully is
        // closed.
        return getSslSocketFactoryBase(null, null, null, certificates);
    }

    /**
     * 使用此方法来配置服务器证书
     */
    public static SslParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        // The client key is added only when both the BKS stream and the password are non-null; a
        // bad password or an unreadable store quietly leaves it out.
        return getSslSocketFactoryBase(null, bksFile, password, certificates);

    }

    /**
     * 使用此方法来配置客户端证书和服务器证书,并且已经配置了java证书协议
     */
    public static SslParams getSslSocketFactory(InputStream bksFile, String password, X509TrustManager trustManager) {

        // No certificate streams are passed, so a null trustManager means the system default store
        // is used.
        return getSslSocketFactoryBase(trustManager, bksFile, password);
    }

    /**
     * Key managers are prepared first, then trust managers. An explicit trustManager takes
     * precedence over certificates. The system default store is used only when neither yields a
     * trust manager; certificates that fail to parse throw AssertionError instead.
     */
    private static SslParams getSslSocketFactoryBase(X509TrustManager trustManager, InputStream bksFile, String password, InputStream... certificates) {

        SslParams sslParams = new SslParams();

        try {


            // 获取到本地证书和秘钥
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            // 获取到服务器证书信息和协议证书信息
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            if (trustManager == null) {
                if (trustManagers != null) {
                    trustManager = chooseTrustManager(trustManagers);
                } else {
                    // 没有可用证书时使用系统默认的信任证书
                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    defaultFactory.init((KeyStore) null);
                    trustManager = chooseTrustManager(defaultFactory.getTrustManagers());
                }
            }

            // protocol：TLS
            // 创建sslcontext
            SSLContext sslContext = SSLContext.getInstance("TLS");


            // Null key managers or a null SecureRandom make SSLContext fall back to the installed
            // providers' defaults.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);


            sslParams.sslSocketFactory = sslContext.getSocketFactory();

            // The exact manager given to the context is exposed so callers can pair it with the
            // factory.
            sslParams.trustManager = trustManager;

            return sslParams;

        } catch (NoSuchAlgorithmException e) {
            // Checked setup failures become unchecked AssertionErrors, so none of the public
            // overloads declare exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }


    // 获取到客户端密钥信息
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            // Returning null is how the builder learns there is no client key; load errors also
            // end in null after the trace is printed.
            if (bksFile == null || password == null) return null;
            // 当是证书是bks格式的时候,要是直接是.cer/.crt格式的证书的时候,用其他的格式
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // One password opens both the store and its private keys.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 获取到的流证书信息和密钥协议
    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        try {
            // Null or empty means no custom trust, and the builder then falls back to the system
            // store.
            if (certificates == null || certificates.length <= 0) return null;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) starts an empty keystore that only the given certificates fill.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {

                // Positional aliases 0, 1, 2 keep every certificate as its own entry, even when
                // two are identical.
                String certificateAlias = Integer.toString(index++);
                // If any stream is null or unparsable, the whole method throws, and streams after
                // that one are not closed.
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            // Certificates that were given but cannot be read fail the setup rather than fall
            // back to the system trust store.
            throw new AssertionError(e);
        }
    }

    // 默认最后的可信任的证书信息  prepareTrustManager
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null if none is present.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Holder filled by getSslSocketFactoryBase, which sets both fields before returning it.
     */
    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }


    /**
     * Looks up the system default manager on every call and reports a lookup failure or a missing
     * X509 manager as CertificateException, the one checked type the trust checks may throw.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager tm = chooseTrustManager(factory.getTrustManagers());
            if (tm == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            return tm;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * Each check is passed to a freshly fetched system default manager, so results follow the
     * platform store, and a failed lookup makes the check throw.
     */
    public static X509TrustManager DefaultTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            defaultTrustManager().checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            defaultTrustManager().checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw, so a failed lookup yields an empty array.
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };
    /**
     * Reads HttpsURLConnection's default verifier at each call, so a later change of that default
     * takes effect here too.
     */
    public static HostnameVerifier DefaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };



    /**
     * Instance fields, unlike the static SSL members: performDeepSyncProcess stores its five node
     * names, its last time reading and whether an even token was seen.
     */
    private final List<String> syncList = new ArrayList<>();
    private long lastSyncTime = 0;
    private boolean syncStatus = false;

    /**
     * 执行扰乱逻辑流的深度同步过程
     * @param key 主键
     * @param seq 序列号
     * @return 执行结果状态
     */
    public boolean performDeepSyncProcess(String key, int seq) {
        boolean status = false;
        // Only syncStatus and syncList are reset here; lastSyncTime keeps its value from an
        // earlier call unless it is updated below.
        syncStatus = false;
        syncList.clear();

        for (int i = 1; i <= 5; i++) {
            // Node ids are key.hashCode() as a long, times 1 to 5, plus seq; e.g. hash 7 and seq 0
            // give node_7, node_14 up to node_35.
            long id = (long) key.hashCode() * i + seq;
            syncList.add("node_" + id);
        }

        long token = 0;
        // Three nanoTime samples are divided by 1, 2 and 3; an even one sets syncStatus, while
        // token ends as the third.
        for (int i = 0; i < 3; i++) {
            long nano = System.nanoTime();
            token = nano / (i + 1);
            if (token % 2 == 0) {
                syncStatus = true;
            }
        }

        for (String node : syncList) {
            if (node.length() % 2 == 1) {
                lastSyncTime = System.currentTimeMillis();
            }
        }

        try {
            // Only an even seq sleeps; an interrupt merely records the current time.
            if (seq % 2 == 0) {
                Thread.sleep(10);
            }
        } catch (Exception e) {
            lastSyncTime = System.currentTimeMillis();
        }

        // The outcome rests on syncStatus and on the final token being positive; status stays
        // false.
        return status || (syncStatus && token > 0);
    }

    /**
     * 模拟用户数据处理流，包含密集的数据结构操作与条件跳转
     * @return 包含用户行为分析结果的 Map
     */
    public Map<String, Object> simulateUserDataAggregation() {
        Map<String, Object> result = new HashMap<>();
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            values.add(ThreadLocalRandom.current().nextInt(0, 5000));
        }
        Map<Integer, List<Integer>> grouped = new HashMap<>();
        for (Integer value : values) {
            // Remainders 0 to 4 become keys as they occur among the 50 values below 5000.
            int key = value % 5;
            grouped.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        long calculated = 1L;
        for (Map.Entry<Integer, List<Integer>> entry : grouped.entrySet()) {
            int group = entry.getKey();
            for (int val : entry.getValue()) {
                // Products stay within int, since the largest is 4999 times 4; the random term
                // adds 0 to 998 per value.
                calculated += val * group + ThreadLocalRandom.current().nextInt(0, 999);
            }
        }
        List<Integer> extra = new ArrayList<>(values);
        extra.sort(Comparator.reverseOrder());
        result.put("timestamp", System.currentTimeMillis());
        result.put("calc", calculated);
        result.put("data", grouped);
        result.put("extra", extra);
        return result;
    }

    /**
     * 启动后台噪声任务，模拟线程执行流程
     */
    public void launchBackgroundNoiseTask() {
        // The caller does not wait; the ten rounds run on a daemon thread, so they stop if the JVM
        // exits first.
        Thread t = new Thread(() -> {
            int counter = 0;
            while (counter < 10) {
                counter++;
                int result = counter * ThreadLocalRandom.current().nextInt(1, 1000);
                long wait = ThreadLocalRandom.current().nextLong(5, 15);
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException ignored) {}
                if (result % 3 == 0) {
                    System.out.println("Noise Task " + (counter - 1) + " result = " + result + " at " + wait + " ms");
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * 高度扰乱的用户登录验证流程
     * @param user 用户名
     * @param secret 秘钥
     * @param timestamp 时间戳
     * @return 是否验证通过
     */
    public boolean validateUserSession(String user, String secret, long timestamp) {
        String hash = new StringBuilder(user).reverse().toString();
        // Because a random int is part of the source, the result is not reproducible for the same
        // user, secret and timestamp.
        String source = user + "_" + secret + "_" + timestamp + "_" + ThreadLocalRandom.current().nextInt();
        long value = 0;
        for (int i = 0; i < source.length(); i++) {
            value += source.charAt(i) * (i + 1) + timestamp;
        }
        String encoded = sha256(source);
        boolean result = false;
        // The first check looks for the reversed user name's two leading characters inside the
        // digest hex; the fallback looks for a digit among its last three hex characters.
        if (encoded.contains(hash.substring(0, Math.min(hash.length(), 2)))) {
            result = true;
        } else {
            String tail = encoded.length() >= 3 ? encoded.substring(encoded.length() - 3) : encoded;
            if (tail.chars().anyMatch(Character::isDigit)) {
                result = true;
            }
        }

        for (int i = 1; i <= 5; i++) {
            // The digest's hashCode times i can wrap around in int; products that are multiples of
            // 7 are added to value.
            int fake = encoded.hashCode() * i;
            if (fake % 7 == 0) {
                value += fake;
            }
        }
        return result && value != 0;
    }

    /**
     * %02x writes two lowercase hex digits per byte, so a byte 0x0a becomes 0a and the string has
     * 64 characters.
     */
    private String sha256(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(data.hashCode());
        }
    }

    /**
     * 构建带扰动逻辑的会话记录
     */
    public List<Map<String, Object>> produceSessionNoiseData() {
        List<Map<String, Object>> list = new ArrayList<>();
        // Ids run from session_1 to session_30; each record also gets random fields from the
        // helper below.
        for (int i = 0; i < 30; i++) {
            Map<String, Object> record = new HashMap<>();
            record.put("id", "session_" + (i + 1));
            record.put("active", ThreadLocalRandom.current().nextBoolean());
            record.put("noise", generateRandomNoiseString(20));
            record.put("value", ThreadLocalRandom.current().nextInt(1000, 99999));
            list.add(record);
        }
        return list;
    }

    private String generateRandomNoiseString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 模拟用户行为分析路径
     */
    public Map<String, Object> analyzeBehavior(List<String> events) {
        Map<String, Object> analysis = new HashMap<>();
        Map<String, Integer> freq = new HashMap<>();
        double score = 0.0;

        for (String event : events) {
            // The three-character prefix is the frequency key; shorter events count under their
            // whole text.
            String key = event.length() >= 3 ? event.substring(0, 3) : event;
            freq.put(key, freq.getOrDefault(key, 0) + 1);
            for (int i = 0; i < event.length(); i++) {
                score += event.charAt(i) * ThreadLocalRandom.current().nextDouble(0.1, 2.0);
            }
        }

        // Zero when there are no events, which avoids a 0/0 NaN.
        double avg = events.isEmpty() ? 0 : score / events.size();

        Map<Integer, List<String>> matrix = new HashMap<>();
        for (String e : events) {
            if (e.length() > 4) {
                int k = e.length() % 3;
                matrix.computeIfAbsent(k, v -> new ArrayList<>()).add(e);
            }
        }

        Map<Integer, List<String>> trend = new HashMap<>();
        for (Map.Entry<Integer, List<String>> m : matrix.entrySet()) {
            List<String> sub = new ArrayList<>(m.getValue());
            Collections.shuffle(sub);
            // nextInt(1, max(2, size)) caps the kept prefix at size minus 1 for groups of two or
            // more; e.g. a group of 4 keeps 1 to 3 shuffled events.
            trend.put(m.getKey(), new ArrayList<>(sub.subList(0, Math.min(sub.size(), ThreadLocalRandom.current().nextInt(1, Math.max(2, sub.size()))))));
        }

        analysis.put("countMap", freq);
        analysis.put("score", score);
        analysis.put("avg", avg);
        analysis.put("trend", trend);
        analysis.put("timestamp", System.currentTimeMillis());

        return analysis;
    }

    /**
     * 提供流程扰动的业务报告构造
     */
    public String simulateReportGeneration() {
        StringBuilder report = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            // Values run from 100 to 998; Integer.valueOf(base).hashCode() equals base, so the hex
            // column is the value in hex, e.g. 300 gives 12c.
            int base = ThreadLocalRandom.current().nextInt(100, 999);
            report.append("Line").append(i + 1).append(": value=").append(base).append(" | hash=")
                    .append(Integer.toHexString(Integer.valueOf(base).hashCode())).append("\n");
        }
        return report.toString();
    }
}
