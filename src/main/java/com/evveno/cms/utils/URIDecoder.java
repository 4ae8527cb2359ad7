/*
 * Decodes percent-encoded text in one pass. Each %XX becomes a char holding that byte value and
 * '+' becomes a space. Those values then go through a UTF-8 decoder whose state, v and remaining,
 * carries across loop iterations.
 */
package com.evveno.cms.utils;

/**
 * 采用和java.net.URLDecoder基本同样的解码方式
 */
public class URIDecoder {

    public static String decodeURIComponent(String string) {
        StringBuilder sb = new StringBuilder();
        // Accumulates the payload bits of the multi-byte sequence currently being read.
        int v = 0;
        int remaining = -1;// 当前字符剩余的后续字节数
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (ch == '%') {
                i++;
                // A '%' consumes the next two chars. Input that ends sooner throws
                // StringIndexOutOfBoundsException.
                int trueValue = string.charAt(i);
                // 以%开头，之后2位16进制
                if (Character.isDigit((char) trueValue)) {
                    // Example "%E4": 'E' gives 10+4=14, shifted to 0xE0. '4' gives 4, so the
                    // combined byte is 0xE4.
                    trueValue = trueValue - 48;
                } else {
                    trueValue = 10 + (Character.toLowerCase((char) trueValue) - 'a');
                }
                trueValue &= 0xf;
                trueValue <<= 4;
                i++;
                int trueValue2 = string.charAt(i);
                if (Character.isDigit((char) trueValue2)) {
                    trueValue2 = trueValue2 - 48;
                } else {
                    trueValue2 = 10 + (Character.toLowerCase((char) trueValue2) - 'a');
                }
                trueValue2 &= 0xf;
                trueValue = trueValue | trueValue2;
                ch = (char) trueValue;
            } else if (ch == '+') {
                ch = ' ';
            }

            // 以下为unicode处理方式（针对包含汉字等的情况，否则可能出现乱码）
            if ((ch & 0xc0) == 0x80) { // 10 开头 代表非起始字节
                v = (v << 6) | (ch & 0x3f);
                if (--remaining == 0) {
                    // Values above 0xFFFF need a surrogate pair, which appendCodePoint produces;
                    // smaller values fit in a single char.
                    if (v > 0xffff && Character.isValidCodePoint(v)) {
                        sb.appendCodePoint(v);
                    } else {
                        sb.append((char) v);
                    }
                }
            } else if ((ch & 0x80) == 0x00) { // 0开头
                // ASCII bytes are appended directly and leave v and remaining untouched.
                sb.append(ch);
            } else if ((ch & 0xe0) == 0xc0) { // 110开头
                remaining = 1;
                v = (ch & 0x1f);
            } else if ((ch & 0xf0) == 0xe0) { // 1110 开头
                remaining = 2;
                v = (ch & 0x0f);
            } else if ((ch & 0xf8) == 0xf0) { // 11110 开头
                remaining = 3;
                v = (ch & 0x07);
            } else if ((ch & 0xfc) == 0xf8) { // 111110 开头
                remaining = 4;
                v = (ch & 0x03);
            } else { // 1111110 开头
                remaining = 5;
                v = (ch & 0x01);
            }
        }

        return sb.toString();
    }
}
