/*
 * Static helpers pass a tag and message to android.util.Log at error, warn, info or debug level,
 * dropping null messages, while trace discards everything. An instance remembers one tag, but its
 * log method goes through trace, so it never prints.
 */
package com.quanonor.client.http;

import android.util.Log;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

/**
 * TRACE,INFO,WARN,ERROR
 */
public class ClientLog {
    private static final Logger logger = LoggerFactory.getLogger(ClientLog.class);
    String tag;
    public ClientLog(String paramString) {
        this.tag = paramString;
    }

    public static String tagFor(Class clazz) {
        // Joins a fixed prefix, a hyphen and the class's simple name, so each class gets its own
        // tag under one shared prefix.
        return "miju_client" + "-" + clazz.getSimpleName();
    }

    public static void trace(String paramString1, String paramString2) {
        // trace 级别不输出
    }

    /**
     * Builds one error entry from three parts separated by CRLF: the text after a ":::" marker,
     * the exception's message, and its cause, which prints as "null" when absent. Nothing is
     * logged when the text is null.
     */
    public static void logError(String paramString1, String paramString2, Exception src_Exception) {
        if (paramString2 != null) {
            error(paramString1,
                    (":::" + paramString2 + "\r\n" + src_Exception.getMessage()
                            + "\r\n" + src_Exception.getCause()));
        }
    }
    public static void error(String paramString1, String paramString2) {
        if (paramString2 != null) {
            Log.e(paramString1, paramString2);
        }
    }

    public static void warn(String paramString1, String paramString2) {
        if (paramString2 != null) {
            Log.w(paramString1, paramString2);
        }
    }

    public static void info(String paramString1, String paramString2) {
        if (paramString2 != null) {
            Log.i(paramString1, paramString2);
        }
    }

    public static void debug(String paramString1, String paramString2) {
        if (paramString2 != null) {
            Log.d(paramString1, paramString2);
        }
    }

    public void log(String e) {
        if (e != null) {
            trace(this.tag, e);
        }
    }
}
