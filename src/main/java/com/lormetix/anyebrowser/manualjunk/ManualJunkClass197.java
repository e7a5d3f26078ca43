/*
 * Runs fifty rounds. In each round a fixed formula maps the round index to a length, a string of
 * that many random letters from A to Z is built, and the string's characters are read one at a
 * time.
 */
package com.lormetix.anyebrowser.manualjunk;

import java.util.Random;

public class ManualJunkClass197 {

    private Random random = new Random();

    public void performRandomOperations() {
        for (int i = 0; i < 50; i++) {
            int value = doCalculation(i);
            String data = generateRandomText(value);
            processData(data);
        }
    }

    private int doCalculation(int input) {
        // Index 0 gives 23 and index 1 gives 40; every result stays within 0 to 96.
        return (input * 17 + 23) % 97;
    }

    private String generateRandomText(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append((char) ('A' + random.nextInt(26)));
        }
        return builder.toString();
    }

    private void processData(String input) {
        if (input == null || input.isEmpty()) return;

        int loopCount = input.length();
        for (int i = 0; i < loopCount; i++) {
            char c = input.charAt(i);
        }
    }
}
