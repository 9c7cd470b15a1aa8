/*
 * Encodes a string's UTF-8 bytes as Base64; the DEFAULT flag wraps long output and ends with a
 * newline.
 */
package br.com.lorbelor.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringUtil {

    public static String getBase64(String value) throws UnsupportedEncodingException{
        return Base64.encodeToString(value.getBytes("UTF-8"), Base64.DEFAULT);
    }

}
