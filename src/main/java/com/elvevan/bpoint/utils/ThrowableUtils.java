/*
 * Turns a Throwable into a size-limited crash report. buildCrashReport renders the full trace with
 * stackTraceOf, measures its default-charset bytes with isOversized, and keeps only the first 5000
 * bytes via truncate when longer. It then passes the text to Base64Util.encodeBase64 and returns
 * that.
 */
package com.elvevan.bpoint.utils;

import com.elvevan.bpoint.Base64Util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtils {


	public static String buildCrashReport(Throwable throwable) {
		String stackTrace = stackTraceOf(throwable);
		byte[] strBytes = stackTrace.getBytes();
		// A 7200-byte trace is cut to bytes 0 to 4999; one of exactly 5000 bytes stays whole.
		if (isOversized(strBytes)) {
			stackTrace = truncate(strBytes);
		}

		return Base64Util.encodeBase64(stackTrace);
	}

	public static String stackTraceOf(Throwable t) {
		String stackTrace;
		StringWriter sw = null;
		PrintWriter pw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			pw.flush();
			stackTrace = sw.toString();
		}  finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (sw != null) {
				try {
					sw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return stackTrace;
	}


	public static boolean isOversized(byte[] strBytes) {
		return strBytes.length > 5000;
	}

	/**
	 * Needs at least 5000 bytes or arraycopy throws, which isOversized guarantees.
	 */
	public static String truncate(byte[] strBytes) {
		byte[] limitedBytes = new byte[5000];
		System.arraycopy(strBytes, 0, limitedBytes, 0, 5000);
		return new String(limitedBytes);
	}
}
