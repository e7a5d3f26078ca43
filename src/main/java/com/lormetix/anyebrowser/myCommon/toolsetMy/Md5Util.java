/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters; any
 * exception inside the hashing block is printed and null is returned.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

import java.security.MessageDigest;

/**
 * 加密
 */
public class Md5Util {
    public static String md5CodeCommon(String content){

        // getBytes uses the platform default charset, and a null content throws here, before the
        // try.
        byte[] secretBytes = content.getBytes();
        char hexDigits[]=new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(secretBytes);//进行散列计算
            byte[] tmp = md.digest();
            char str[] = new char[16 * 2];
            int index = 0;
            for (int i = 0; i < 16; i++) {  //两个字符代表一个byte对象
                byte temp = tmp[i];
                // The unsigned shift plus the 0xf mask takes the high nibble first, so a byte of
                // -1 becomes "ff" instead of a negative array index.
                str[index++] = hexDigits[(temp >>> 4) & 0xf];
                str[index++] = hexDigits[temp & 0xf];
            }
            return new String(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
