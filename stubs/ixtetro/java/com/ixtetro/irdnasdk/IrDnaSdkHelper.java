// Replacement for the IR-code SDK: turns code bytes into an NEC on/off pattern (microseconds) and back.
package com.ixtetro.irdnasdk;

public class IrDnaSdkHelper {

    // NEC: 9 ms mark and 4.5 ms space, then each byte least significant bit first (560 us mark,
    // then 560 us space for 0 or 1690 us for 1), then a 560 us closing mark.
    static final int LEADER_MARK = 9000;
    static final int LEADER_SPACE = 4500;
    static final int BIT_MARK = 560;
    static final int ZERO_SPACE = 560;
    static final int ONE_SPACE = 1690;

    /**
     * The pattern ConsumerIrManager.transmit takes: on/off durations in microseconds, starting with
     * on. NEC's durations do not depend on the carrier, so freq does not change them. null when
     * there is no data.
     */
    public static int[] getIrCode(int freq, byte[] data) {
        if (data == null || data.length == 0)
            return null;
        int[] pattern = new int[3 + 16 * data.length];
        int i = 0;
        pattern[i++] = LEADER_MARK;
        pattern[i++] = LEADER_SPACE;
        for (byte b : data) {
            for (int bit = 0; bit < 8; bit++) {
                pattern[i++] = BIT_MARK;
                pattern[i++] = ((b >> bit) & 1) == 1 ? ONE_SPACE : ZERO_SPACE;
            }
        }
        pattern[i] = BIT_MARK;
        return pattern;
    }

    /**
     * The bytes an NEC pattern carries (durations within a quarter of NEC's); null when the pattern
     * is not NEC.
     */
    public static byte[] decodeIrCode(int[] pattern) {
        if (pattern == null || pattern.length < 19 || (pattern.length - 3) % 16 != 0)
            return null;
        if (!near(pattern[0], LEADER_MARK) || !near(pattern[1], LEADER_SPACE)
                || !near(pattern[pattern.length - 1], BIT_MARK))
            return null;
        byte[] data = new byte[(pattern.length - 3) / 16];
        for (int n = 0; n < data.length * 8; n++) {
            int mark = pattern[2 + 2 * n];
            int space = pattern[3 + 2 * n];
            if (!near(mark, BIT_MARK))
                return null;
            if (near(space, ONE_SPACE))
                data[n / 8] |= (byte) (1 << (n % 8));
            else if (!near(space, ZERO_SPACE))
                return null;
        }
        return data;
    }

    static boolean near(int value, int expected) {
        return Math.abs(value - expected) <= expected / 4;
    }
}
