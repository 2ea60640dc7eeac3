/*
 * Percent-encodes text as UTF-8 for URL query strings; URLEncoder turns spaces into plus signs.
 */
package com.brivivia.framework.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 编码（UTF-8）
 */
public final class UrlEncodeUtil {

    private UrlEncodeUtil() {
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is rethrown unchecked
            // to keep callers free of a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
